/*
 * Closes the splash screen, then starts MainActivity only if the splash screen's launchCancelled
 * flag is still false when this runs.
 */
package com.dordevio.phototovideoconverter;

import android.content.Intent;

final class StartMainRunnable implements Runnable {
	
	final SplashScreen screen;

    StartMainRunnable(SplashScreen splashScreen) {
    	this.screen = splashScreen;
    }
    
    @Override
    public final void run() {
        // Start main intent
    	this.screen.finish();
    	if (!this.screen.launchCancelled) {
	        final Intent mainIntent = new Intent(screen, MainActivity.class);
	        screen.startActivity(mainIntent);
    	}
    }
}
