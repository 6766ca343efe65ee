/*
 * Runs the app's one screen, where the user browses the device's image folders and lists videos.
 * On start it makes sure the videos and temp folders exist under external storage and deletes
 * plain files left in temp. While no folders are loaded and `initialized` is false, it clears
 * `SharedData` and starts `LoadFoldersTask`. `getFolders` groups the media store's images by
 * bucket, and `refresh` fills `SharedData.imageIds` and `imagePaths` for one folder and gives the
 * grid a new adapter. Every view size is computed in `onCreate` from the screen's pixels, and each
 * listener set in `onStart` receives this activity so it can reach the package-visible fields.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dordevio.util.SharedData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Package-visible and public fields are the state that the listener and task classes, each built
 * with this activity, read and change. The static fields belong to the class, not to one instance,
 * so they keep their values across activity instances in the same process.
 */
public class MainActivity extends Activity {
	
	
	/**
	 * Filled elsewhere. The exit dialog reads entries 0 to 3 only when the list is non-null and
	 * holds at least four entries.
	 */
	public static List<AppInfo> appInfos;
	public static ArrayList<String> videoPaths = new ArrayList<String>();
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Set by `createVideoFolder` to `<external storage>/VideoConverter/videos`. The directory is
	 * created if it is missing.
	 */
	public static File videosFolder;
	private RelativeLayout headerLayout;
	private RelativeLayout buttonsLayout;
	RelativeLayout sequenceLayout;
	RelativeLayout gridLayout;
	RelativeLayout videoViewLayout;
	private RelativeLayout animationGridLayout;
	private ImageButton videosButton;
	private ImageButton optionButton;
	private ImageButton videoButton;
	private ImageButton createVideoButton;
	private ImageButton clearAllButton;
	HorizontalListView sequenceList;
	private GridView gridView;
	EditText framerateEdit, filenameEdit;
	RelativeLayout createVideoLayout;
	
	private RelativeLayout createLayout;
	private RelativeLayout createOptionsLayout;
	private RelativeLayout framerateLayout;
	private RelativeLayout filenameLayout;
	private RelativeLayout musicLayout;
	private TextView filenameText;
	private TextView framerateText;
	private int screenHeight;

	
	int screenWidth;
	
	private ListView videosListView;
	ListView folderListView;
	/**
	 * Index into `SharedData.folders`. `onStart` resets it to 0 whenever it starts a fresh folder
	 * load.
	 */
	int position;
	private FolderInfo currentFolder;
	int count = 0;
	String outputName;
	Button musicButton;
	
	ProgressDialog loadingDialog;
	ProgressDialog processingDialog;
	boolean videoViewShown = false;
	boolean createVideoShown = false;
	
	/**
	 * Built from the external storage path when the activity is constructed. `createDirectory`
	 * creates it, and `onStart` deletes the plain files inside it.
	 */
	File tempFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/VideoConverter/temp");

	boolean converting = false;
	private Animation blinkAnimation;
	Dialog exitDialog;
	InterstitialAd interstitialAd;
	RelativeLayout mainLayout;
	RelativeLayout folderLayout;
	private AdView bannerAdView;
	private ConnectionDetector cd;
	float scale;
	float frameRate;

	/**
	 * Taken from `DisplayMetrics` in `onCreate`, and used only to size the exit dialog.
	 */
	private int pixelHeight;

	private int pixelWidth;

	FFmpegInvoke ffmpeg = new FFmpegInvoke();
	/**
	 * While true, `onStart` skips clearing and reloading the folders. `onStart` sets it once the
	 * listeners are attached, and `onActivityResult` sets it after a music file is picked.
	 */
	private boolean initialized = false;
	private ArrayList pendingImages = new ArrayList();
	private ArrayList pendingPaths = new ArrayList();
	private ArrayList selectedPaths = new ArrayList();
	private ArrayList selectedNames = new ArrayList();
	ArrayList<Integer> imageIds = new ArrayList<Integer>();
	ArrayList<String> imagePaths = new ArrayList<String>();
    
