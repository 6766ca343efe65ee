/*
 * Works on the calling thread in two steps. A content-resolver query maps the id to a file path.
 * BitmapFactory then reads only the bounds to pick a power-of-two sample size before the real
 * decode. An id with no row clears the view.
 */
package com.dordevio.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Shows media-store images as thumbnails: the image's file is found by its _ID and decoded at a
 * reduced size.
 */
public final class ImageLoader {

	/** Thumbnails are decoded to at most about this many pixels on their longer side. */
	private static final int THUMB_SIZE = 256;

	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(Integer imageId, ImageView imageView) {
		String path = null;
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media._ID + " = ?",
				new String[] { String.valueOf(imageId) }, null);
		if (cursor != null) {
			// Only the first row is read, and the cursor is closed either way.
			if (cursor.moveToFirst())
				path = cursor.getString(0);
			cursor.close();
		}
		if (path == null) {
			imageView.setImageBitmap(null);
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Fills only outWidth and outHeight; no pixels are decoded.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For a 2048x1536 photo, 2048/2, 2048/4 and 2048/8 are all at least 256, so sample becomes
		// 8 and the bitmap is 256x192. A longer side under 512 keeps sample 1.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
	}
}
