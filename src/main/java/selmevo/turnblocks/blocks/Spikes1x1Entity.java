/*
 * Builds a single-cell block with two looks. A locked block shows a blade that swings back and
 * forth under a small nut. An unlocked block shows three layers spinning endlessly at different
 * speeds from random start angles. CreatePhysics replaces the base version with one box that is
 * slightly smaller than a cell, while the drag-box test still uses the inherited cell list.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.CellPositionPool;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ReusablePhysicsConnector;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class Spikes1x1Entity extends RectangleEntityBase {

	static CellPosition[] RelativeCellPositions = { new CellPosition(0, 0) };


	public Spikes1x1Entity(Block blockData, Vector2 blockCenterPosition,
			IGameSceneServices sceneServices) {
		super(blockData, blockCenterPosition, sceneServices);


		EntityGridResolver gridResolver = sceneServices.GetGameBoard().GetGridResolver();
		WorldResourceBase resources = WorldResourceBase.Get(sceneServices.GetWorldType());
		
        if (blockData.IsLocked) {
            Sprite blade = new Sprite(0, 0, gridResolver.cellWidth, gridResolver.cellHeight, 
                    resources.Spike1x1Blade, ResourceManager.Get().Vbo);
            final float waitTime = 0.2f;
            // Each loop swings 0 to 270 degrees over 2 s with sine easing, holds 0.2 s, swings
            // back over 2 s and holds again, a 4.4 s cycle.
            blade.registerEntityModifier(
                    new LoopEntityModifier(
                        new SequenceEntityModifier(
                                new RotationModifier(2, 0, 270, EaseSineInOut.getInstance()),
                                new DelayModifier(waitTime),
                                new RotationModifier(2, 270, 0, EaseSineInOut.getInstance()),
                                new DelayModifier(waitTime)
                                ))
                    );
            attachChild(blade);
            
            // The nut is created at cell size, then shrunk to 30% of the blade's height. It is
            // attached after the blade so it sits on top.
            Sprite nut = new Sprite(0, 0, gridResolver.cellWidth, gridResolver.cellHeight,
                    resources.Spike1x1Nut, ResourceManager.Get().Vbo);
            MathUtil.SetScaledSize(nut, blade.getHeight() * 0.3f);
            attachChild(nut);
            
        } else {
            // A random start angle for each layer keeps separate spike blocks and layers out of
            // step.
            float spinStart = MathUtil.NextRand(360);
            Sprite spriteBackground = new Sprite(0, 0, gridResolver.cellWidth, gridResolver.cellHeight,  
                    resources.SpikeBlockBackground, ResourceManager.Get().Vbo);
            // The background makes one full turn every 12 s, starting from spinStart.
            spriteBackground.registerEntityModifier(
                    new LoopEntityModifier(
                        new RotationModifier(12.0f, spinStart, 360.0f + spinStart)
                        )
                    );
            attachChild(spriteBackground);

            spinStart = MathUtil.NextRand(360);
            Sprite spriteCW = new Sprite(0, 0, gridResolver.cellWidth, gridResolver.cellHeight,  
                    resources.SpikeBlockRotateCW, ResourceManager.Get().Vbo);
            // This layer turns the same way as the background but more slowly, one turn every 16
            // s.
            spriteCW.registerEntityModifier(
                    new LoopEntityModifier(
                        new RotationModifier(16.0f, spinStart, 360.0f + spinStart)
                        )
                    );
            attachChild(spriteCW);

            spinStart = MathUtil.NextRand(360);
            Sprite spriteCCW = new Sprite(0, 0, gridResolver.cellWidth, gridResolver.cellHeight,  
                    resources.SpikeBlockRotateCCW, ResourceManager.Get().Vbo);
            // Running from 360 + spinStart down to spinStart turns this layer the opposite way,
            // one turn every 14 s.
            spriteCCW.registerEntityModifier(
                    new LoopEntityModifier(
                        new RotationModifier(14.0f, 360.0f + spinStart, spinStart)
                        )
                    );
            spriteCCW.setAlpha(0.8f);
            attachChild(spriteCCW);
        }
	}
	   
	@Override
	protected void CreatePhysics() {
		
		// Exactly one connector, built here directly and not from the relative cell list.
		physicsConnectors = new ReusablePhysicsConnector[1];

		EntityGridResolver gridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		CellPosition mapPosition = CellPositionPool.obtain();
		
		// Shrink the touch box slightly on each side.
		float margin = gridResolver.cellBoxWidth * 0.01f;
		
		// The box is centred on the block and loses 1% of the box width from each side. The height
		// is cut by the same width-based amount: cellBoxWidth 100 gives a box of 98 by
		// cellBoxHeight minus 2.
		Entity coverCell = new Entity(0, 
				0, 
				gridResolver.cellBoxWidth - 2 * margin, 
				gridResolver.cellBoxHeight - 2 * margin);
		attachChild(coverCell);

		Body body = CreateBoxBody(coverCell);
		body.setUserData(this);
		
		physicsConnectors[0] = ReusablePhysicsConnector.Get(coverCell, body);
		// Sets the body's angle from the current orientation straight away.
		float angle = Block.BlockOrientation.GetAngleRadiansCCW();
		physicsConnectors[0].UpdateToBody(angle);

		CellPositionPool.recycle(mapPosition);
	
	}
	
	
	
	
	/**
	 * The physics code above does not use this list, but the inherited drag-box overlap test does.
	 */
	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}


}
