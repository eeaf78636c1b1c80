/*
 * Draws a link between two grid cells as a group of child sprites placed relative to this entity's
 * origin, which sits on the first cell. The constructor reads the cell indices from the shared
 * BlockLink once and builds the geometry from them: black end rectangles, a bar, two end caps and
 * a floater at a random point along the bar. Rotate later changes only those indices and leaves
 * the sprites where they are. OverlapStateWithDragBox tests both endpoint cells against a drag box
 * and combines the two results into one state.
 */
package selmevo.turnblocks.blocks;

import selmevo.turnblocks.Definitions.OverlapState;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.Util.PointUtil;
import selmevo.turnblocks.data.BlockLink;
import selmevo.turnblocks.data.CellPosition;
import selmevo.turnblocks.data.CellPositionPool;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.scene.IGameSceneServices;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.math.MathUtils;

public class BlockLinkEntity extends Entity {

	/**
	 * Public and mutable. Rotate rewrites its four indices in place, but the sprites keep the
	 * geometry computed from the indices seen at construction.
	 */
	public BlockLink BlockLink;
	IGameSceneServices gameSceneServices;

	public BlockLinkEntity(BlockLink blockLink, IGameSceneServices gameSceneServices) {
		this.BlockLink = blockLink;
		this.gameSceneServices = gameSceneServices;
		
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		//set colors of bar, end and floater
		float linkEndSize = entityGridResolver.cellBoxWidth * 0.5f;
		ITextureRegion linkEndType = null;
		ITextureRegion linkBarType = null;
		ITextureRegion linkFloaterType = null;

		// If ColorCode is not Color1, Color2 or Color3, all three regions stay null and are passed
		// to the sprites as null.
		switch(blockLink.ColorCode) {
		case Color1:
			linkEndType = WorldCommonResources.Get().LinkEndType1;
			linkBarType = WorldCommonResources.Get().LinkBarType1;
			linkFloaterType = WorldCommonResources.Get().LinkFloaterType1;
			break;
			
		case Color2:
			linkEndType = WorldCommonResources.Get().LinkEndType2;
			linkBarType = WorldCommonResources.Get().LinkBarType2;
			linkFloaterType = WorldCommonResources.Get().LinkFloaterType2;
			break;
			
		case Color3:
			linkEndType = WorldCommonResources.Get().LinkEndType3;
			linkBarType = WorldCommonResources.Get().LinkBarType3;
			linkFloaterType = WorldCommonResources.Get().LinkFloaterType3;
			break;
		}
		
		//get rotation and length
		float connectedLinkEndX = (blockLink.ConnectedColIndex - blockLink.ColIndex) * entityGridResolver.cellBoxWidth;
		float connectedLinkEndY = (blockLink.ConnectedRowIndex - blockLink.RowIndex) * entityGridResolver.cellBoxHeight;
		// atan2 returns radians measured counter-clockwise from +x. Every sprite below uses the
		// negated degree value, so the rotation uses the opposite sign to atan2.
		float angle = (float) Math.atan2(connectedLinkEndY, connectedLinkEndX);
		float linkLength = PointUtil.dst(0, 0, connectedLinkEndX, connectedLinkEndY);

		//create the rectangles on top of each end that cut off the bar to dismiss that it goes through the cell
		AddRectangles(connectedLinkEndX, connectedLinkEndY, angle);

		//create the bar
		Sprite link = new Sprite(connectedLinkEndX / 2, connectedLinkEndY / 2, linkLength, 
				entityGridResolver.cellBoxWidth * 0.12f, linkBarType, ResourceManager.Get().Vbo);
		link.setRotation(-MathUtils.radToDeg(angle));
		this.attachChild(link);
		
		//create the link ends
		Sprite linkEnd = new Sprite(0, 0, linkEndSize, linkEndSize, linkEndType, ResourceManager.Get().Vbo);
		linkEnd.setRotation(-MathUtils.radToDeg(angle));
		this.attachChild(linkEnd);
		
		Sprite connectedLinkEnd = new Sprite(connectedLinkEndX, connectedLinkEndY, 
				linkEndSize, linkEndSize, linkEndType, ResourceManager.Get().Vbo);
		// Adding 180 degrees turns the far cap to face back toward the first cap.
		connectedLinkEnd.setRotation(-MathUtils.radToDeg(angle) + 180);
		this.attachChild(connectedLinkEnd);

		//create the link floater
		Sprite linkFloater = new Sprite(connectedLinkEndX, connectedLinkEndY, linkEndSize * 0.7f, linkEndSize * 0.7f, 
				linkFloaterType, ResourceManager.Get().Vbo);
		linkFloater.setRotation(-MathUtils.radToDeg(angle));
		// The constructor position is overwritten here. The floater is placed at a random fraction
		// between 0.25 and 0.75 of the way along the link; with X 100, Y 0 and a factor of 0.5 it
		// lands at (50, 0).
		float factor = MathUtil.NextRand(0.25f, 0.75f);
		linkFloater.setX(connectedLinkEndX * factor);
		linkFloater.setY(connectedLinkEndY * factor);
		this.attachChild(linkFloater);
	}

