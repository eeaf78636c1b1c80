/*
 * A child scene that pops up over its parent. Show grows it in from a tiny scale at the camera
 * centre. Close shrinks it, detaches it from the parent, and then runs an optional callback.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Resources.ResourceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;

public class Layer extends Scene 
{
	Scene parentScene;
	
	public Layer(Scene parentScene)
	{
		this.parentScene = parentScene;
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

		// Let the parent scene show through
		setBackgroundEnabled(false);
	}
	
	public void Show()
	{
		setPosition(
				ResourceManager.Get().camera.getWidth() / 2.0f,
				ResourceManager.Get().camera.getHeight() / 2.0f);
		setScale(0.10f);
		// In AndEngine's argument order, the parent keeps drawing but its updates and touches are
		// blocked while this layer is shown.
		parentScene.setChildScene(this, false, true, true);		
		
		registerEntityModifier(new ScaleModifier(0.3f, 0.01f, 1.0f));
	}
	
	public void Close()
	{
		Close(null);
	}
	
	public void Close(final java.lang.Runnable runOnClose)
	{
		registerEntityModifier(new ScaleModifier(0.3f, 1.0f, 0.01f)
		{
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);
				// The layer is detached only after the shrink finishes, so the closing animation
				// stays visible. The callback runs after detaching.
				parentScene.clearChildScene();
				if (runOnClose != null)
				{
					runOnClose.run();
				}
			}
		});		
	}

	public void OnBackKeyPressed()
	{
		Close();
	}
}
