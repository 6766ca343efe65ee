package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dordevio.util.ImageLoader;
import com.dordevio.util.SharedData;

/**
 * Grid of photo folders from SharedData.folders. Each cell's thumbnail comes from
 * SharedData.folderThumbIds at the same position.
 */
public final class FolderAdapter extends BaseAdapter {
	
	// required variables 
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Holds only the holder from the most recent getView call.
	 */
	private FolderViewHolder viewHolder;
	
	// screen data
	private int screenHeight;
	private int screenWidth;
	
	// temp data
	private String currentFolderName;
	
	public FolderAdapter(Context context) {
		this.context = context;
		imageLoader = new ImageLoader(this.context);

		// Display size is read once, so later rotation does not change cell sizes.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	@Override
	public int getCount() {
		return SharedData.folders.size();
	}

	@Override
	public Object getItem(int position) {
		return SharedData.folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
	    if (convertView == null) {  // if it's not recycled, initialize some attributes 
	    				
	    	convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.folder_item, viewGroup, false);
	    	viewHolder = new FolderViewHolder(this);
	    	
	    	// main layout 
	    	viewHolder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
	    	// A cell is a sixth of the screen height.
	    	LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight / 6);
	    	viewHolder.mainLayout.setLayoutParams(params);
	    	
	    	// thumb 
	    	viewHolder.thumb = (ImageView) convertView.findViewById(R.id.folder_thumb);
	    	// The thumbnail is a fifth by a seventh of the width with a fortieth as top margin,
	    	// e.g. 216x154 px and 27 px on a 1080 px screen.
	    	LayoutParams thumbParams = new LayoutParams(screenWidth / 5, screenWidth / 7);
	    	thumbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    	thumbParams.topMargin = screenWidth / 40;
	    	viewHolder.thumb.setLayoutParams(thumbParams);
	    	
	    	// folder name 
	    	viewHolder.nameText = (TextView) convertView.findViewById(R.id.folder_name);
	    	LayoutParams nameParams = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    	// Placing the name below the thumb needs the thumb view to have an id in the layout.
	    	nameParams.addRule(RelativeLayout.BELOW, viewHolder.thumb.getId());
	    	nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    	viewHolder.nameText.setLayoutParams(nameParams);
	    	
	    	convertView.setTag(viewHolder);
	        
	    } else { // recycle a view which is not needed, and load an image 
	        viewHolder = (FolderViewHolder) convertView.getTag();
	        
	    }
	   	    
	    // folderThumbIds and folders must be the same length and in the same order.
	    imageLoader.DisplayImage(SharedData.folderThumbIds.get(position), viewHolder.thumb);
	    currentFolderName = SharedData.folders.get(position).bucketName;
	    // The bucket's name, not its id, is shown. Names over 6 characters are cut to 5: a 12-item
	    // "Camera01" shows "Camer...(12)", while a 6-character name stays whole.
	    if (currentFolderName.length() > 6) {
	    	currentFolderName = currentFolderName.substring(0, 5);
	    }
	    viewHolder.nameText.setText(currentFolderName + "...(" + SharedData.folders.get(position).count + ")");
	    
		return convertView;
	}

}
