/*
 * Runs ffmpeg in the background to combine the numbered JPEG frames in tempFolder with the chosen
 * music file into an mpeg4 video with AAC audio. The video is named from outputName and written to
 * videosFolder, and the frames are deleted afterward. CopyImagesTask starts this task when its
 * argument is "music". The dialog and screen-switch steps match the silent task.
 */
package com.dordevio.phototovideoconverter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.io.File;

public final class CreateVideoWithMusicTask extends
		AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	public CreateVideoWithMusicTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	protected final Void doInBackground(Void... arg0) {
		this.activity.createVideoFolder();
		// -ss and -t cut the music to imagePaths.size() / frameRate seconds. For example, 30
		// images at 10 fps keep the first 3 seconds. The count uses every listed image, even ones
		// whose copy failed.
		this.activity.ffmpeg
				.run(this.activity.nativeLibPath,
						new String[] {
								"ffmpeg"
								,"-y",
								"-r",
								String.valueOf(this.activity.frameRate),
								"-i",
								activity.tempFolder.getAbsolutePath() + "/frame%04d.jpg",
								"-ss", "00:00:00.00",
								"-t",
								String.valueOf(this.activity.imagePaths.size()
										/ this.activity.frameRate),
								"-i",
								OutputDirectory.musicFile.getAbsolutePath(),
								"-strict",
								"experimental",
								"-acodec",
								"aac",
								"-vcodec",
								"mpeg4",
								MainActivity.videosFolder.getAbsolutePath() + "/"
										+ this.activity.outputName + ".mp4" });
		// Deleting the frames leaves tempFolder empty, so the next copy cannot mix with leftover
		// frames. A folder that cannot be listed holds none.
		File[] frames = this.activity.tempFolder.listFiles();
		if (frames != null)
			for (File image : frames)
				if (image.isFile())
					image.delete();
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		this.activity.loadingDialog.dismiss();
		// The switch to the video list happens only if the create-video layout is still visible
		// when encoding ends.
		if (this.activity.createVideoLayout.getVisibility() == View.VISIBLE) {
			this.activity.createVideoShown = false;
			this.activity.backAnimation();
			this.activity.videoViewShown = true;

			// Starting at -screenWidth slides the video list in from the left over one second.
			TranslateAnimation slide = new TranslateAnimation(
					-this.activity.screenWidth, 0, 0, 0);
			slide.setDuration(1000);

			this.activity.videoViewLayout.setVisibility(View.VISIBLE);

			this.activity.videoViewLayout.setAnimation(slide);
			this.activity.videoRefresh();

		}
		super.onPostExecute(result);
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

}
