/*
 * Adds a tapped gallery image to the front of the activity's sequence, unless that path is already
 * there. The path and id come from the same position in SharedData's lists. After adding, it
 * rebuilds the sequence adapter with animations and scrolls back to the first cell.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dordevio.util.SharedData;

final class AddImageClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	AddImageClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// converting doubles as a duplicate flag here. It becomes true when the tapped path is
		// already in imagePaths.
		activity.converting = false;
		for (String path : activity.imagePaths)
			if (path.equals(SharedData.imagePaths.get(position))) {
				activity.converting = true;
				break;
			}
		if (!activity.converting) {
			// Both lists take the new entry at index 0, so paths and ids stay aligned by index.
			activity.imagePaths.add(0, SharedData.imagePaths.get(position));
			activity.imageIds.add(0, SharedData.imageIds.get(position));
			// imageFirst true makes getView scale in the new cell at position 0, and
			// "addanimation" slides the other cells over.
			activity.sequenceList.setAdapter(new ImageGridAdapter(
					activity, activity.imagePaths, activity.imageIds,
					true, "addanimation"));
			activity.sequenceList
					.setSelection(0);
			activity.converting = false;
		} else
			Toast.makeText(this.activity, "Already added",
					Toast.LENGTH_SHORT).show();
	}
}
