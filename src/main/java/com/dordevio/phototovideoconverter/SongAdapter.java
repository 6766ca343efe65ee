/*
 * Lists the files in MainActivity.videosFolder by name, one row per file. The constructor refills
 * the shared MainActivity.videoPaths list with absolute paths, and getCount and getView read that
 * same list. Anything else that changes the list therefore changes what the adapter shows. Each
 * row view is inflated once, sized from the screen's pixel dimensions and cached with a
 * SongViewHolder tag.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.File;

public final class SongAdapter extends BaseAdapter {

	private Context context;

	private int screenWidth;
	private int screenHeight;

	public SongAdapter(Context c) {
		this.context = c;

		// Clearing first means that building a new adapter replaces the earlier paths instead of
		// appending after them.
		MainActivity.videoPaths.clear();

		// Rows follow the order listFiles() returns, which is not guaranteed to be sorted. A
		// folder that cannot be listed gives no rows.
		File[] videos = MainActivity.videosFolder.listFiles();
		if (videos != null)
			for (File video : videos) {
				MainActivity.videoPaths.add(video.getAbsolutePath());
			}

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

	}

	@Override
	public int getCount() {
		return MainActivity.videoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position gives no item object, and getItemId below gives the same id 0 for every
		// row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SongViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new SongViewHolder(this);
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item, parent, false);
			
			// root layout 
			viewHolder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
			// A row is a tenth of the screen height with side margins of a fiftieth of its width;
			// on a 1080x1920 screen that is 192 pixels tall with 21-pixel margins.
			LayoutParams params = new LayoutParams( android.view.ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 10);
			params.leftMargin = screenWidth / 50;
			params.rightMargin = screenWidth / 50;
			viewHolder.mainLayout.setLayoutParams(params);
			
			// song name layout 
			viewHolder.songNameLayout = (RelativeLayout) convertView.findViewById(R.id.song_name_layout);
			LayoutParams songLayoutParams = new LayoutParams( android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			songLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			songLayoutParams.leftMargin = screenWidth / 15;
			viewHolder.songNameLayout.setLayoutParams(songLayoutParams);
			
			// song name 
			viewHolder.songNameText = (TextView) convertView.findViewById(R.id.song_name);
			LayoutParams songNameParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			viewHolder.songNameText.setLayoutParams(songNameParams);
			
			// icon layout 
			viewHolder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.icon);
			// The icon is a square a tenth of the screen width, 108 pixels on a 1080-wide screen.
			// It is aligned right and centred vertically, with a right margin of 10 pixels there.
			LayoutParams iconParams = new LayoutParams(screenWidth / 10, screenWidth / 10);
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
			iconParams.rightMargin = screenWidth / 100;
			viewHolder.iconLayout.setLayoutParams(iconParams);
			
			convertView.setTag(viewHolder);
	        
		} else {
	        viewHolder = (SongViewHolder) convertView.getTag();
	    }
		
		// Only the file's own name is shown, so a path ending in trip.mp4 shows trip.mp4.
		File f = new File(MainActivity.videoPaths.get(position));
		viewHolder.songNameText.setText(f.getName());
		
		return convertView;
	}

}
