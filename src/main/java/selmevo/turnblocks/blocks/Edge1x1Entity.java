/*
 * Builds a single-cell block made of a bar along the bottom of the cell, backed by one box physics
 * body. The sprite is sized from display values (ballRadius, cellWidth), while the body is sized
 * from physics values (ballPhysicsRadius, cellBoxWidth). CreatePhysics builds the body through
 * AddBody and stores its connector. UpdatePhysicsBodiesAfterRotate reuses that connector, so it
 * works only after CreatePhysics has run.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldResourceBase;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.ReusablePhysicsConnector;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class Edge1x1Entity extends RectangleEntityBase {
	
	static CellPosition[] RelativeCellPositions = 
		{
		new CellPosition(0, 0),
		};
	ReusablePhysicsConnector bottomBodyConnector;

	public Edge1x1Entity(Block block, Vector2 center, IGameSceneServices gameSceneServices) {
		super(block, center, gameSceneServices);
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		// The bar fills the space from 1.5 ball radii below centre to the bottom edge of the cell.
		// With cellWidth 60 and ballRadius 10, the inner half is 15, the thickness is 15 and the
		// bar centre sits at y -22.5.
		float bucketInnerSizeHalf = entityGridResolver.ballRadius * 1.5f;
		float rectThickness = entityGridResolver.cellWidth / 2 - bucketInnerSizeHalf;
		
		//create the bottom edge sprite
		Sprite sprite = new Sprite(0, -bucketInnerSizeHalf - rectThickness/2, 
				entityGridResolver.cellWidth, rectThickness, 
				WorldResourceBase.Get(gameSceneServices.GetWorldType()).Edge1x1Type1, ResourceManager.Get().Vbo);
		this.attachChild(sprite);
	}

	/**
	 * Attaches an invisible child entity to act as the body's frame and builds a box body from it.
	 * It syncs the connector to the block's current angle at once, so the body starts matching the
	 * block orientation.
	 */
	ReusablePhysicsConnector AddBody(float x, float y, float width, float height) {
		Entity entity = new Entity(x, y, width, height);
		attachChild(entity);
		
		//create physics body
		Body body = CreateBoxBody(entity);
		
		//create the connector
		ReusablePhysicsConnector connector = ReusablePhysicsConnector.Get(entity, body);
		float blockAngle = Block.BlockOrientation.GetAngleRadiansCCW();
		connector.UpdateToBody(blockAngle);
		return connector;
	}
	
	@Override
	protected void CreatePhysics() {
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		float bucketInnerSizeHalf = entityGridResolver.ballPhysicsRadius * 1.5f;
		// Same layout as the sprite, but in physics units. With cellBoxWidth 64 and
		// ballPhysicsRadius 10, the thickness is 32 - 15 = 17.
		float rectThickness = entityGridResolver.cellBoxWidth / 2 - bucketInnerSizeHalf;
		
		//create the bottom edge body
		bottomBodyConnector = AddBody(0, -bucketInnerSizeHalf - rectThickness/2, 
				entityGridResolver.cellBoxWidth, rectThickness);
	}

	@Override
	public void UpdatePhysicsBodiesAfterRotate() {
		float blockAngle = Block.BlockOrientation.GetAngleRadiansCCW();
		// bottomBodyConnector is null until CreatePhysics has assigned it.
		bottomBodyConnector.UpdateToBody(blockAngle);
	}

	@Override
	protected CellPosition[] GetRelativeCellPositions() {
		return RelativeCellPositions;
	}
}
