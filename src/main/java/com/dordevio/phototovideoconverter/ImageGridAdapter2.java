/*
 * Adapter for a grid of photo thumbnails. Its cell count is the size of SharedData.imageIds at
 * construction. Each cell view is inflated once, sized from the screen dimensions and cached with
 * an ImageViewHolder tag. Every bind then restarts a scale-in animation and asks ImageLoader to
 * show the image id at that position.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.dordevio.util.ImageLoader;
import com.dordevio.util.SharedData;

/**
 * Grid of photo thumbnails taken from SharedData.imageIds.
 */
public final class ImageGridAdapter2 extends BaseAdapter { 
	
	// required variables 
	private Context context;
	private View rowView;
	private ImageLoader imageLoader;
	private ImageViewHolder viewHolder;
	private int mode;
	
	private int screenHeight, screenWidth;
	
	/**
	 * Fixed in the constructor; later changes to SharedData.imageIds do not change the number of
	 * cells.
	 */
	int count;

	public ImageGridAdapter2(Context c, int mode) {
		imageLoader = new ImageLoader(c);
		
		Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		context = c;
		
		this.mode = mode;
		

		// With no images the grid has zero cells, and a toast tells the user there are no photos.
		if(SharedData.imageIds.size() > 0){
			count = SharedData.imageIds.size();
		}else{
			count = 0;
			Toast.makeText(c, "There is no photos in your mobile!", Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Every position gives no item object, and getItemId below gives the same id 0 for every cell.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The rowView and viewHolder fields are overwritten on each call, so they hold only the
		// cell being bound.
		rowView = convertView;

		if (rowView == null) {
			rowView = ((Activity) context).getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
			viewHolder = new ImageViewHolder(this);

			// main layout
			viewHolder.mainLayout = (RelativeLayout) rowView.findViewById(R.id.main_layout);
			// A cell is half the screen width by a seventh of its height; on a 1080x1920 screen
			// that is 540 by 274 pixels, since integer division drops the remainder.
			LayoutParams params = new LayoutParams(screenWidth / 2, screenHeight / 7);
			viewHolder.mainLayout.setLayoutParams(params);
			viewHolder.mainLayout.setGravity(Gravity.CENTER);


			// image thumb
			viewHolder.image = (ImageView) rowView.findViewById(R.id.imageview);

			// The image reuses the size just set on the main layout, so it fills the whole cell.
			LayoutParams imageParams = new LayoutParams(viewHolder.mainLayout.getLayoutParams().width, viewHolder.mainLayout.getLayoutParams().height);
			viewHolder.image.setLayoutParams(imageParams);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ImageViewHolder) rowView.getTag();

		}

			// Grows the cell from zero to full size around its centre over one second. This runs
			// on every bind, including for recycled views.
			Animation growIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		        	growIn.setDuration(1000);
		        	rowView.setAnimation(growIn);

	        	// position stays below count, which was SharedData.imageIds' size at construction.
	        	imageLoader.DisplayImage(SharedData.imageIds.get(position), viewHolder.image);

		return rowView;
	}

}
