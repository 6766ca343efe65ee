/*
 * Full-screen list of MP3 files found in shared media storage. onCreate sizes the header, title,
 * back button and list areas as fractions of the display. onStart then rebuilds the static
 * songPaths list from a MediaStore query each time the screen becomes visible, and binds that list
 * through SongListAdapter along with the back and item click listeners.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MusicList extends Activity {

	/**
	 * Static, so it outlives each instance; it is cleared and refilled in onStart, and the adapter
	 * holds this same list object.
	 */
	public static ArrayList<String> songPaths = new ArrayList<String>();

	ListView songList;
	private int screenWidth;
	private int screenHeight;
	private RelativeLayout headerLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout backButtonLayout;
	private RelativeLayout listViewLayout;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window changes come before setContentView, because requestWindowFeature cannot be
		// called once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.musicfiles);

		Display display = getWindowManager().getDefaultDisplay();

		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		// The header is a tenth of the screen height, e.g. 1920 px gives 192 px.
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 10);
		headerLayout.setLayoutParams(headerLayoutParams);

		listViewLayout = (RelativeLayout) findViewById(R.id.listview_layout);
		RelativeLayout.LayoutParams listViewLayoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		listViewLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
		listViewLayout.setLayoutParams(listViewLayoutParams);

		titleLayout = (RelativeLayout) findViewById(R.id.title);
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				screenWidth / 2, screenHeight / 17);
		titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.setLayoutParams(titleLayoutParams);

		backButtonLayout = (RelativeLayout) findViewById(R.id.back_buton);
		// A square one tenth of the width, e.g. 1080 px gives 108 px, with a 21 px left margin
		// after integer division.
		RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(
				screenWidth / 10, screenWidth / 10);
		backButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButtonLayoutParams.leftMargin = screenWidth / 50;
		backButtonLayout.setLayoutParams(backButtonLayoutParams);

		songList = (ListView) findViewById(R.id.PhoneMusicList);

	}

	@Override
	protected void onStart() {

		backButtonLayout.setOnClickListener(new MusicListCancelListener(this));

		// Cleared first so that repeated onStart calls do not append duplicate paths.
		songPaths.clear();

		// Asks only for the name and file path columns, sorted by lowercased title so the order
		// ignores case.
		final Cursor mCursor = getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.DISPLAY_NAME,
						MediaStore.Audio.Media.DATA }, null, null,
				"LOWER(title) ASC");

		if (mCursor.moveToFirst()) {
			do {
				String path = mCursor.getString(mCursor
						.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

				// This is a substring test, so a path containing .mp3 anywhere is kept, not only
				// one ending with it; other audio formats are skipped.
				if (path.contains(".mp3")) {
					songPaths.add(path);
				}
			} while (mCursor.moveToNext());
		}
		mCursor.close();

		songList.setAdapter(new SongListAdapter(MusicList.this, songPaths));
		songList.setOnItemClickListener(new MusicSelectListener(this));
		super.onStart();
	}

}
