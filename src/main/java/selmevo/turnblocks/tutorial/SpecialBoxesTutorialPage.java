/*
 * Base for pages that show special boxes in three labelled rows. Its layout fields are fractions
 * of the frame width, set from frameRect once the TutorialPage constructor has returned.
 */
package selmevo.turnblocks.tutorial;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;

public class SpecialBoxesTutorialPage extends TutorialPage {
	float rowHeight = frameRect.getWidth() * 0.27f;
	float rowsBottom = frameRect.getWidth() * 0.3f;
	float boxX = frameRect.getWidth() * 0.2f;
	float boxSize = rowHeight * 0.8f;
	float textX = frameRect.getWidth() * 0.35f;

	public SpecialBoxesTutorialPage(TutorialScreen tutorialScreen) {
		super(tutorialScreen, "Special boxes\n\n");
	}

	/**
	 * Centres the entity at boxX within its row. For example, a frame width of 1000 gives rows 270
	 * high starting at y 300, so row 1 is centred at 705, with its title at 745.5 and its info at
	 * 664.5.
	 */
	void AddBoxInfoRow(int rowIndex, IEntity entity, String title, String info) {
		entity.setPosition(boxX, rowsBottom + rowHeight *  rowIndex + rowHeight / 2.0f);
		
		{
			Text text = AddAnnotation(title, 0, rowsBottom + rowHeight * rowIndex + rowHeight * 0.65f
					, frameRect.getWidth() * 0.09f);
			// The text's position is its centre, so adding half its scaled width puts its left
			// edge at textX.
			text.setX(textX + text.getWidthScaled() / 2);
		}
		{
			Text text = AddAnnotation(info, 0, rowsBottom + rowHeight * rowIndex + rowHeight * 0.35f
					, frameRect.getWidth() * 0.07f);
			text.setX(textX + text.getWidthScaled() / 2);
		}
	}
}
