/*
 * Builds the first tutorial page: a red ball on the left and an open-topped red box on the right,
 * each with a caption below it and each registered with AddFadingItem. Every position and size
 * comes from the frame width and the screen's EntityGridResolver cell and ball sizes.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.framework.Circle;
import selmevo.turnblocks.framework.EntityGridResolver;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;

public class Page1 extends TutorialPage {

	public Page1(final TutorialScreen tutorialScreen) {
		super(tutorialScreen, "Put each ball into the\nopened box of the\nsame color to win");
		
		{
			AddBall();
			AddBucket();
		}
	}

	private void AddBucket() {
		// Ball and box share this base line, half a frame width up; the box adds half its own
		// width so its lower edge meets the base line.
		float base = frameRect.getWidth() * 0.5f;
		EntityGridResolver r = tutorialScreen.entityGridResolver;
		
		{
			final float width = r.cellWidth * 2.0f;
			final float height = r.cellHeight * 2.0f;
			final float ballDiameter = r.ballRadius * 2.0f;
			
			Entity bucket = new Entity(frameRect.getWidth() * 0.75f, base + width / 2.0f);
			
			// The walls fill the space outside a gap two ball diameters wide. With cellWidth 100
			// and ballRadius 20, width is 200, ballDiameter 40 and thickness 60, so the left wall
			// is centred at -70 and spans -100 to -40.
			float bucketWallThickness = width / 2.0f - ballDiameter;
			{
				Rectangle leftWall = new Rectangle(-ballDiameter - bucketWallThickness / 2.0f, 0, bucketWallThickness, height, ResourceManager.Get().Vbo);
				leftWall.setColor(Constants.LightRed);
				bucket.attachChild(leftWall);
				AddFadingItem(leftWall);
			}
			{
				Rectangle rightWall = new Rectangle(ballDiameter + bucketWallThickness / 2.0f, 0, bucketWallThickness, height, ResourceManager.Get().Vbo);
				rightWall.setColor(Constants.LightRed);
				bucket.attachChild(rightWall);
				AddFadingItem(rightWall);
			}
			{
				// The bottom wall spans the full box width and uses the side walls' thickness; no
				// top wall is added, which leaves the box open.
				Rectangle bottomWall = new Rectangle(0, -ballDiameter - bucketWallThickness / 2.0f, width, bucketWallThickness, ResourceManager.Get().Vbo);
				bottomWall.setColor(Constants.LightRed);
				bucket.attachChild(bottomWall);
				AddFadingItem(bottomWall);
			}
			
			attachChild(bucket);
		}
		
		AddAnnotation("Opened\nBox", frameRect.getWidth() * 0.75f, base - frameRect.getWidth() * 0.1f, frameRect.getWidth() * 0.22f);
	}

	private void AddBall() {
		float base = frameRect.getWidth() * 0.5f;
		// Despite its name this is twice the resolver's ball radius, so the drawn ball is four
		// resolver radii across.
		float radius = tutorialScreen.entityGridResolver.ballRadius * 2.0f;
		
		Circle ball = new Circle(100);
		{
			ball.setPosition(frameRect.getWidth() * 0.25f, base + radius);
			ball.setWidth(radius * 2.0f);
			ball.setHeight(radius * 2.0f);
			ball.setColor(Constants.LightRed);
			
			attachChild(ball);
			AddFadingItem(ball);
		}
		
		AddAnnotation("Ball", frameRect.getWidth() * 0.25f, base - frameRect.getWidth() * 0.1f, frameRect.getWidth() * 0.12f);
	}

}
