/*
 * Scrollable, clipped list that moves an inner content entity vertically under drag and hands taps
 * to registered buttons when no scroll is under way. Touches go to a surface scroll detector,
 * whose callbacks store the latest Y distance and set or clear isScrolling. Each update turns that
 * distance into an averaged velocity, capped at 1200. The content then moves by velocity times
 * elapsed time, with bounds that keep its ends within alphaBand of the container's edges. The
 * content entity restricts drawing to the container's on-screen rectangle with a GL scissor.
 */
package selmevo.turnblocks.framework;

import android.opengl.GLES20;

import selmevo.turnblocks.Input.GrowButton;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.util.GLState;

public class ScrollContainer extends Entity implements ScrollDetector.IScrollDetectorListener {
	
	SurfaceScrollDetector scrollDetector;
	Entity scrollContent;
	private int mPointerID = -1;
	/**
	 * Margin in scene units left between the content's ends and the container's top and bottom
	 * edges.
	 */
	float alphaBand = 50f;
	ArrayList<GrowButton> buttons;

	public ScrollContainer(float x, float y, float width, float height, float contentWidth, float contentHeight) {
		super(x, y, width, height);
		this.scrollDetector = new SurfaceScrollDetector(this);
		// Content is centered horizontally in the container; its y is set inside
		// PrepareScrollContent.
		PrepareScrollContent(width / 2, 0f, contentWidth, contentHeight);
		buttons = new ArrayList<GrowButton>();
	}

	private void PrepareScrollContent(float x, float y, float width, float height) {
		// Places the content's top edge alphaBand below the container's top. For container height
		// 400, content height 1000 and band 50, y is -150 and the top is at 350.
		float limitUpper = -height / 2 + getHeight() - alphaBand;
		scrollContent = new Entity(x, limitUpper, width, height) {
			@Override
			protected void onManagedDraw(GLState pGLState, Camera camera) {
				// clip the content to the container's bounds on screen
				float[] llArray = ScrollContainer.this.convertLocalCoordinatesToSceneCoordinates(0, 0);
				llArray = camera.getSurfaceCoordinatesFromSceneCoordinates(llArray);
				float llx = llArray[0];
				float lly = llArray[1];
				
				float[] urArray = ScrollContainer.this.convertLocalCoordinatesToSceneCoordinates(ScrollContainer.this.getWidth(), ScrollContainer.this.getHeight());
				urArray = camera.getSurfaceCoordinatesFromSceneCoordinates(urArray);
				
				// The projection push and pop bracket the scissor test so later drawing is not
				// clipped.
				pGLState.pushProjectionGLMatrix();
				pGLState.enableScissorTest();

				// glScissor counts y from the bottom of the surface while surface coordinates grow
				// downward, so y is flipped with the surface height. Height is lly minus ury for
				// the same reason, and adding 0.5 rounds each value.
				GLES20.glScissor((int) ((llx) + 0.5f), (int) ((camera.getSurfaceHeight() - lly) + 0.5f), (int) ((urArray[0] - llx) + 0.5f), (int) ((lly - urArray[1]) + 0.5f));
				super.onManagedDraw(pGLState, camera);
				
				pGLState.disableScissorTest();
				pGLState.popProjectionGLMatrix();
			}
		};
		attachChild(scrollContent);
	}
	
	public void AddButton(GrowButton button) {
		buttons.add(button);
	}

	boolean isScrolling;
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		isScrolling = true;
		lastDistanceY = pDistanceY;
		// Starting a scroll clears any pending button press, so a drag that began on a button does
		// not fire it.
		for(GrowButton button : buttons)
			button.ResetTouchDown();
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		lastDistanceY = pDistanceY;
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		isScrolling = false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		scrollDetector.onManagedTouchEvent(pSceneTouchEvent);
		// Buttons are tried in the order they were added, and the first that contains the point
		// and handles the touch ends the search.
		if(!isScrolling) {
			for(GrowButton button : buttons) {
				float[] localCoords = button.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if(button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					if(button.onAreaTouched(pSceneTouchEvent, localCoords[0], localCoords[1])) {
						return true;
					}
			}
			return false;
		}
		// Handled while scrolling, so the scene binds the finger to the list until it lifts.
		return true;
	}

	float lastDistanceY, averageVelocity; 
	public void ScrollByYDistance(float distanceY) {
		// Scrolling happens only when the content is taller than the container minus both bands.
		if(scrollContent.getHeight() > getHeight() - alphaBand * 2) {
			float limitUpper = scrollContent.getY() + scrollContent.getHeight() / 2 - getHeight() + alphaBand;
			float limitLower =	scrollContent.getY() - scrollContent.getHeight() / 2 - alphaBand;
			// Clamping keeps the top at or above height minus band and the bottom at or below
			// band. With the content at y -150, the limits are 0 and -700, so distanceY -100 moves
			// it up to -50.
			if(distanceY > limitUpper)
				distanceY = limitUpper;
			else if(distanceY < limitLower)
				distanceY = limitLower;
			
			scrollContent.setY(scrollContent.getY() - distanceY);
		}
	}
	
	void LimitVelocity() {
		// Caps speed at 1200 scene units per second in either direction, since it is later
		// multiplied by seconds elapsed.
		float limit = 1200f;
		if(averageVelocity > limit)
			averageVelocity = limit;
		else if(averageVelocity < -limit)
			averageVelocity = -limit;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		if(lastDistanceY == 0f && averageVelocity != 0f) {
			float memoryTime = .2f;
			// With no new distance, velocity decays by (0.2 - dt) / 0.2 each frame, then stops
			// once within 0.01 of zero.
			averageVelocity = (averageVelocity * (memoryTime - pSecondsElapsed) + lastDistanceY) / memoryTime;
			LimitVelocity();
			ScrollByYDistance(averageVelocity * pSecondsElapsed);
			if(averageVelocity > -.01f && averageVelocity < .01f) 
				averageVelocity = 0f;
		} else if(lastDistanceY != 0f) {
			float memoryTime = .05f;
			// While dragging, the short 0.05 memory makes velocity follow the finger closely: at
			// dt = 0.016 the old velocity keeps 0.68 of its weight and the new distance adds 20
			// times itself.
			averageVelocity = (averageVelocity * (memoryTime - pSecondsElapsed) + lastDistanceY) / memoryTime;
			LimitVelocity();
			ScrollByYDistance(averageVelocity * pSecondsElapsed);
		}
		// Each recorded distance is used for only one frame, so a drag stops feeding velocity once
		// events stop.
		lastDistanceY = 0f;
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/**
	 * Children go into the clipped, scrolling content rather than onto the container itself.
	 */
	public void Add(IEntity entity) {
		scrollContent.attachChild(entity);
	}

}
