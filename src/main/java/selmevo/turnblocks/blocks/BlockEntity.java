/*
 * Base for static board blocks with Box2D bodies. Create picks the subclass by block type; callers
 * then call Initialize, which adds lock pins for locked blocks and runs the subclass's
 * CreatePhysics. The body helpers create static bodies from one shared fixture definition, reset
 * by PrepareFixtureDef before each use. Rotate turns a block's grid indices by quarter turns about
 * the centre of a drag box, moves the entity to the new cell centre, updates its orientation, and
 * has the subclass update its bodies. OverlapStateWithDragBox reports whether the block's cell
 * lies inside a drag box.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.Definitions.SpecialRotation;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.Util.PhysicsUtil;
import selmevo.turnblocks.Util.PointUtil;
import selmevo.turnblocks.data.Block;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.GameElementHelper;
import selmevo.turnblocks.framework.PhysicsBoundEntity;
import selmevo.turnblocks.framework.Polygon;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.math.MathUtils;

public abstract class BlockEntity extends PhysicsBoundEntity
{
	public Block					Block;
	protected IGameSceneServices	gameSceneServices;
	/**
	 * Shared by every block. It is set up once here and set up again in PrepareFixtureDef, because
	 * the same object is passed for every body.
	 */
	static FixtureDef				fixtureDef	= new FixtureDef();

	static {
		fixtureDef.density = 1;
		fixtureDef.restitution = 0;
		fixtureDef.friction = 0.1f;
		fixtureDef.isSensor = false;
		Filter filter = fixtureDef.filter;
		filter.categoryBits = GameElementHelper.CatagoryBitBlock;
		filter.maskBits = GameElementHelper.MaskBitsBlock;
		filter.groupIndex = 0;
	}

	/**
	 * The rotation is the negated counter-clockwise angle of the block's orientation.
	 */
	public BlockEntity(Block block, Vector2 position, IGameSceneServices gameSceneServices) {
		super(position.x, position.y);
		setRotation(-block.BlockOrientation.GetAngleDegreesCCW());
		Block = block;
		this.gameSceneServices = gameSceneServices;
	}

	/**
	 * Returns an entity without physics; Initialize must be called on it. Any block type without a
	 * case throws IllegalArgumentException.
	 */
	public static BlockEntity Create(Block block,
			Vector2 cellCenterPosition,
			IGameSceneServices gameSceneServices) {
		BlockEntity blockEntity = null;
		switch (block.GetBlockType()) {
		case Bucket1x1:
			blockEntity = new Bucket1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Spikes1x1:
			blockEntity = new Spikes1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Conveyor1x1:
			blockEntity = new Conveyor1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case RotateCCW1x1:
			blockEntity = new RotateCCW1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Rotate180:
			blockEntity = new Rotate180Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Gravity1x1:
			blockEntity = new Gravity1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Triangle1x1:
			blockEntity = new Triangle1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Rectangle1x1:
			blockEntity = new Rectangle1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Rectangle2x1:
			blockEntity = new Rectangle2x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Rectangle2x2:
			blockEntity = new Rectangle2x2Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Rectangle3x1:
			blockEntity = new Rectangle3x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Rectangle4x1:
			blockEntity = new Rectangle4x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Edge1x1:
			blockEntity = new Edge1x1Entity(block, cellCenterPosition, gameSceneServices);
			break;

		case Edge2x1:
			blockEntity = new Edge2x1Entity(block, cellCenterPosition, gameSceneServices);
			break;
			
		case Triangle2x2:
			blockEntity = new Triangle2x2Entity(block, cellCenterPosition, gameSceneServices);
			break;

		default:
			throw new IllegalArgumentException("Should implement the case");
		}
		return blockEntity;
	}

	/**
	 * The overloads narrow down to the width-and-height form; all of them create static bodies.
	 */
	protected Body CreateBoxBody(Vector2 position,  float boxSize) {		
		return CreateBoxBody(position.x, position.y, boxSize);
	}

	protected Body CreateBoxBody(float x, float y, float boxSize) {
		return CreateBoxBody(x, y, boxSize, boxSize);
	}

	protected Body CreateBoxBody(float x, float y, float width, float height) {
		return PhysicsFactory.createBoxBody(gameSceneServices.GetPhysicsWorld(), x, y,
				width, height, BodyDef.BodyType.StaticBody, PrepareFixtureDef());
	}
	
	protected Body CreateTriangleBody(Entity entity, float x1, float y1, float x2, float y2, float x3, float y3) {
		return PhysicsUtil.createTriangleBody(gameSceneServices.GetPhysicsWorld(), entity, x1, y1, x2, y2, x3, y3,
				BodyDef.BodyType.StaticBody, PrepareFixtureDef());
	}
	
	protected Body CreateBoxBody(Entity entity) {
		return PhysicsFactory.createBoxBody(gameSceneServices.GetPhysicsWorld(), entity,
				BodyDef.BodyType.StaticBody, PrepareFixtureDef());
	}
	
	/**
	 * Each polygon point is copied, so the shared Polygon stays unchanged, then scaled by the
	 * pixel size and divided by 32 to get meters. Example: point (0.5, -0.5) with width 64 becomes
	 * 1 m in x.
	 */
	protected Body CreatePolygonBody(Entity entity, Polygon pts, float width, float height) {
		Vector2[] path = new Vector2[pts.Points.size()];
		for (int i = 0; i < pts.Points.size(); i++) {
			// scale points to the given size, in meters (32 pixels per meter)
			path[i] = pts.Points.get(i).cpy();
			path[i].x *= width / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			path[i].y *= height / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		}	
		
		return PhysicsFactory.createPolygonBody(gameSceneServices.GetPhysicsWorld(), entity, path, 
				BodyDef.BodyType.StaticBody, PrepareFixtureDef());
	}

	/**
	 * Pins are children of the block, so positions are relative to its centre. Example with
	 * cellWidth 50 and cellBoxWidth 52: AddPin(0, 1, -1, 1) places a pin at x 37, y 15, with size
	 * 7.5.
	 */
	protected void AddPin(int rowOffsetFactor, int colOffsetFactor, int xOffsetFactor, int yOffsetFactor) {
		EntityGridResolver gridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		float cellWidth = gridResolver.cellWidth;
		float cellBoxWidth = gridResolver.cellBoxWidth;
		float cellBoxHeight = gridResolver.cellBoxHeight;
		
		float offsetFromCellCenter = cellWidth * 0.3f;
		AddPin(colOffsetFactor * cellBoxWidth + xOffsetFactor * offsetFromCellCenter,
				rowOffsetFactor * cellBoxHeight + yOffsetFactor * offsetFromCellCenter,
				cellWidth * 0.15f);
	}

	/**
	 * Passes Row as the row factor and Col as the column factor.
	 */
	protected void AddPin (CellPosition relativeCellPosition, int xOffsetFactor, int yOffsetFactor) {
		AddPin(relativeCellPosition.Row, relativeCellPosition.Col, xOffsetFactor, yOffsetFactor);
	}

	protected void AddPin (float x, float y, float pinSize) {
		Sprite pin = new Sprite(x, y, pinSize, pinSize, WorldCommonResources.Get().Pin, ResourceManager.Get().Vbo);
		attachChild(pin);
	}
	
	/**
	 * Returns the shared instance after resetting it, so a caller must use it before the next body
	 * is created.
	 */
	protected FixtureDef PrepareFixtureDef() {
		fixtureDef.density = 1;
		fixtureDef.restitution = 0;
		fixtureDef.friction = 0.1f;
		fixtureDef.isSensor = false;
		Filter filter = fixtureDef.filter;
		filter.categoryBits = GameElementHelper.CatagoryBitBlock;
		filter.maskBits = GameElementHelper.MaskBitsBlock;
		filter.groupIndex = 0;
		return fixtureDef;
	}

	/**
	 * Compares only the block's own row and column indices with both ends of the box, inclusive,
	 * so a multi-cell block is judged by that one cell.
	 */
	public OverlapState OverlapStateWithDragBox(CellPosition dragStartCell, CellPosition dragEndCell) {
		return (MathUtil.OnOrBetween(Block.ColIndex, dragStartCell.Col, dragEndCell.Col) &&
				MathUtil.OnOrBetween(Block.RowIndex, dragStartCell.Row, dragEndCell.Row))
				? OverlapState.Inside : OverlapState.Outside; 
	}

	/**
	 * The pivot is the midpoint of the drag box. Dividing by 2.0f keeps half-cell pivots for
	 * even-sized boxes, and Math.round snaps the rotated indices back to whole cells. Example: a
	 * drag from (0,0) to (2,2) pivots about column 1, row 1.
	 */
	public final void Rotate(CellPosition dragStartCell, CellPosition dragEndCell, int rotateStepsCCW) {
		float rotateCenterColIndex = (dragEndCell.Col + dragStartCell.Col) / 2.0f;
		float rotateCenterRowIndex = (dragEndCell.Row + dragStartCell.Row) / 2.0f;
		Vector2 centerPos = new Vector2(Block.ColIndex, Block.RowIndex);
		PointUtil.Rotate(centerPos, MathUtils.PI / 2 * rotateStepsCCW,
				rotateCenterColIndex, rotateCenterRowIndex);
		Block.ColIndex = Math.round(centerPos.x);
		Block.RowIndex = Math.round(centerPos.y);
		
		// Reset block position
		EntityGridResolver gridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		Vector2 pos = gridResolver.GetCellCenter(Block.RowIndex, Block.ColIndex);
		setPosition(pos.x, pos.y);
		
		// The orientation is updated after the position so that UpdatePhysicsBodiesAfterRotate
		// sees both new values.
		Block.BlockOrientation = Block.BlockOrientation.GetOrientationAfterRotate(rotateStepsCCW);
		UpdatePhysicsBodiesAfterRotate();
	}

	/**
	 * Hook for pins on locked blocks; the base version adds none.
	 */
	protected void AddLockPins() {
		
	}

	/**
	 * Adds pins only for locked blocks, and creates physics every time it is called.
	 */
	public final void Initialize() {
		if (Block.IsLocked) {
			AddLockPins();
		}
		CreatePhysics();
	}

	/**
	 * Default for blocks with no special rotation.
	 */
	public SpecialRotation GetSpecialRotation() {
		return SpecialRotation.None;
	}

	/**
	 * Each subclass builds its static bodies, typically with the helper methods above.
	 */
	protected abstract void CreatePhysics();
	/**
	 * Called at the end of Rotate, after the grid indices, position and orientation have been
	 * updated.
	 */
	public abstract void UpdatePhysicsBodiesAfterRotate();
}
