/*
 * Shows linked boxes in a selection that cannot rotate. The page holds a 2 by 1 box, several
 * single boxes, and two link-end sprites at the centres of cells (0, 0) and (2, 0), joined by a
 * segment in the theme's link colour. An outline in the invalid colour and a cross over it are
 * both built from the grid arguments (2, 0, 1, 1).
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Definitions.Theme;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.Util.PointUtil;
import selmevo.turnblocks.framework.CrossEntity;
import selmevo.turnblocks.framework.EntityGridResolver;
import selmevo.turnblocks.framework.OutlineRectangle;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;

public class Page5 extends TutorialPage {

	public Page5(final TutorialScreen tutorialScreen) {
		super(tutorialScreen, "If two boxes are linked,\nyou can rotate only if\nboth boxes are inside");

		EntityGridResolver entityResolver = tutorialScreen.entityGridResolver;
		
		AddRectangle2x1(0, 0, Constants.LightRed);
		AddRectangle(0, 2, Constants.LightRed);
		
		AddRectangle(1, 1, Constants.LightRed);
		AddRectangle(1, 2, Constants.LightRed);

		AddRectangle(2, 0, Constants.LightRed);
		AddRectangle(2, 1, Constants.LightRed);
		AddRectangle(2, 2, Constants.LightRed);
		
		// The side length of both link-end sprites, 30% of cellBoxWidth.
		float linkEndSize = entityResolver.cellBoxWidth * 0.3f;
		
		{
			Vector2 leftCellCenter = entityResolver.GetCellCenter(0, 0);
			float cx1 = leftCellCenter.x;
			float cy1 = leftCellCenter.y;
			
			Sprite sprite = new Sprite(leftCellCenter.x, leftCellCenter.y, linkEndSize, linkEndSize, WorldCommonResources.Get().LinkEnd, ResourceManager.Get().Vbo);
			AddFadingItem(sprite);
			attachChild(sprite);

			Vector2 rightCellCenter = entityResolver.GetCellCenter(2, 0);
			float cx2 = rightCellCenter.x;
			float cy2 = rightCellCenter.y;
			
			Sprite sprite2 = new Sprite(cx2, cy2, linkEndSize, linkEndSize, WorldCommonResources.Get().LinkEnd, ResourceManager.Get().Vbo);
			AddFadingItem(sprite2);
			attachChild(sprite2);
			
			// The segment is centred on the midpoint of the two cell centres and is as long as the
			// distance PointUtil.dst gives for them; its thickness is a tenth of cellBoxWidth. For
			// example, centres (100, 100) and (100, 300) give centre (100, 200) and length 200.
			float linkLength = PointUtil.dst(rightCellCenter, cx1, cy1);
			Rectangle linkSegment = new Rectangle((cx1 + cx2) / 2.0f, (cy1 + cy2) / 2.0f, linkLength, entityResolver.cellBoxWidth * 0.1f, ResourceManager.Get().Vbo);
			// The rectangle is built with its length along x, so turning it 90 degrees makes it
			// run vertically, as the example above needs.
			linkSegment.setRotation(90);
			linkSegment.setColor(Theme.GetLinkColor());
			
			AddFadingItem(linkSegment);
			
			// The segment is attached after both end sprites, so AndEngine draws it on top of
			// them.
			attachChild(linkSegment);
		}
		
		{
			OutlineRectangle dragBoxOutline = new OutlineRectangle(0, 0, frameRect.getWidth(), frameRect.getHeight(), 
					Constants.DragBoxInvalidColor, tutorialScreen.entityGridResolver.margin, ResourceManager.Get().Vbo);
			tutorialScreen.entityGridResolver.UpdateDragBox(2, 0, 1, 1, dragBoxOutline);
			AddFadingItem(dragBoxOutline);
			
			attachChild(dragBoxOutline);
		}

		{
			// Passing the same (2, 0, 1, 1) as UpdateDragBox keeps the cross centred on the
			// outline.
			Vector2 crossCenter = tutorialScreen.entityGridResolver.GetDragBoxCenter(2, 0, 1, 1);
			CrossEntity cross = new CrossEntity(crossCenter.x, crossCenter.y, 
					tutorialScreen.entityGridResolver.cellWidth, tutorialScreen.entityGridResolver.cellHeight, 
					Constants.DragBoxInvalidColor, tutorialScreen.entityGridResolver.margin, ResourceManager.Get().Vbo);
			AddFadingItem(cross);
			attachChild(cross);
		}
	}

}
