/*
 * Lists three more special boxes, reverse rotate, rotate 180 and gravity, each a red square with
 * an icon sprite centred inside. As in Page6, each box is created at the origin, and AddBoxInfoRow
 * moves it and its two lines of text into row 2, 1 or 0.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Resources.WorldCommonResources;
import selmevo.turnblocks.Util.MathUtil;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;

public class Page7 extends SpecialBoxesTutorialPage {

	public Page7(final TutorialScreen tutorialScreen) {
		super(tutorialScreen);
		
		AddReverseRotateBox();
		AddRotate180Box();
		AddGravityBox();
	}

	private void AddReverseRotateBox() {
		Rectangle box = new Rectangle(0, 0, boxSize, boxSize, ResourceManager.Get().Vbo);
		box.setColor(Constants.LightRed);
		attachChild(box);
		
		// The sprite is a child of the box, so boxSize / 2 on both axes puts it at the middle of
		// the box in the box's own coordinates.
		Sprite boxContent = new Sprite(boxSize / 2, boxSize / 2, 
				WorldCommonResources.Get().RotateCCW, ResourceManager.Get().Vbo);
		
		// The icon is scaled to 70 percent of the box size, which leaves a red border around it.
		MathUtil.SetScaledSize(boxContent, boxSize * 0.7f);
		
		box.attachChild(boxContent);
		
		AddBoxInfoRow(2, box, "Reverse Rotate Box", "Rotates in reverse direction");
	}
	
	private void AddRotate180Box() {
		Rectangle box = new Rectangle(0, 0, boxSize, boxSize, ResourceManager.Get().Vbo);
		box.setColor(Constants.LightRed);
		
		attachChild(box);

		Sprite boxContent = new Sprite(boxSize / 2, boxSize / 2, 
				WorldCommonResources.Get().Rotate180, ResourceManager.Get().Vbo);
		
		MathUtil.SetScaledSize(boxContent, boxSize * 0.7f);
		
		box.attachChild(boxContent);
		
		AddBoxInfoRow(1, box, "Rotate 180 Box", "Rotates by 180");
	}
	
	private void AddGravityBox() {
		Rectangle box = new Rectangle(0, 0, boxSize, boxSize, ResourceManager.Get().Vbo);
		box.setColor(Constants.LightRed);
		
		attachChild(box);

		Sprite boxContent = new Sprite(boxSize / 2, boxSize / 2, 
				WorldCommonResources.Get().Gravity, ResourceManager.Get().Vbo);
		
		// Unlike the other two icons, this one is sized from its width through
		// SetScaledSizeFromWidth rather than SetScaledSize.
		MathUtil.SetScaledSizeFromWidth(boxContent, boxSize * 0.7f);
		
		box.attachChild(boxContent);
		
		AddBoxInfoRow(0, box, "Gravity Control Box", "Rotats the gravity");
	}

}
