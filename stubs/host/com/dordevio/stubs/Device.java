/*
 * Stand-in for the phone around the app, run under Robolectric: its external storage (with the
 * media-store stand-in over it), its network (none, or the publisher stand-in behind a proxy),
 * the launcher and activity stack, the touch screen, and what the screen shows. DeviceLauncher
 * drives it from a script; the tests drive it directly.
 */
package com.dordevio.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.phototovideoconverter.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class Device {

	/** How long settle lets the app run at most, for screens that never stop animating. */
	private static final long SETTLE_LIMIT_MS = 5000;
	private static final long STEP_MS = 50;

	/** One activity on the stack, with the request code it was started for (-1: none). */
	private static final class Task {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		boolean resumed;

		Task(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}

		Activity activity() {
			return controller.get();
		}
	}

	private final List<Task> stack = new ArrayList<Task>();
	/** Intents the app sent to other apps (a video player, a browser). */
	public final List<Intent> outsideIntents = new ArrayList<Intent>();
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
	private int toastsSeen;

	/**
	 * Readies the phone: storage is the external storage folder (null keeps Robolectric's own),
	 * feed is the publisher's folder to serve (null: the phone has no network).
	 */
	public Device(File storage, File feed) throws IOException {
		if (storage != null)
			ShadowEnvironment.setExternalStorageDirectory(storage.getAbsoluteFile().toPath());
		if (feed == null) {
			ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(manager).setActiveNetworkInfo(null);
		} else {
			PublisherServer.start(feed);
		}
		// AsyncTask work then runs at once on the calling thread inside execute, where a phone
		// runs doInBackground on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	/** Registers the media store over the storage as it is now, and starts the launcher activity. */
	public void launch() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
		startActivity(intent, -1);
		looper.idle();
		follow();
	}

	/** Lets the app run until it has nothing left to do, or for SETTLE_LIMIT_MS. */
	public void settle() {
		for (long waited = 0; waited < SETTLE_LIMIT_MS; waited += STEP_MS) {
			looper.idle();
			follow();
			if (looper.getNextScheduledTaskTime().isZero() && looper.isIdle())
				return;
			// The clock jumps ahead instead of passing. A 2000 ms delay that the app posts is
			// reached after 40 such steps with no real wait, where a phone would wait it out.
			looper.idleFor(Duration.ofMillis(STEP_MS));
		}
		follow();
	}

	/** The activity on top, or null once the app has finished. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
	}

	/** The dialog on top of the activity, or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing())
				return shown.get(i);
		return null;
	}

	private View screenRoot() {
		Dialog dialog = dialog();
		if (dialog != null)
			return dialog.getWindow().getDecorView();
		return top() == null ? null : top().getWindow().getDecorView();
	}

	/** The shown view with that id name on the top window, or null. */
	public View view(String idName) {
		View root = screenRoot();
		if (root == null)
			return null;
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
				RuntimeEnvironment.getApplication().getPackageName());
		View view = id == 0 ? null : root.findViewById(id);
		return view != null && view.isShown() ? view : null;
	}

	private View require(String idName) {
		View view = view(idName);
		if (view == null)
			throw new IllegalArgumentException("no view " + idName + " is shown");
		return view;
	}

	/** The text of the newest toast that was not reported yet, or null. */
	public String newToast() {
		// Only the latest toast's text is returned. If two toasts were shown since the last call,
		// the first is never reported, though a phone would show both in turn.
		if (ShadowToast.shownToastCount() == toastsSeen)
			return null;
		toastsSeen = ShadowToast.shownToastCount();
		return ShadowToast.getTextOfLatestToast();
	}

	public void tap(String idName) {
		touch(require(idName), 0, 50);
	}

	/** Taps (or holds, for a long press) item n of a list, grid or the sequence strip. */
	public void item(String idName, int n, boolean hold) {
		AdapterView<?> list = (AdapterView<?>) require(idName);
		// An AbsListView is scrolled with setSelection, which jumps straight to item n, where a
		// phone's finger would drag the list, so no scroll touches reach the app.
		if (list instanceof AbsListView && (n < list.getFirstVisiblePosition()
				|| n > list.getLastVisiblePosition())) {
			list.setSelection(n);
			settle();
		}
		View child = list.getChildAt(n - list.getFirstVisiblePosition());
		if (child == null)
			throw new IllegalArgumentException("item " + n + " of " + idName + " is not in view");
		touch(child, 0, hold ? 2 * ViewConfiguration.getLongPressTimeout() : 50);
	}

	/** Drags the view's content by dx pixels, then holds still before lifting the finger. */
	public void swipe(String idName, int dx) {
		touch(require(idName), dx, 200);
	}

	/** Flicks the view's content by dx pixels, lifting the finger while it still moves. */
	public void fling(String idName, int dx) {
		touch(require(idName), dx, 0);
	}

	/**
	 * Sets the text in one step, without the keyboard's key events or the focus change that typing
	 * on a phone would bring.
	 */
	public void type(String idName, String text) {
		((TextView) require(idName)).setText(text);
		settle();
	}

	/** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the showing alert. */
	public void button(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		settle();
	}

	public void back() {
		// Calls onBackPressed directly, without the key events a phone's back button sends, so
		// onKeyDown for the back key is never called.
		Dialog dialog = dialog();
		if (dialog != null)
			dialog.onBackPressed();
		else
			top().onBackPressed();
		settle();
	}

	/**
	 * A finger goes down at the view's centre, moves dx pixels in 10 ms steps, rests for holdMs
	 * and lifts.
	 */
	private void touch(View view, int dx, long holdMs) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = view.getRootView();
		long down = SystemClock.uptimeMillis();
		send(root, down, MotionEvent.ACTION_DOWN, x, y);
		int steps = Math.abs(dx) / 10;
		for (int i = 1; i <= steps; i++) {
			looper.idleFor(Duration.ofMillis(10));
			send(root, down, MotionEvent.ACTION_MOVE, x + dx * i / (float) steps, y);
		}
		if (holdMs > 0) {
			looper.idleFor(Duration.ofMillis(holdMs));
			if (dx != 0)
				send(root, down, MotionEvent.ACTION_MOVE, x + dx, y);
		}
		send(root, down, MotionEvent.ACTION_UP, x + dx, y);
		settle();
	}

	private static void send(View root, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		root.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Writes a picture of the top window. Robolectric draws no frames, so the window's drawing
	 * time is moved to now (views draw their animations at that time), and removed children kept
	 * for their animations are let go, as a phone's frames would have by now.
	 */
	public void shot(File file) throws IOException {
		View root = screenRoot();
		ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
				SystemClock.uptimeMillis());
		clearDisappearingChildren(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void clearDisappearingChildren(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			group.clearDisappearingChildren();
			for (int i = 0; i < group.getChildCount(); i++)
				clearDisappearingChildren(group.getChildAt(i));
		}
	}

	/** Plays the activity stack: starts what the app started, closes what it finished. */
	private void follow() {
		boolean changed = true;
		while (changed && !stack.isEmpty()) {
			changed = false;
			ShadowActivity.IntentForResult started;
			while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
				ComponentName component = started.intent.getComponent();
				if (component != null && component.getPackageName()
						.equals(RuntimeEnvironment.getApplication().getPackageName())) {
					startActivity(started.intent, started.requestCode);
					changed = true;
				} else {
					// Intents for other apps are only recorded, never opened, so this app stays on
					// top, where a phone would bring the other app forward and pause this one.
					outsideIntents.add(started.intent);
				}
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				Task task = stack.get(i);
				if (task.activity().isFinishing()) {
					finish(i);
					changed = true;
					break;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void startActivity(Intent intent, int requestCode) {
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Task below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null && below.resumed) {
			below.controller.pause();
			below.resumed = false;
		}
		// Every start pushes a new activity: launch modes and intent flags such as
		// FLAG_ACTIVITY_CLEAR_TOP are not honoured as a phone would honour them.
		Task task = new Task(Robolectric.buildActivity(type, intent), requestCode);
		stack.add(task);
		task.controller.setup();
		task.resumed = true;
		if (below != null)
			below.controller.stop();
	}

	private void finish(int index) {
		Task task = stack.remove(index);
		if (task.resumed)
			task.controller.pause();
		if (index == stack.size() && index > 0) {
			Task caller = stack.get(index - 1);
			caller.controller.restart();
			if (task.requestCode >= 0) {
				ShadowActivity finished = shadowOf(task.activity());
				shadowOf(caller.activity()).callOnActivityResult(task.requestCode,
						finished.getResultCode(), finished.getResultIntent());
			}
			caller.controller.resume();
			caller.resumed = true;
		}
		task.controller.stop();
		task.controller.destroy();
	}

	/** What the screen shows: the top window's shown views that have ids, toasts and dialogs. */
	public String describe() {
		StringBuilder out = new StringBuilder();
		if (top() == null)
			return out.append("(the app has finished)\n").toString();
		out.append("== ").append(top().getClass().getSimpleName()).append(" ==\n");
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("-- dialog --\n");
			if (dialog instanceof AlertDialog) {
				describeAlert((AlertDialog) dialog, out);
			}
		}
		describe(screenRoot(), 0, out);
		String toast = newToast();
		if (toast != null)
			out.append("toast: ").append(toast).append('\n');
		return out.toString();
	}

	/** The alert's buttons; its message is the shown view with the id message. */
	private static void describeAlert(AlertDialog alert, StringBuilder out) {
		String[] names = { "positive", "negative" };
		int[] which = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE };
		for (int i = 0; i < names.length; i++)
			if (alert.getButton(which[i]) != null && alert.getButton(which[i]).isShown())
				out.append("button ").append(names[i]).append(": ")
						.append(alert.getButton(which[i]).getText()).append('\n');
	}

	private static void describe(View view, int depth, StringBuilder out) {
		if (!view.isShown())
			return;
		boolean named = view.getId() > 0 && isAppId(view.getId());
		if (named || view instanceof TextView && view.getId() == android.R.id.message) {
			for (int i = 0; i < depth; i++)
				out.append("  ");
			out.append(view.getResources().getResourceEntryName(view.getId()));
			out.append(" (").append(view.getClass().getSimpleName()).append(')');
			if (view instanceof TextView)
				out.append(" \"").append(((TextView) view).getText()).append('"');
			if (view instanceof ImageView)
				out.append(hasImage((ImageView) view) ? " image" : " no image");
			if (view instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view;
				out.append(" items: ").append(list.getAdapter() == null ? 0 : list.getAdapter().getCount());
				out.append(", in view from ").append(list.getFirstVisiblePosition()).append(':');
				for (int i = 0; i < list.getChildCount(); i++)
					out.append(" [").append(texts(list.getChildAt(i), new StringBuilder()).toString().trim())
							.append(']');
				out.append('\n');
				return;
			}
			out.append('\n');
			depth++;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				describe(group.getChildAt(i), depth, out);
		}
	}

	private static boolean hasImage(ImageView view) {
		Drawable image = view.getDrawable();
		return image != null && !(image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap() == null);
	}

	private static boolean isAppId(int id) {
		return (id >>> 24) == 0x7f;
	}

	private static StringBuilder texts(View view, StringBuilder out) {
		if (view instanceof TextView)
			out.append(((TextView) view).getText()).append(' ');
		else if (view instanceof ImageView && hasImage((ImageView) view))
			out.append("image ");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}
}