	/**
	 * Builds two black rectangles, each 30% of the cell box width long and 20% thick, aligned with
	 * the link. Each is shifted half its length along the link direction, inward from its end.
	 * With cellBoxWidth 50 and angle 0, rectWidth is 15, so the first sits at x 7.5 and the second
	 * at connectedLinkEndX minus 7.5.
	 */
	private void AddRectangles(float connectedLinkEndX, float connectedLinkEndY, float angle) {
		EntityGridResolver entityGridResolver = gameSceneServices.GetGameBoard().GetGridResolver();
		
		float rectWidth = entityGridResolver.cellBoxWidth * 0.3f;
		Rectangle rectEnd = new Rectangle(0, 0, rectWidth, 
				entityGridResolver.cellBoxWidth * 0.2f, ResourceManager.Get().Vbo);
		rectEnd.setRotation(-MathUtils.radToDeg(angle));
		rectEnd.setColor(Color.BLACK);
		rectEnd.setX(rectWidth / 2 * (float)Math.cos(angle));
		rectEnd.setY(rectWidth / 2 * (float)Math.sin(angle));
		this.attachChild(rectEnd);
		Rectangle rectEnd2 = new Rectangle(0, 0, rectWidth, 
				entityGridResolver.cellBoxWidth * 0.2f, ResourceManager.Get().Vbo);
		rectEnd2.setRotation(-MathUtils.radToDeg(angle));
		rectEnd2.setColor(Color.BLACK);
		rectEnd2.setX(connectedLinkEndX - rectWidth / 2 * (float)Math.cos(angle));
		rectEnd2.setY(connectedLinkEndY - rectWidth / 2 * (float)Math.sin(angle));
		this.attachChild(rectEnd2);
	}
	

	/**
	 * Only the cell indices in BlockLink change here; the sprites are not moved. Each step is a
	 * quarter turn about the drag box centre. Rounding snaps the results back to whole cells and
	 * absorbs float error.
	 */
	public final void Rotate(CellPosition dragStartCell, CellPosition dragEndCell, int rotateStepsCCW) {
		// The pivot is the midpoint of the drag start and end cells. For example, columns 0 and 3
		// give cx 1.5.
		float cx = (dragEndCell.Col + dragStartCell.Col) / 2.0f;
		float cy = (dragEndCell.Row + dragStartCell.Row) / 2.0f;

		//change cols and rows
		Vector2 pt = new Vector2(BlockLink.ColIndex, BlockLink.RowIndex);
		// The x and y read next depend on PointUtil.Rotate changing pt in place.
		PointUtil.Rotate(pt, MathUtils.PI / 2 * rotateStepsCCW, cx, cy);
		BlockLink.ColIndex = Math.round(pt.x);
		BlockLink.RowIndex = Math.round(pt.y);
		
		// The same vector is reused for the connected end, rotated about the same pivot.
		pt.set(BlockLink.ConnectedColIndex, BlockLink.ConnectedRowIndex);
		PointUtil.Rotate(pt, MathUtils.PI / 2 * rotateStepsCCW, cx, cy);
		BlockLink.ConnectedColIndex = Math.round(pt.x);
		BlockLink.ConnectedRowIndex = Math.round(pt.y);
	}
	
	/**
	 * Obtains a pooled CellPosition and reuses it for the second endpoint through Set. Arguments
	 * go in row, column order.
	 */
	public OverlapState OverlapStateWithDragBox(CellPosition dragStartCell, CellPosition dragEndCell) {
		CellPosition cellPosition = CellPositionPool.obtain(BlockLink.RowIndex, BlockLink.ColIndex);
		OverlapState overlapState1 = cellPosition.OverlapStateWithDragBox(dragStartCell, dragEndCell);
		
		cellPosition.Set(BlockLink.ConnectedRowIndex, BlockLink.ConnectedColIndex);
		OverlapState overlapState2 = cellPosition.OverlapStateWithDragBox(dragStartCell, dragEndCell);
		
		// If one end lies in the box and the other does not, the link straddles the box and is
		// reported as Intersect. When both ends agree, that shared state is returned.
		if(overlapState1 != overlapState2)
			overlapState1 = OverlapState.Intersect;
		
		return overlapState1;
	}
}
