/*
 * When the sequence holds images, empties it, installs a fresh adapter over the now-empty lists
 * and confirms with a toast. With no images it only asks the user to add some.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.widget.Toast;

final class ClearButtonListener implements View.OnClickListener {

	final MainActivity activity;

	ClearButtonListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.imageIds.size() > 0) {
			// Ids and paths are cleared together so they stay aligned by index.
			this.activity.imageIds.clear();
			this.activity.imagePaths.clear();

			this.activity.sequenceList.setAdapter(new ImageGridAdapter(
					this.activity, this.activity.imagePaths,
					this.activity.imageIds, false, ""));
			this.activity.sequenceList.invalidate();
			Toast.makeText(this.activity, "cleared ...", Toast.LENGTH_SHORT)
					.show();
		} else
			Toast.makeText(this.activity, "Please Add images..",
					Toast.LENGTH_SHORT).show();

	}

}
