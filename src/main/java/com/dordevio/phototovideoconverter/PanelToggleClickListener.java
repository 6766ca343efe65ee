/*
 * Toggles MainActivity between its create-video layout and its video view layout. When the
 * create-video layout is visible, it clears createVideoShown and runs backAnimation. Otherwise,
 * only if the video view is not already shown, it sets videoViewShown, slides that layout in from
 * beyond the left edge over one second and refreshes it. The videoViewShown check blocks a second
 * slide while the view is up.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class PanelToggleClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	PanelToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        
        if (activity.createVideoLayout.getVisibility() == View.VISIBLE) {
    		
        	activity.createVideoShown = false;

        	activity.backAnimation();
    		
    		
    	} else {
    	
            if(!activity.videoViewShown){

            	activity.videoViewShown = true;

            	TranslateAnimation slide = new TranslateAnimation(-activity.screenWidth, 0, 0, 0);
                   slide.setDuration(1000);

                   activity.videoViewLayout.setVisibility(View.VISIBLE);
                   activity.videoViewLayout.setAnimation(slide);

                   activity.videoRefresh();
            }
    	}

     }
}
