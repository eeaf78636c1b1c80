/*
 * Shows a selection that cannot rotate: a 2 by 1 box at grid position (0, 1), two single boxes,
 * and a drag-box outline in the invalid colour marked by a cross. The outline and the cross are
 * built from the same grid arguments, so the two line up.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.framework.CrossEntity;
import selmevo.turnblocks.framework.OutlineRectangle;

import com.badlogic.gdx.math.Vector2;

public class Page3 extends TutorialPage {

	public Page3(TutorialScreen tutorialScreen) {
		super(tutorialScreen, "You cannot rotate the\ncontents if only a part\nof a box is inside");

		AddRectangle2x1(0, 1, Constants.LightRed);
		AddRectangle(2, 0, Constants.LightRed);
		AddRectangle(2, 2, Constants.LightRed);
		
		{
			OutlineRectangle dragBoxOutline = new OutlineRectangle(0, 0, frameRect.getWidth(), frameRect.getHeight(), 
					Constants.DragBoxInvalidColor, tutorialScreen.entityGridResolver.margin, ResourceManager.Get().Vbo);
			tutorialScreen.entityGridResolver.UpdateDragBox(0, 0, 1, 1, dragBoxOutline);
			attachChild(dragBoxOutline);
			AddFadingItem(dragBoxOutline);
		}

		{
			// GetDragBoxCenter receives the same (0, 0, 1, 1) that UpdateDragBox got above, so the
			// cross sits at the outline's centre; the cross is sized to one cell.
			Vector2 crossCenter = tutorialScreen.entityGridResolver.GetDragBoxCenter(0, 0, 1, 1);
			CrossEntity cross = new CrossEntity(crossCenter.x, crossCenter.y, 
					tutorialScreen.entityGridResolver.cellWidth, tutorialScreen.entityGridResolver.cellHeight, 
					Constants.DragBoxInvalidColor, tutorialScreen.entityGridResolver.margin, ResourceManager.Get().Vbo);
			AddFadingItem(cross);
			attachChild(cross);
		}
	}

}
