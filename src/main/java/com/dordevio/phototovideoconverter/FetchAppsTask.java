/*
 * Parses an app list XML from a fixed URL in the background. It returns true on success and false
 * when any exception is thrown; no result callback is defined here.
 */
package com.dordevio.phototovideoconverter;

import android.os.AsyncTask;

final class FetchAppsTask extends AsyncTask<String, Void, Boolean> {

	final MainActivity activity;

	FetchAppsTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	protected final Boolean doInBackground(String... arg) {
		try {
			AppXmlParser parser = new AppXmlParser();
			parser.parseXmlData("http://publisher.example/apps.xml");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
