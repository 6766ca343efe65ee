/*
 * Runs ffmpeg in the background to encode the numbered JPEG frames in tempFolder into an mpeg4
 * video with no audio track. The file is named from outputName and written to videosFolder.
 * CopyImagesTask starts this task when its argument is "Select Music File...". A non-cancelable
 * dialog is stored in loadingDialog before the run and dismissed after it. If the create-video
 * screen is still visible, the view then switches back to the video list.
 */
package com.dordevio.phototovideoconverter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.io.File;

public final class CreateSilentVideoTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	public CreateSilentVideoTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		this.activity.createVideoFolder();
		// -y overwrites a video of the same name, and -r placed before -i sets the input frame
		// rate. For example, 20 frames at 5 fps give a 4-second video.
		this.activity.ffmpeg
				.run(this.activity.nativeLibPath,
						new String[] {
								"ffmpeg"
								,"-y",
								"-r",
								String.valueOf(this.activity.frameRate),
								"-i",
								activity.tempFolder.getAbsolutePath() + "/frame%04d.jpg",
								"-vcodec",
								"mpeg4",
								MainActivity.videosFolder.getAbsolutePath() + "/"
										+ this.activity.outputName + ".mp4" });
		// Clears the copied frames so a later run does not pick up old ones. A folder that cannot
		// be listed holds none.
		File[] frames = this.activity.tempFolder.listFiles();
		if (frames != null)
			for (File image : frames)
				if (image.isFile())
					image.delete();
		return null;
	}

	@Override
	protected final void onPreExecute() {
		this.activity.loadingDialog = new ProgressDialog(this.activity);
		this.activity.loadingDialog
				.setMessage("Creating Video Please Wait. It may take sometime .....");
		this.activity.loadingDialog.setCancelable(false);
		this.activity.loadingDialog.show();
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Void result) {
		this.activity.loadingDialog.dismiss();
		// The screen switch happens only while the create-video layout is showing; otherwise only
		// the dialog is dismissed.
		if (this.activity.createVideoLayout.getVisibility() == View.VISIBLE) {
			this.activity.createVideoShown = false;
			this.activity.backAnimation();
			this.activity.videoViewShown = true;

			// Starting at -screenWidth makes the video list slide in from the left edge over one
			// second.
			TranslateAnimation slide = new TranslateAnimation(
					-this.activity.screenWidth, 0, 0, 0);
			slide.setDuration(1000);

			this.activity.videoViewLayout.setVisibility(View.VISIBLE);

			this.activity.videoViewLayout.setAnimation(slide);
			this.activity.videoRefresh();

		}
		super.onPostExecute(result);
	}

}
