/*
 * Shows a large 3-2-1 countdown in the middle of the screen, driven by chained delay modifiers.
 * BeginCountDown wakes the entity and starts at 3. Each finished delay lowers the counter and
 * schedules the next one, until zero hides the entity and stops its updates again.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.scene.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class ResumeCounter extends Entity
{
	GameScene gameScene;
	Text resumeCounterText;
	int counter;

	public ResumeCounter(GameScene gameScene)
	{
		this.gameScene = gameScene;

		final Camera camera = ResourceManager.Get().camera;
		
		resumeCounterText = new Text(camera.getWidth() / 2, 150, FontResources.Get().SquareFont, "1", ResourceManager.Get().Vbo);
		MathUtil.SetScaledSize(resumeCounterText, 300);
		resumeCounterText.setScaleY(resumeCounterText.getScaleY() * 1.3f);
		resumeCounterText.setColor(new Color(0.8f, 0.1f, 0.15f,0.6f));
		attachChild(resumeCounterText);

		// Ignoring updates keeps any registered modifier idle until BeginCountDown turns updates
		// on.
		setIgnoreUpdate(true);
		setVisible(false);
	}
	
	public void BeginCountDown()
	{
		setIgnoreUpdate(false);
		setVisible(true);
		
		counter = 3;
		
		RegisterCountDown();
	}
	
	void RegisterCountDown()
	{
		resumeCounterText.setText(Integer.toString(counter));
		
		float duration = 0.4f;
		// The first digit stays 0.9 s and the others 0.4 s each, so 3, 2, 1 take 1.7 s in all.
		if (counter == 3)
		{
			duration += 0.5f;
		}
		
		registerEntityModifier(new DelayModifier(duration)
		{
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				counter--;

				if (counter == 0)
				{
					setIgnoreUpdate(true);
					setVisible(false);
				}
				else
				{
					RegisterCountDown();
				}
			}
		});
	}
}
