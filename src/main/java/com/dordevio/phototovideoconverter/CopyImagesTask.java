package com.dordevio.phototovideoconverter;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies each selected image into tempFolder as numbered frames, then starts the matching video
 * task.
 */
final class CopyImagesTask extends AsyncTask<String, Integer, String> {

	final MainActivity activity;

	CopyImagesTask(MainActivity mainActivity) {
		this.activity = mainActivity;

	}

	@Override
	protected final String doInBackground(String... arg0) {
		// List order decides frame order. Frames are numbered by the copies made, so a photo that
		// cannot be read leaves no gap in the numbers, which would end ffmpeg's sequence early.
		int frames = 0;
		for (int x = 0; x < this.activity.imagePaths.size(); x++) {
			activity.createDirectory();

			InputStream in = null;
			OutputStream out = null;
			try {
				// %04d pads to four digits to match ffmpeg's frame%04d.jpg input pattern. For
				// example, frames=7 gives frame0007.jpg.
				File outputFile = new File(this.activity.tempFolder,
						String.format("frame%04d.jpg", frames));
				in = new FileInputStream(this.activity.imagePaths.get(x));
				out = new FileOutputStream(outputFile);
				byte[] buf = new byte[1024];
				int len;
				while (true) {
					len = in.read(buf);
					if (len <= 0) {
						break;
					}
					out.write(buf, 0, len);
				}

				// Only frames copied without an exception advance the progress bar and the frame
				// number. Failed frames are logged and skipped.
				frames++;
				publishProgress(x + 1);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			} finally {
				// The streams are closed whether the copy ended or failed midway.
				try {
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				} catch (IOException e3) {
					e3.printStackTrace();
				}
			}
		}
		// The first argument passes through to onPostExecute and picks the follow-up task.
		return arg0[0];
	}

	@Override
	protected final void onPostExecute(String result) {
		this.activity.loadingDialog.dismiss();
		// "music" adds audio. The button's default label means no track was chosen, so the video
		// is silent. Any other value starts nothing.
		if (result.equals("music"))
			new CreateVideoWithMusicTask(this.activity).execute();
		else if (result.equals("Select Music File..."))
			new CreateSilentVideoTask(this.activity).execute();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingDialog = new ProgressDialog(this.activity);
		activity.loadingDialog.setMessage("Copying Images ....");
		activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Max equals the frame count, and each copied frame adds one.
		activity.loadingDialog.setMax(this.activity.imagePaths.size());
		activity.loadingDialog.setProgress(0);
		activity.loadingDialog.show();
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		activity.loadingDialog.incrementProgressBy(1);
		super.onProgressUpdate(values);
	}

}
