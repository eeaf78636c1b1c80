/*
 * Builds a two-cell block made of one bottom bar spanning cells (0, 0) and (0, 1), backed by one
 * box physics body. The sprite is sized from display values, while the body is sized from physics
 * values. CreatePhysics builds the body through AddBody and stores its connector.
 * UpdatePhysicsBodiesAfterRotate reuses that connector after an orientation change, so it works
 * only after CreatePhysics has run.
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

public class Edge2x1Entity extends RectangleEntityBase {

	/**
	 * Two cells side by side. The second has a column offset of 1, matching the row-then-column
	 * order used for CellPosition elsewhere.
	 */
	static CellPosition[] RelativeCellPositions = 
		{
		new CellPosition(0, 0),
		new CellPosition(0, 1)
		};
	ReusablePhysicsConnector bottomBodyConnector;

	public Edge2x1Entity(Block block, Vector2 center, IGameSceneServices gameSceneServices) {
		super(block, center, gameSceneServices);
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		float bucketInnerSizeHalf = entityGridResolver.ballRadius * 1.5f;
		float rectThickness = entityGridResolver.cellWidth / 2 - bucketInnerSizeHalf;
		
		//create the bottom edge sprite spanning both cells
		Sprite sprite = new Sprite(entityGridResolver.cellWidth / 2 + entityGridResolver.margin, -bucketInnerSizeHalf - rectThickness/2, 
				(entityGridResolver.cellWidth + entityGridResolver.margin) * 2, rectThickness, 
				WorldResourceBase.Get(gameSceneServices.GetWorldType()).Edge2x1Type1, ResourceManager.Get().Vbo);
		this.attachChild(sprite);
	}

	/**
	 * Attaches an invisible child entity as the body's frame and builds a box body from it. It
	 * syncs the connector to the current block angle right away.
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
		float rectThickness = entityGridResolver.cellBoxWidth / 2 - bucketInnerSizeHalf;
		
		//create the bottom edge body spanning both cells
		bottomBodyConnector = AddBody(entityGridResolver.cellBoxWidth / 2, -bucketInnerSizeHalf - rectThickness/2, 
				entityGridResolver.cellBoxWidth * 2, rectThickness);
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
