/*
 * Feeds the image-sequence grid. Each cell is a third of the screen wide and shows the thumbnail
 * whose id is at its position. The constructor keeps the caller's path and id lists by reference
 * rather than copying them, and callers install a new adapter after each change. The static
 * animateFirst scales in the cell at position 0 once. While animationMode is "addanimation", the
 * other cells slide in until AddAnimationEndListener changes the mode.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dordevio.util.ImageLoader;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
	private ArrayList paths = new ArrayList<>();
	private ArrayList thumbnailIds = new ArrayList<>();
	private ImageLoader imageLoader;
	private Context context;
	private int displayWidth;
	private int displayHeight;
	/**
	 * Static, so every adapter instance shares it; the first cell drawn at position 0 resets it.
	 */
	public static boolean animateFirst = false;
	String animationMode = "";

	@SuppressWarnings({ "rawtypes", "deprecation" })
	public ImageGridAdapter(
			Context context,
			ArrayList imagePaths,
			ArrayList imageIds,
			boolean imageFirst,
			String type)
	{

		this.imageLoader = new ImageLoader(context);
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		animationMode = type;
	        
		ImageGridAdapter.animateFirst = imageFirst;
		this.context = context;
		// These clears empty only the lists made by the field initialisers; the caller's lists
		// then replace them untouched.
		this.paths.clear();
		paths = imagePaths;
		this.thumbnailIds.clear();
		this.thumbnailIds = imageIds;
	
	}
	

	@Override
	public final int getCount() {
		// The count comes from the ids; paths is never read in this class.
		return this.thumbnailIds.size();
	}

	@Override
	public final Object getItem(int position) {
		// No item object or id is exposed; getView reads thumbnailIds directly.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		GridItemHolder holder;
		if (convertView == null) {
			holder = new GridItemHolder(this);
			// The cast means the adapter must be built with an Activity as its context.
			convertView = ((Activity)context).getLayoutInflater().inflate(
					R.layout.gridview_item,parent, false);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.main_layout);
			// A 1080-pixel display gives 360-pixel-wide cells with a 10-pixel left margin, so
			// three cells fill the width.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displayWidth /3, RelativeLayout.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.leftMargin = displayWidth/100;
			
			holder.layout.setLayoutParams(lp);

			holder.image = (ImageView) convertView.findViewById(R.id.imageview);
			
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
			holder.image.setLayoutParams(lp1);
			convertView.setTag(holder);
		} else {

			holder = (GridItemHolder) convertView.getTag();
			
		}

		// The ids sit in a raw list and are cast to Integer, so any other element type throws
		// here.
		imageLoader.DisplayImage((Integer) thumbnailIds.get(position), holder.image);


		// Clearing animateFirst makes the scale-in run once; redraws of position 0 afterward do
		// not scale again.
		if(position == 0 && animateFirst) {
			Animation scaleFirst = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleFirst.setDuration(500);
			
			convertView.setAnimation(scaleFirst);
			
			animateFirst = false;
		}else if(animationMode.equalsIgnoreCase("addanimation")) {
			// Each cell slides in from one cell width to the left. fillAfter holds the final
			// position, and the listener ends the mode so later redraws stay still.
			TranslateAnimation slide = new TranslateAnimation(-displayWidth/3, 0, 0, 0);
			slide.setDuration(300);
			slide.setFillAfter(true);
			
			
			slide.setAnimationListener(new AddAnimationEndListener(this));
			convertView.startAnimation(slide);
		}
		
		
		return convertView;
	}

	

}