	 String nativeLibPath = "/data/data/com.dordevio.phototovideoconverter/lib/libvideokit.so";
	/**
	 * Checked once in `onCreate`. It decides whether the app list is fetched and whether the exit
	 * dialog's icons get positions and click listeners.
	 */
	private Boolean isInternetPresent = false;

	/**
	 * Holds at most one `Tracker` per `TrackerType`. Trackers are created on first request and
	 * reused afterwards.
	 */
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	/**
	 * Synchronized so that two callers cannot both find a type missing and create two trackers for
	 * it. Every type is built from the same `R.xml.app_tracker` configuration; only the map key
	 * differs.
	 */
	private synchronized Tracker getTracker(
			TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

			Tracker t = analytics.newTracker(R.xml.app_tracker);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}
	
	/**
	 * Slides the create-video panel right by one full screen width over 1.5 s and makes the main
	 * and sequence layouts visible again. `startAnimation` then replays the scale-in on the
	 * sequence, folder and grid layouts.
	 */
	public void backAnimation(){
		Animation slideOut = new TranslateAnimation(0,screenWidth, 0, 0);
		slideOut.setDuration(1500);
		slideOut.setAnimationListener(new HideOnAnimationEndListener(this));
		createVideoLayout.setAnimation(slideOut);
		mainLayout.setVisibility(View.VISIBLE);
		sequenceLayout.setVisibility(View.VISIBLE);
		startAnimation();
	}
	
