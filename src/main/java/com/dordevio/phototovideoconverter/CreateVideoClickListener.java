/*
 * Handles the create-video button; taps made while the create-video screen is open do nothing.
 * Otherwise each tap first loads an interstitial ad, which InterstitialAdListener shows once
 * loaded. If the video list is visible, it slides out to the left. Otherwise, when the sequence
 * holds at least one image, the create-video layout slides in from the right while the sequence,
 * folder and grid layouts shrink. HideViewsAnimationListener hides the main and sequence layouts
 * when that slide ends.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

final class CreateVideoClickListener implements View.OnClickListener {

	final MainActivity activity;

	CreateVideoClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {

		case R.id.create_video_button:
			if (!activity.createVideoShown) {
				activity.interstitialAd = new com.google.android.gms.ads.InterstitialAd(
						activity);

				activity.interstitialAd
						.setAdUnitId(MainActivity.interstitialAdUnitId);
				activity.interstitialAd.setAdListener(new InterstitialAdListener(this));
				AdRequest interstitialAdRequest = new AdRequest.Builder()
						.build();
				activity.interstitialAd.loadAd(interstitialAdRequest);
				// Cleared on both branches below, including when the tap only closes the video
				// list.
				activity.videoViewShown = false;
				if (activity.videoViewLayout.getVisibility() == View.VISIBLE) {
					TranslateAnimation slide = new TranslateAnimation(0,
							-this.activity.screenWidth, 0, 0);
					slide.setDuration(1000);
					activity.videoViewLayout.setVisibility(View.INVISIBLE);

					activity.videoViewLayout.setAnimation(slide);

				} else {

					if (activity.imageIds.size() == 0) {

						Toast.makeText(activity,
								"please add frames to create video",
								Toast.LENGTH_SHORT).show();

					} else {
						activity.createVideoShown = true;

						// CopyImagesTask starts the silent video task when its argument equals
						// this same text, so the label is reset before each new video.
						activity.musicButton.setText("Select Music File...");

						TranslateAnimation slide = new TranslateAnimation(
								activity.screenWidth, 0, 0, 0);
						slide.setDuration(1000);
						slide.setAnimationListener(new HideViewsAnimationListener(this));

						activity.createVideoLayout.setVisibility(View.VISIBLE);

						activity.createVideoLayout.setAnimation(slide);

						// Scaling from 1 to 0 around the pivot 0.5, 0.5 shrinks each view toward
						// its centre over the same second as the slide.
						ScaleAnimation hide = new ScaleAnimation(1, 0, 1, 0,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						hide.setDuration(1000);
						activity.sequenceLayout.setAnimation(hide);
						ScaleAnimation hideFolder = new ScaleAnimation(1, 0, 1,
								0, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						hideFolder.setDuration(1000);
						activity.folderLayout.setAnimation(hideFolder);

						ScaleAnimation hideGrid = new ScaleAnimation(1, 0, 1,
								0, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						hideGrid.setDuration(1000);
						activity.gridLayout.setAnimation(hideGrid);

					}
				}
			}
			break;

		default:
			break;
		}

	}

}
