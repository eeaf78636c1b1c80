/*
 * Receives the activity lifecycle and result callbacks that SocialManager forwards. Every method
 * body here is empty, so each call has no effect.
 */
package selmevo.turnblocks.Util.Social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SocialHandler {

	public void OnCreateActivity(Activity activity, Bundle savedInstanceState) {
	}
	public void onSaveInstanceState(Bundle bundle){
	}
	public void OnStartActivity(){		
	}
	public void OnStopActivity(){		
	}
	public void OnPauseActivity(){
	}
	public void OnResumeActivity(){
	}
	public void OnDestroyActivity(){		
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