	/**
	 * `mkdirs` also creates the missing parent directories, such as `VideoConverter`.
	 */
	public void createDirectory(){
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
	}
	}
	public void createVideoFolder(){
		videosFolder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/VideoConverter/videos");
		if (!videosFolder.exists()) {

			videosFolder.mkdirs();
		}
	}
	/**
	 * Walks every external image row once. The first acceptable row of each unseen bucket id
	 * creates a `FolderInfo` and records the `_ID` of that bucket's first image as its thumbnail.
	 * Each later row of a known bucket adds 1 to that folder's count. For example, rows from
	 * buckets A, A, B, A give two folders, with A's count raised twice.
	 */
	public void getFolders(){
		String[] projection = { Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };

		Cursor myCursor = managedQuery(Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		startManagingCursor(myCursor);
		ArrayList alreadyAdded = new ArrayList();
		if (myCursor != null) {
			// Each row is one image. A new `FolderInfo` is built for every row, but it is kept
			// only when its bucket is new and accepted.
			while (myCursor.moveToNext()) {

				currentFolder = new FolderInfo();
				count=0;
				int bucketColumn = myCursor.getColumnIndex(Media.BUCKET_ID);
				// Folders are matched, and later queried, by bucket id; the display name is only
				// shown.
				currentFolder.bucketId = myCursor.getString(bucketColumn);

				// `alreadyAdded` and `SharedData.folders` grow together, so a bucket's index in
				// one is its index in the other. That holds only if `SharedData.folders` is empty
				// when this method starts. A bucket whose first row is a PNG is not recorded, so
				// its next row is tested again and can still register it.
				if (!alreadyAdded.contains(currentFolder.bucketId)) {
					String imagePath = myCursor
							.getString(myCursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					File imageFile = new File(imagePath);
					String name = imageFile.getName();
					// a folder is only listed when the image that first reveals it is not a PNG
					if (!name.contains(".png"))
					{
						alreadyAdded.add(currentFolder.bucketId);

						int displayName = myCursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
						currentFolder.bucketName = myCursor.getString(displayName);
						// Limits the query to this bucket. For a bucket id of 12345 the clause is
						// `bucket_id = "12345"`. A null id or the id "All" gives a null clause,
						// which matches every image.
						String whereClause = (currentFolder.bucketId != null && !currentFolder.bucketId.equals("All"))? Media.BUCKET_ID + " = " + "\"" + currentFolder.bucketId + "\"": null;
						String[] projection2 = { Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID };
						Cursor myCursor2 = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection2, whereClause, null, null);
						// Only the first row of the bucket is read, and the cursor is closed after
						// it. Its _ID becomes the folder's thumbnail, and nothing is added when the
						// bucket query returns no rows.
						if (myCursor2.moveToFirst()) {

							int mediaColumn = myCursor2.getColumnIndex(Media._ID);
							int imageId = myCursor2.getInt(mediaColumn);
							SharedData.folderThumbIds.add(Integer.valueOf(imageId));


						}
						myCursor2.close();

						SharedData.folders.add(currentFolder);

					}        
				}   
				else {  
					// based on name position get the count++ value  
					int pos = alreadyAdded.indexOf(currentFolder.bucketId);  
					// update count for folder   
					SharedData.folders.get(pos).count += 1;  
				}      
			}	
		}          
	}
	/**
	 * Request code 100 returns from the music picker with a "songIndex" extra, which indexes
	 * `MusicList.songPaths`. The chosen file goes to the static `OutputDirectory.musicFile`, and
	 * the music button shows its name. Any other code, or a result other than OK, is only passed
	 * on to super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
				Bundle bundle = data.getExtras();
				int songIndex = bundle.getInt("songIndex");
				String sPath = MusicList.songPaths.get(songIndex);
				OutputDirectory.musicFile = new File(sPath);
				initialized=true;
			String name = OutputDirectory.musicFile.getName();
				musicButton.setText(name);
				
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back first closes the create-video panel if it is visible, otherwise the video panel, and
	 * only when neither is showing opens the exit dialog. Any exception thrown here is caught and
	 * dropped, so the press then does nothing.
	 */
	@Override
	public void onBackPressed() {
		try {
			 if (createVideoLayout.getVisibility() == View.VISIBLE) {
					createVideoShown = false;
					backAnimation();

				}
		else if (videoViewLayout.getVisibility() == View.VISIBLE) {
					videoViewShown = false;
					// The panel slides left by one screen width over 1 s, and it is set to `GONE`
					// right after the slide is attached.
					final Animation slideOut = new TranslateAnimation(0, -screenWidth, 0, 0);
					slideOut.setDuration(1000);
					videoViewLayout.setAnimation(slideOut);
					videoViewLayout.setVisibility(View.GONE);

				} else {
					interstitialAd=null;
					// With `setCancelable(false)`, neither the back key nor a touch outside closes
					// the dialog. Only the listeners attached at the end of this branch act on it.
					exitDialog = new Dialog(this);
					exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					exitDialog.setContentView(R.layout.exit_layout);
					exitDialog.setCancelable(false);
					exitDialog.show();
										
					
					RelativeLayout rootLayout = (RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
					LinearLayout appsbglayout = (LinearLayout) exitDialog.findViewById(R.id.appsbg);
			        ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
			        ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);
			        ImageView app1 = (ImageView) exitDialog.findViewById(R.id.app1);
			        ImageView app2 = (ImageView) exitDialog.findViewById(R.id.app2);
			        ImageView app3 = (ImageView) exitDialog.findViewById(R.id.app3);
			        ImageView app4 = (ImageView) exitDialog.findViewById(R.id.app4);
			        TextView app1name = (TextView) exitDialog.findViewById(R.id.app1name);
			        TextView app2name = (TextView) exitDialog.findViewById(R.id.app2name);
			        TextView app3name = (TextView) exitDialog.findViewById(R.id.app3name);
			        TextView app4name = (TextView) exitDialog.findViewById(R.id.app4name);
			        // App names are filled only when at least four entries exist. Otherwise the
			        // labels keep their layout text.
			        if(appInfos!=null && appInfos.size() >=4){
			        app1name.setText(appInfos.get(0).getAppName());
			        app2name.setText(appInfos.get(1).getAppName());
			        app3name.setText(appInfos.get(2).getAppName());
			        app4name.setText(appInfos.get(3).getAppName());
			        }
					// Dialog parts are scaled from a 480 x 800 design. Multiplying before dividing
					// keeps integer precision. On a 1080 x 1920 screen the root is 1080*450/480 =
					// 1012 wide and 1920*750/800 = 1800 high.
					rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
							pixelWidth*450/480, pixelHeight*750/800));
			        
					// The exit button is 300 x 115 design units at (60, 450), and the cancel
					// button is 300 x 125 at (60, 550). For a 480-wide screen these values are
					// used as they are.
					RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(pixelWidth*300/480, pixelHeight*115/800);
					l.setMargins(pixelWidth*60/480, pixelHeight*450/800, 0, 0);
					exit.setLayoutParams(l);
					l = new RelativeLayout.LayoutParams(pixelWidth*300/480, pixelHeight*125/800);
					l.setMargins(pixelWidth*60/480, pixelHeight*550/800, 0, 0);
					cancel.setLayoutParams(l);
					// The app panel spans the full width and is `pixelWidth / 1.1` high. For 1080
					// wide that is 981.
					l = new RelativeLayout.LayoutParams(pixelWidth, (int)(pixelWidth / 1.1));
					l.setMargins(pixelWidth / 50, 0, pixelWidth / 50, 0);
					appsbglayout.setLayoutParams(l);
					
			        // Places the four icons in a 2 x 2 grid, each a third of the width by a fifth
			        // of the height. The right column is shifted by half the width, and the bottom
			        // row is moved down by a fifth of the height. Without internet the icons keep
			        // their layout positions.
			        if(isInternetPresent)
			        {
			        l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins(pixelWidth / 20, pixelWidth / 9, 0, 0);
					
					app1.setLayoutParams(l);
					l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins(pixelWidth / 20 + pixelWidth / 2,
							pixelWidth / 9, 0, 0);
					
					app2.setLayoutParams(l);
					l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins(pixelWidth / 20, pixelWidth / 9 + pixelHeight
							/ 5, 0, 0);
					
					app3.setLayoutParams(l);
					l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins(pixelWidth / 20 + pixelWidth / 2, pixelWidth
							/ 9 + pixelHeight / 5, 0, 0);
					
					app4.setLayoutParams(l);
			        }
			        // Labels are positioned in every case. The top row is 15 px down, and the
			        // bottom row is at `pixelHeight / 2.1`, which is 914 for a height of 1920.
			        l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins(pixelWidth / 25, 15, 0, 0);				
					app1name.setLayoutParams(l);
					l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins(pixelWidth / 25 + pixelWidth / 2, 15, 0, 0);
					app2name.setLayoutParams(l);
					l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins(pixelWidth / 25, (int)(pixelHeight/2.1), 0, 0);
					app3name.setLayoutParams(l);
					l = new RelativeLayout.LayoutParams(pixelWidth / 3,
							pixelHeight / 5);
					l.setMargins((pixelWidth / 25) + pixelWidth / 2, (int)(pixelHeight/2.1), 0, 0);
					app4name.setLayoutParams(l);
					// All four icons share the single `blinkAnimation` instance, so they pulse in
					// step.
					if(appInfos!=null && appInfos.size() >=4){
					app1.setImageBitmap(appInfos.get(0).getImage());
					app2.setImageBitmap(appInfos.get(1).getImage());
					app3.setImageBitmap(appInfos.get(2).getImage());
					app4.setImageBitmap(appInfos.get(3).getImage());
					
					app1.startAnimation(blinkAnimation);
					app2.startAnimation(blinkAnimation);
					app3.startAnimation(blinkAnimation);
					app4.startAnimation(blinkAnimation);
					}
					
					// Icons become clickable only when both an internet connection and at least
					// four entries are present.
					if(isInternetPresent && appInfos !=null && appInfos.size()>=4){
					app1.setOnClickListener(new AppIcon1ClickListener(this));
					app2.setOnClickListener(new AppIcon2ClickListener(this));
					app3.setOnClickListener(new AppIcon3ClickListener(this));
					app4.setOnClickListener(new AppIcon4ClickListener(this));
				}
					cancel.setOnClickListener(new DismissClickListener(this));	
					exit.setOnClickListener(new DismissAndFinishClickListener(this));

				}
		} catch (Exception e) {
		}
	}

	/**
	 * Sizes every view as a fraction of `screenWidth` and `screenHeight` instead of using XML
	 * sizes. For example, on a 1080 x 1920 screen the header and button rows are each 1920/15 =
	 * 128 high, and each of the three buttons is 360 wide. A layout sized here must be looked up
	 * before its children's sizes are derived from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The diagonal in inches comes from the pixel counts divided by dpi. At 1080 x 1920 and
		// 420 dpi that is sqrt(2.57² + 4.57²) ≈ 5.24. The value is only logged.
		double wi = dm.widthPixels / dm.xdpi;
		double hi = dm.heightPixels / dm.ydpi;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		double screenInches = Math.sqrt(x + y);


		Log.d("debug", "Screen inches : " + screenInches);

		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 15);
		headerLayout.setLayoutParams(param);
		videosButton = (ImageButton) findViewById(R.id.videos_button);
		RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(
				screenWidth / 6, RelativeLayout.LayoutParams.MATCH_PARENT);
		videosButton.setLayoutParams(param5);
		optionButton = (ImageButton) findViewById(R.id.option_button);
		param5 = new RelativeLayout.LayoutParams(screenWidth / 6,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		optionButton.setLayoutParams(param5);
		buttonsLayout = (RelativeLayout) findViewById(R.id.buttons_layout);
		param = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 15);
		param.addRule(RelativeLayout.BELOW, headerLayout.getId());
		param.topMargin = screenWidth / 100;
		param.leftMargin = screenWidth / 100;
		param.rightMargin = screenWidth / 100;
		buttonsLayout.setLayoutParams(param);
		// The three action buttons are each a third of the width and are chained left to right
		// with `RIGHT_OF`. The next two copy the video button's width and height through the
		// `LayoutParams` copy constructor.
		videoButton = (ImageButton) findViewById(R.id.video_button);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				screenWidth / 3, buttonsLayout.getLayoutParams().height);
		videoButton.setLayoutParams(param1);
		createVideoButton = (ImageButton) findViewById(R.id.create_video_button);
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
				videoButton.getLayoutParams());
		param2.addRule(RelativeLayout.RIGHT_OF, videoButton.getId());
		createVideoButton.setLayoutParams(param2);
		clearAllButton = (ImageButton) findViewById(R.id.clear_all);
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				videoButton.getLayoutParams());
		param3.addRule(RelativeLayout.RIGHT_OF, createVideoButton.getId());
		clearAllButton.setLayoutParams(param3);
		sequenceLayout = (RelativeLayout) findViewById(R.id.sequence_images_layout);
		RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 6);
		param4.addRule(RelativeLayout.BELOW, buttonsLayout.getId());
		param4.topMargin = screenWidth / 100;
		param4.leftMargin = screenWidth / 100;
		param4.rightMargin = screenWidth / 100;
		sequenceLayout.setLayoutParams(param4);
		// The list is slightly shorter than its layout (height/6.5 against height/6) and is
		// centred vertically inside it.
		sequenceList = (HorizontalListView) findViewById(R.id.sequence_list);
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				screenWidth, (int)(screenHeight / 6.5));
		l.addRule(RelativeLayout.CENTER_VERTICAL);
		sequenceList.setLayoutParams(l);
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		param1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		param1.addRule(RelativeLayout.BELOW, sequenceLayout.getId());
		param1.topMargin = screenWidth / 100;
		mainLayout.setLayoutParams(param1);
		folderLayout = (RelativeLayout) findViewById(R.id.list_folders_layout);
		// The folder column is width/3.5 wide (308 px for 1080), and the grid layout is placed to
		// its right.
		param1 = new RelativeLayout.LayoutParams((int)(screenWidth / 3.5), screenHeight);

		param1.leftMargin = screenWidth / 100;

		param1.bottomMargin = screenWidth / 100;
		folderLayout.setLayoutParams(param1);
		folderListView = (ListView) findViewById(R.id.folder_listview);
		folderListView.setCacheColorHint(Color.TRANSPARENT);
		folderListView.setVerticalScrollBarEnabled(false);
		gridLayout = (RelativeLayout) findViewById(R.id.gridview_layout);
		
		 param1 = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		param1.addRule(RelativeLayout.RIGHT_OF,folderLayout.getId());
		param1.leftMargin = screenWidth / 100;
		param1.rightMargin = screenWidth / 100;
		param1.bottomMargin = screenWidth / 100;
		gridLayout.setLayoutParams(param1);
		gridLayout.setGravity(Gravity.CENTER);
				animationGridLayout = (RelativeLayout) findViewById(R.id.animation_gridview);
		gridView = (GridView) findViewById(R.id.gridview);
		RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
		RelativeLayout.LayoutParams.MATCH_PARENT);
		l3.leftMargin = screenWidth / 50;
		l3.topMargin = screenWidth / 50;
		l3.rightMargin =  screenWidth / 50;
		l3.bottomMargin =  screenWidth / 50;
		gridView.setLayoutParams(l3);
		gridView.setVerticalSpacing(screenWidth / 50);
		gridView.setHorizontalSpacing(screenWidth /50);
		createVideoLayout = (RelativeLayout) findViewById(R.id.createvideo);
		createVideoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		createOptionsLayout = (RelativeLayout) findViewById(R.id.create_options_layout);
		l3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		l3.topMargin = screenHeight/5;
		createOptionsLayout.setLayoutParams(l3);
		musicLayout = (RelativeLayout) findViewById(R.id.music_layout);
		l3 = new RelativeLayout.LayoutParams((int)(screenWidth/1.2), screenHeight / 6);
		musicLayout.setLayoutParams(l3);
		musicButton = (Button) findViewById(R.id.music_editext);
		l3 = new RelativeLayout.LayoutParams((int)(screenWidth/1.2), screenHeight / 6);
		l3.addRule(RelativeLayout.CENTER_IN_PARENT);
		musicButton.setLayoutParams(l3);
		musicButton.setText("Select Music File...");
		musicButton.setClickable(false);
		framerateLayout = (RelativeLayout) findViewById(R.id.framerate_layout);
		l3 = new RelativeLayout.LayoutParams(musicLayout.getLayoutParams().width, screenHeight / 13);
		l3.addRule(RelativeLayout.BELOW, musicLayout.getId());
		l3.topMargin = screenWidth/50;
		framerateLayout.setLayoutParams(l3);
		framerateText = (TextView) findViewById(R.id.framerate_text);
		l3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		l3.addRule(RelativeLayout.CENTER_VERTICAL);
		framerateText.setLayoutParams(l3);
		framerateText.setTextSize(20f);
		framerateText.setGravity(Gravity.CENTER);
		framerateEdit = (EditText) findViewById(R.id.framerate_editText);
		l3 = new RelativeLayout.LayoutParams(framerateLayout.getLayoutParams().width, framerateLayout.getLayoutParams().height);
		l3.addRule(RelativeLayout.RIGHT_OF, framerateText.getId());
		framerateEdit.setLayoutParams(l3);
		// These defaults stand until the user edits the fields: frame rate 9 and file name "Demo".
		framerateEdit.setText("9");
		filenameLayout = (RelativeLayout) findViewById(R.id.filename_layout);
		l3 = new RelativeLayout.LayoutParams(musicLayout.getLayoutParams().width, screenHeight / 13);
		l3.addRule(RelativeLayout.BELOW, framerateLayout.getId());
		l3.topMargin = screenWidth/50;
		filenameLayout.setLayoutParams(l3);
		filenameText = (TextView) findViewById(R.id.filename_text);
		l3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		l3.addRule(RelativeLayout.CENTER_VERTICAL);
		filenameText.setLayoutParams(l3);
		filenameText.setTextSize(20f);
		filenameEdit = (EditText) findViewById(R.id.filename_edittext);
		l3 = new RelativeLayout.LayoutParams(filenameLayout.getLayoutParams().width, filenameLayout.getLayoutParams().height);
		l3.addRule(RelativeLayout.RIGHT_OF, filenameText.getId());
		filenameEdit.setLayoutParams(l3);
		filenameEdit.setText("Demo");
		createLayout = (RelativeLayout) findViewById(R.id.create);
		l3 = new RelativeLayout.LayoutParams(musicLayout.getLayoutParams().width, screenHeight / 13);
		l3.addRule(RelativeLayout.BELOW, filenameLayout.getId());
		l3.topMargin = screenHeight/25;
		createLayout.setLayoutParams(l3);
		videoViewLayout = (RelativeLayout) findViewById(R.id.video_view);
		param1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		param1.addRule(RelativeLayout.BELOW, headerLayout.getId());
		videoViewLayout.setLayoutParams(param1);
		videosListView = (ListView) findViewById(R.id.videos_listview);
		
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		pixelHeight = (metrics.heightPixels);
		pixelWidth = (metrics.widthPixels);		
		
		// Shrinks to 90% around the view's centre and back, reversing every 300 ms without end. It
		// is used on the exit dialog's app icons.
		blinkAnimation = new ScaleAnimation(1.0f, 0.9f,
				1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		blinkAnimation.setDuration(300);
		blinkAnimation.setInterpolator(new LinearInterpolator());
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();

		if(isInternetPresent)
		{
			// The app list for the exit dialog is fetched only when a connection was detected.
			new FetchAppsTask(this).execute("");
		
		
		}
		// Preload the interstitial ad after creating an instance

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialAdUnitId);

		interstitialAd.setAdListener(new InterstitialAdListener2(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		// The returned tracker is discarded. The call only ensures the app tracker exists before
		// use.
		getTracker(TrackerType.APP_TRACKER);
	}

	/**
	 * Clearing the static folder list means the next instance's `onStart` finds it empty and runs
	 * its setup block.
	 */
	@Override
	protected void onDestroy() {
		SharedData.folders.clear();

		super.onDestroy();
	}
	@Override
	protected void onResume() {
		
		// Each resume builds a new banner AdView in place of the last one, which is taken out of
		// the banner layout and destroyed. Any failure is caught and ignored so the screen still
		// resumes.
		try {
			if (bannerAdView != null) {
				((LinearLayout) findViewById(R.id.banner)).removeView(bannerAdView);
				bannerAdView.destroy();
			}
			bannerAdView = new AdView(this);
			bannerAdView.setAdSize(AdSize.BANNER);
			bannerAdView.setAdUnitId(bannerAdUnitId);
			 
			  // Add the AdView to the view hierarchy.
			  LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			  layout.addView(bannerAdView);
			  AdRequest ad = new AdRequest.Builder().build();
			  bannerAdView.loadAd(ad);
		} catch (Exception e) {
			
		}
		
		super.onResume();
	}

	/**
	 * All setup runs only while `SharedData.folders` is empty. That includes folder creation, the
	 * temp cleanup and attaching listeners. A restart with folders already loaded reattaches
	 * nothing and keeps the listeners set earlier on this instance.
	 */
	@Override
	public void onStart() {
		Log.e("onstart", "" + SharedData.folders.size());
		if (SharedData.folders.size() == 0) {
			createVideoFolder();
			// clear leftover temporary files
	if (tempFolder != null) {
	      createDirectory();
	  // Only plain files are deleted. Subfolders inside temp are left in place, and nothing is
	  // deleted when the folder cannot be listed (storage that cannot be read or written).
	  File[] children = tempFolder.listFiles();
	  if (children != null)
	    for (File child : children) {
	      if (child.isFile()) {
	        child.delete();
	      }
	    }};
			// The shared lists are cleared before the load task refills them, and `position`
			// returns to 0. `startAnimation` scales in the panels while the load runs.
			if(!initialized){
			SharedData.folders.clear();
			SharedData.folderThumbIds.clear();
			new LoadFoldersTask(this).execute();
			position = 0;
			startAnimation();
			}
			folderListView.setOnItemClickListener(new ScaleItemClickListener(
					this));
			clearAllButton.setOnClickListener(new ClearButtonListener(this));
			gridView.setOnItemClickListener(new AddImageClickListener(this));
			musicLayout.setOnClickListener(new OpenMusicClickListener(this));
			videosListView.setOnItemClickListener(new VideoItemClickListener(
					this));
			videosListView
					.setOnItemLongClickListener(new DeleteItemLongClickListener(
							this));
			createVideoButton.setOnClickListener(new CreateVideoClickListener(
					this));
			sequenceList.setOnItemLongClickListener(new RemoveImageLongClickListener(this));
			initialized = true;
			createLayout.setOnClickListener(new SubmitClickListener(this));
			videoButton.setOnClickListener(new PanelToggleClickListener(this));

		}
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}
	@Override
	public void onStop(){
	  super.onStop();

	  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Replaces `SharedData.imageIds` and `imagePaths` with every image in the folder at that
	 * index, then gives the grid a fresh adapter for that index. With no folders the clause is
	 * null and all images are listed. The parameter hides the `position` field, which stays
	 * unchanged.
	 */
	public void refresh(int position) {
		SharedData.imageIds.clear();
		SharedData.imagePaths.clear();

		String bucketId = SharedData.folders.isEmpty() ? null : SharedData.folders.get(position).bucketId;
		String whereClause = (bucketId != null && !bucketId.equals("All")) ? Media.BUCKET_ID
				+ " = " + "\""
				+ bucketId + "\""
				: null;
		String[] projection2 = { Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID };
		// The rows are copied into the shared lists, so the cursor is closed once they are read.
		Cursor myCursor2 = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
				projection2, whereClause, null, null);
		if (myCursor2.moveToFirst()) {
			do {
				int mediaColumn = myCursor2
						.getColumnIndex(Media._ID);
				int imageId = myCursor2.getInt(mediaColumn);
				SharedData.imageIds.add(Integer.valueOf(imageId));
				String path = myCursor2
						.getString(myCursor2
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				SharedData.imagePaths.add(path);
			} while (myCursor2.moveToNext());
		}
		myCursor2.close();
		gridView.setAdapter(new ImageGridAdapter2(this, position));
	}
	
	/**
	 * Each view gets its own `ScaleAnimation` from 0 to full size around its centre over 1.5 s.
	 */
	public void startAnimation(){
		Animation a = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(1500);
		sequenceLayout.setAnimation(a);
        Animation b = new ScaleAnimation( 0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        b.setDuration(1500);
        folderLayout.setAnimation(b);
        Animation c = new ScaleAnimation( 0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        c.setDuration(1500);
        gridLayout.setAnimation(c);
	}
	/**
	 * A new adapter is set on each call so the list rebuilds from current data.
	 */
	public void videoRefresh(){
		videosListView.setAdapter(new SongAdapter(this));
	}
	
}
