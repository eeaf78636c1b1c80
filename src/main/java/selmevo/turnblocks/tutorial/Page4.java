/*
 * Shows two red balls side by side with a red-invalid cross between them, picturing two colliding
 * balls being destroyed.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.framework.Circle;
import selmevo.turnblocks.framework.CrossEntity;

public class Page4 extends TutorialPage {

	public Page4(final TutorialScreen tutorialScreen) {
		super(tutorialScreen, "If two balls collides\nthey gets destroyed\n");

		// Named a radius, this is twice the resolver's ball radius, and AddBall draws it as the
		// radius.
		float ballRadius = tutorialScreen.entityGridResolver.ballRadius * 2.0f;
		float base = frameRect.getWidth() * 0.5f + ballRadius;
		{
			// The centres are one radius left and right of the frame's middle, so the two balls,
			// each two radii wide, touch exactly at the middle, where the cross is placed.
			AddBall(frameRect.getWidth() * 0.5f - ballRadius, base, ballRadius);
			AddBall(frameRect.getWidth() * 0.5f + ballRadius, base, ballRadius);
		}
		
		{
			CrossEntity cross = new CrossEntity(frameRect.getWidth() * 0.5f, base, tutorialScreen.entityGridResolver.cellWidth, tutorialScreen.entityGridResolver.cellHeight,
					Constants.DragBoxInvalidColor, tutorialScreen.entityGridResolver.margin, ResourceManager.Get().Vbo);
			AddFadingItem(cross);
			attachChild(cross);
		}
	}

	/**
	 * Creates a circle at (x, base) with the given radius, colours it red, registers it for fading
	 * and attaches it.
	 */
	private void AddBall(float x, float base, float radius) {
		Circle ball1 = new Circle(100);
		ball1.setPosition(x, base);
		ball1.setWidth(radius * 2.0f);
		ball1.setHeight(radius * 2.0f);
		ball1.setColor(Constants.LightRed);

		AddFadingItem(ball1);
		
		attachChild(ball1);
	}

}
