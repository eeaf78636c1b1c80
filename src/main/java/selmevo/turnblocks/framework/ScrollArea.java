/*
 * Entity that feeds its touches to a scroll detector and turns the reported vertical drag into
 * per-frame scroll steps with momentum. The scroll callbacks only record the latest Y distance.
 * Each update either applies that distance while blending it into an averaged velocity, or, when
 * no new distance arrived, decays the velocity and steps by it. Here ScrollByYDistance has an
 * empty body, so no movement results.
 */
package selmevo.turnblocks.framework;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;

class ScrollArea extends Entity implements ScrollDetector.IScrollDetectorListener  {
	
	ScrollDetector scrollDetector;

	public ScrollArea() {
		this.scrollDetector = new ScrollDetector(this);
	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		lastDistanceY = pDistanceY;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		lastDistanceY = pDistanceY;
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) { }

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		scrollDetector.onManagedTouchEvent(pSceneTouchEvent);
		// Returning false leaves the touch unconsumed, so the scene keeps offering it to other
		// areas.
		return false;
	}

	float lastDistanceY, averageVelocity; 
	public void ScrollByYDistance(float distanceY) {
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		if(lastDistanceY == 0f && averageVelocity != 0f) {
			float memoryTime = .2f;
			// With no new distance, the velocity shrinks by (0.2 - dt) / 0.2 per frame; at dt =
			// 0.016 that is a factor of 0.92.
			averageVelocity = (averageVelocity * (memoryTime - pSecondsElapsed) + lastDistanceY) / memoryTime;
			ScrollByYDistance(averageVelocity * pSecondsElapsed);
			// Velocities within 0.01 of zero snap to zero, which stops this branch from running
			// again.
			if(averageVelocity > -.01f && averageVelocity < .01f) 
				averageVelocity = 0f;
		} else if(lastDistanceY != 0f) {
			float memoryTime = .05f;
			averageVelocity = (averageVelocity * (memoryTime - pSecondsElapsed) + lastDistanceY) / memoryTime;
			// During an active drag the raw distance is passed on unchanged, while the average
			// only tracks it for the later glide.
			ScrollByYDistance(lastDistanceY);
		}
		// Each recorded distance is used for exactly one frame; without this reset a single drag
		// event would keep scrolling.
		lastDistanceY = 0f;
		
		super.onManagedUpdate(pSecondsElapsed);
	}

}
