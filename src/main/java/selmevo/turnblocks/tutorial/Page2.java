/*
 * Shows a 3 by 3 grid of red squares with a drag-box outline in the valid colour, picturing a
 * square selection on the board that can be rotated.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.framework.OutlineRectangle;

public class Page2 extends TutorialPage {

	public Page2(TutorialScreen tutorialScreen) {
		super(tutorialScreen, "Drag and select square\narea on the board to\nrotate the contents\naround it's center");
		
		AddRectangle(0, 0, Constants.LightRed);
		AddRectangle(0, 1, Constants.LightRed);
		AddRectangle(0, 2, Constants.LightRed);
		
		AddRectangle(1, 0, Constants.LightRed);
		AddRectangle(1, 1, Constants.LightRed);
		AddRectangle(1, 2, Constants.LightRed);
		
		AddRectangle(2, 0, Constants.LightRed);
		AddRectangle(2, 1, Constants.LightRed);
		AddRectangle(2, 2, Constants.LightRed);
		
		{
			// The outline is created at full frame size, with the resolver's margin passed
			// alongside its colour. It is then handed to UpdateDragBox with the grid arguments 2,
			// 0, 1, 1.
			OutlineRectangle dragBoxOutline = new OutlineRectangle(0, 0, frameRect.getWidth(), frameRect.getHeight(), 
					Constants.DragBoxValidColor, tutorialScreen.entityGridResolver.margin, ResourceManager.Get().Vbo);
			AddFadingItem(dragBoxOutline);
			
			tutorialScreen.entityGridResolver.UpdateDragBox(2, 0, 1, 1, dragBoxOutline);
			
			attachChild(dragBoxOutline);
		}
	}

}
