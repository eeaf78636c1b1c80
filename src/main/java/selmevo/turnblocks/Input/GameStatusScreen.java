/*
 * A transparent scene that dims whatever is behind it with an 80% black full-camera rectangle.
 * Subclasses override the back-key hook, which does nothing here.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Resources.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

public class GameStatusScreen extends Scene 
{
	public GameStatusScreen()
	{
		// With binding on, a touch area that takes a down or move event keeps getting the rest of
		// that gesture.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

		// Let the parent scene show through
		setBackgroundEnabled(false);
		
		// Background fadable rectangle
		Rectangle fadableBGRect = new Rectangle(ResourceManager.Get().camera.getWidth() / 2,
				ResourceManager.Get().camera.getHeight() / 2,
				ResourceManager.Get().camera.getWidth(),
				ResourceManager.Get().camera.getHeight(),
				ResourceManager.Get().Vbo);
		fadableBGRect.setColor(0, 0, 0, 0.8f);
		// At z-index −1000 the dimming rectangle sorts behind children added at the default index.
		fadableBGRect.setZIndex(-1000);
		attachChild(fadableBGRect);
	}

	public void OnBackKeyPressed()
	{
		// override to process back key
	}
}
