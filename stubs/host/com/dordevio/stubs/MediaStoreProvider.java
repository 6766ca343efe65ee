/*
 * Stand-in for the phone's media store (authority "media"), registered by the host side with
 * Robolectric.setupContentProvider. When it is created it scans the device's external storage as
 * the phone's media scanner would, into SQLite tables; queries on the images and audio tables go
 * to SQLite as given.
 */
package com.dordevio.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

	private static final String[] IMAGE_TYPES = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };
	private static final String[] AUDIO_TYPES = { ".mp3", ".m4a", ".aac", ".ogg", ".wav", ".flac" };

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		// There are far fewer columns than the phone's media store has, so a query naming any
		// other column fails in SQLite.
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
				+ " bucket_id TEXT, bucket_display_name TEXT)");
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
				+ " _display_name TEXT, title TEXT)");
		// The storage is scanned once, when the provider is created. Files written later never
		// appear, unlike on a phone, whose scanner adds them.
		scan(Environment.getExternalStorageDirectory());
		return true;
	}

	/** Walks the folder tree in name order, adding each image and audio file it finds. */
	private void scan(File folder) {
		File[] files = folder.listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			String lower = name.toLowerCase(Locale.ROOT);
			if (file.isDirectory()) {
				scan(file);
			} else if (endsWithAny(lower, IMAGE_TYPES)) {
				ContentValues row = new ContentValues();
				row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
				// A bucket is a folder: its id is the hash of the folder's lower-cased path.
				row.put(MediaStore.Images.Media.BUCKET_ID,
						String.valueOf(folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
				row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
				db.insert("images", null, row);
			} else if (endsWithAny(lower, AUDIO_TYPES)) {
				ContentValues row = new ContentValues();
				row.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
				row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
				// The title comes from the file name here, where the phone's scanner prefers the
				// title tag stored in the file.
				row.put(MediaStore.Audio.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
				db.insert("audio", null, row);
			}
		}
	}

	private static boolean endsWithAny(String name, String[] suffixes) {
		for (String suffix : suffixes)
			if (name.endsWith(suffix))
				return true;
		return false;
	}

	private static String table(Uri uri) {
		if (uri.getPath().startsWith("/external/images/media"))
			return "images";
		if (uri.getPath().startsWith("/external/audio/media"))
			return "audio";
		throw new IllegalArgumentException("Unknown media URI " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("The app only reads the media store");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The app only reads the media store");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The app only reads the media store");
	}
}
