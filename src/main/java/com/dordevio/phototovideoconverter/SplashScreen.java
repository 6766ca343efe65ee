/*
 * Shows the splash layout without a title bar, posts one delayed StartMainRunnable, and marks the
 * launch cancelled when Back is pressed during the wait.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * The launcher activity: shows the splash, then StartMainRunnable opens MainActivity.
 */
public class SplashScreen extends Activity {

	/** How long the splash shows, in milliseconds. */
	private static final int SPLASH_TIME = 2000;

	/** Set by Back while the splash shows; MainActivity then does not start. */
	boolean launchCancelled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		// The Handler binds to the main thread's looper here, so the runnable runs there after
		// 2000 ms, and it is not removed when the activity finishes.
		new Handler().postDelayed(new StartMainRunnable(this), SPLASH_TIME);
	}

	@Override
	public void onBackPressed() {
		// The flag is set before super finishes the activity, so it is already in place when the
		// delayed runnable runs.
		launchCancelled = true;
		super.onBackPressed();
	}
}
