/*
 * Holder scene that SceneManager shows while two scenes animate.
 */
package selmevo.turnblocks.scene;

public class TransitionScreen extends BaseScene {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
}
