/*
 * Loads the image folders in the background behind a non-cancelable "Loading Files" dialog. After
 * getFolders returns, publishProgress switches to the UI thread. There the folder list gets a new
 * FolderAdapter and refresh(0) runs. onPostExecute then dismisses the dialog.
 */
package com.dordevio.phototovideoconverter;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class LoadFoldersTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	LoadFoldersTask(MainActivity mainActivity) {
		this.activity = mainActivity;

	}

	@Override
	protected final Void doInBackground(Void... arg0) {
		this.activity.getFolders();
		// The view updates go through onProgressUpdate, which runs on the UI thread as views
		// require, before the dialog closes.
		publishProgress();
		return null;
	}

	@Override
	protected final void onPreExecute() {
		activity.processingDialog = new ProgressDialog(this.activity);
		activity.processingDialog.setCancelable(false);
		activity.processingDialog.setMessage("Loading Files ...");
		activity.processingDialog.show();
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Void result) {
		activity.processingDialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Void... values) {
		activity.folderListView
				.setAdapter(new FolderAdapter(this.activity));
		activity.refresh(0);
		super.onProgressUpdate(values);
	}

}
