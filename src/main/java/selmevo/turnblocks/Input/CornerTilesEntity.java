/*
 * Draws four corner tiles, each inset from its corner by 15% of the camera width and sized to that
 * same amount. Each tile gets an index that delays the start of its endless rotate-then-wait loop,
 * so the tiles turn one after another.
 */
package selmevo.turnblocks.Input;

import selmevo.turnblocks.Resources.MenuResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.framework.RotateByModifier;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

public class CornerTilesEntity extends Entity 
{
	public CornerTilesEntity()
	{		
		float cameraWidth = ResourceManager.Get().camera.getWidth();
		float cameraHeight = ResourceManager.Get().camera.getHeight();
		
		float offset = 0.15f * cameraWidth;
		float size = 0.15f * cameraWidth;
		
		// This corner gets index 3, so it turns last; indices 0, 1 and 2 go to the next three
		// calls, and the turns travel around the four corners in that order.
		AddCornerTile(offset, offset, size, 3);
		AddCornerTile(offset, cameraHeight - offset, size, 0);
		AddCornerTile(cameraWidth - offset, offset, size, 2);
		AddCornerTile(cameraWidth - offset, cameraHeight - offset, size, 1);
	}

	void AddCornerTile(float x, float y, float size, int index)
	{
		Sprite cornerTile = new Sprite(x, y, MenuResources.Get().CornerTile, ResourceManager.Get().Vbo);
		attachChild(cornerTile);
		MathUtil.SetScaledSize(cornerTile, size);
		
		float rotateTime = 0.5f;
		float waitTime = 0.4f;
		// The first delay is index × 0.9 s, so index 2 waits 1.8 s. After that, each loop pass is
		// one rotation of rotateTime (0.5 s) plus a 3.6 s delay, so each tile turns every 4.1 s.
		cornerTile.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(index * (rotateTime + waitTime)),
						new LoopEntityModifier(
								new SequenceEntityModifier(
										new RotateByModifier(rotateTime, 90, cornerTile.getX(), cornerTile.getY(), EaseExponentialInOut.getInstance()),
										new DelayModifier(4 * (rotateTime + waitTime))))));
	}
}
