/*
 * Lists three special boxes, black, spiky and wheely, in the rows laid out by
 * SpecialBoxesTutorialPage. Each box is created at the origin, and AddBoxInfoRow then moves it
 * into its row and adds its title and description text. Row 2 gets the largest y and row 0 the
 * smallest.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.PointUtil;
import selmevo.turnblocks.framework.UpdateHandler;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.util.adt.color.Color;

public class Page6 extends SpecialBoxesTutorialPage {

	public Page6(final TutorialScreen tutorialScreen) {
		super(tutorialScreen);

		AddBlackBox();
		AddSpikyBox();
		AddWheelyBox();
	}

	private void AddBlackBox() {
		Rectangle box = new Rectangle(0, 0, boxSize, boxSize, ResourceManager.Get().Vbo);
		box.setColor(Color.BLACK);
		
		attachChild(box);
		AddFadingItem(box);
		AddBoxInfoRow(2, box, "Black Box", "Cannot rotate");
	}

	private void AddSpikyBox() {
		float[] polylineBuffer = PointUtil.GetPolylineVerticeBuffer(0, 0, boxSize);
		
		// AndEngine's Mesh stores three floats per vertex, so the vertex count is the buffer
		// length divided by three; the vertices from GetPolylineVerticeBuffer are drawn as
		// separate triangles.
		Mesh mesh = new Mesh(0, 0, polylineBuffer, polylineBuffer.length / 3, DrawMode.TRIANGLES, ResourceManager.Get().Vbo, DrawType.STATIC);
		mesh.setColor(Constants.LightRed);
		
		attachChild(mesh);
		
		AddFadingItem(mesh);
		
		AddBoxInfoRow(1, mesh, "Spiky Box", "Destroys the ball");
	}

	private void AddWheelyBox() {
		Rectangle box = new Rectangle(0, 0, boxSize, boxSize, ResourceManager.Get().Vbo);
		box.setColor(Constants.LightRed);
		
		AddFadingItem(box);
		attachChild(box);
		
		Entity center = new Entity(boxSize / 2.0f, boxSize / 2.0f);
		
		box.attachChild(center);

		final ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		
		for(IEntity item : sprites)
			AddFadingItem(item);
		
		registerUpdateHandler(new UpdateHandler() {
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The turn rate is 300 degrees per second scaled by frame time, so a 0.02 second
				// frame adds 6 degrees.
				float omega = 300 * pSecondsElapsed;
				
				for(Sprite sprite : sprites) {
					sprite.setRotation(sprite.getRotation() + omega);
				}
			}
		});
		
		AddBoxInfoRow(0, box, "Wheely Box", "Pushes the ball");
	}

}
