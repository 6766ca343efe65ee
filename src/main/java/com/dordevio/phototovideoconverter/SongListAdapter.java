/*
 * Feeds file names from a list of audio paths into rows inflated from the item layout. Each row's
 * container, name and icon areas are sized from display metrics read once in the constructor, and
 * each list position stands for both its item and its id.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public final class SongListAdapter extends BaseAdapter {

	Context context;
	ViewHolder holder;
	View convertView;
	private int screenWidth;
	private int screenHeight;
	private ArrayList<String> songPaths = new ArrayList<String>();

	public SongListAdapter(Context context, ArrayList<String> songPaths) {
		this.context = context;
		// This clears only the field's initial empty list; the next line makes the adapter share
		// the caller's list object, so later changes to that list show up here.
		this.songPaths.clear();
		this.songPaths = songPaths;
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Override
	public final int getCount() {
		return songPaths.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the index itself, not the path, so callers must look up songPaths by position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		convertView = view;
		holder = null;
		// A new row is inflated only when no recycled view is given; parent supplies layout
		// params, but attachToRoot is false so the list attaches the row itself.
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.item, parent, false);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder = new ViewHolder();

		holder.mainLayout = (RelativeLayout) convertView
				.findViewById(R.id.main_layout);
		// The row is a tenth of the screen tall with side margins of a fiftieth of the width, e.g.
		// 1920x1080 gives a 192 px row and 21 px margins.
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, screenHeight / 10);
		layoutParams1.leftMargin = screenWidth / 50;
		layoutParams1.rightMargin = screenWidth / 50;

		holder.mainLayout.setLayoutParams(layoutParams1);

		holder.songNameLayout = (RelativeLayout) convertView
				.findViewById(R.id.song_name_layout);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams3.leftMargin = screenWidth / 15;
		holder.songNameLayout.setLayoutParams(layoutParams3);

		holder.label = (TextView) convertView.findViewById(R.id.song_name);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		holder.label.setLayoutParams(layoutParams2);
		File file = new File(songPaths.get(position));
		// Shows only the last path segment, e.g. /music/a.mp3 becomes a.mp3.
		holder.label.setText(file.getName());

		holder.iconLayout = (RelativeLayout) convertView
				.findViewById(R.id.icon);
		// The icon is a square one tenth of the width, pinned to the right edge and centered
		// vertically.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth / 10, screenWidth / 10);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.rightMargin = screenWidth / 100;
		holder.iconLayout.setLayoutParams(layoutParams);

		return convertView;
	}

}
