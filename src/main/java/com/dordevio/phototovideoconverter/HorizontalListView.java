/*
 * A horizontally scrolling adapter view that creates item views from the adapter as they come into
 * view and removes them as they leave. Touches reach it through the gesture and touch listeners
 * set in the constructor. A fling runs a Scroller whose position is applied in onLayout, and each
 * frame posts another layout until the Scroller stops. fill() then drops children that have left,
 * adds new ones on both sides and pins the strip so neither end shows a gap. scrollOffset follows
 * the Scroller's coordinate, so the difference between the two gives each frame's shift in pixels.
 */
package com.dordevio.phototovideoconverter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * The frame-sequence strip: lays its adapter's views out left to right and scrolls them on drag
 * and fling. Only the items in view are children; firstPosition is the adapter index of the
 * leftmost one.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/** Adapter index of the leftmost child. */
	int firstPosition;
	/** How far the strip is scrolled from its start, in pixels. */
	int scrollOffset;
	/** Set when the adapter's data changed: the next layout rebuilds the children in place. */
	boolean needSync;
	/** Set when a touch stopped a fling, so that touch is not taken as a tap as well. */
	boolean blockClicks;
	/** Set while a drag scrolls the strip, so that no parent takes the touch over. */
	boolean onlySrollingHorizontally;
	View.OnClickListener onClickListener;
	GestureDetector gestureDetector;

	private final Scroller scroller;
	/**
	 * A single observer instance, so the object unregistered from an old adapter is the same one
	 * that was registered.
	 */
	private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);
	/**
	 * Cached adapter count, refreshed only by calculateItemCount; fill trusts it rather than
	 * asking the adapter.
	 */
	private int itemCount;
	/** Left edge of the leftmost child. */
	private int childLeft;
	private int selectedPosition = INVALID_POSITION;
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	private OnScrollStateChangedListener scrollStateListener;
	private OnRunningOutOfDataListener runningOutOfDataListener;
	private boolean runningOutOfDataReported;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
		setOnTouchListener(new HorizontalListTouchListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(dataObserver);
		adapter = newAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		// Calls the observer directly so that swapping adapters, even to null, takes the same path
		// as a data notification.
		dataObserver.onInvalidated();
	}

	@Override
	public View getSelectedView() {
		// Gives null when the selection is unset or off screen, since getChildAt returns null for
		// an index out of range.
		return getChildAt(selectedPosition - firstPosition);
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	public void setSelection(int position) {
		// Only records the position; nothing scrolls or redraws.
		selectedPosition = position;
	}

	/** AdapterView refuses a plain click listener; taps outside the items go to this one. */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
		scrollStateListener = listener;
	}

	/** The listener hears once per data set when the last item comes into view. */
	public void setOnRunningOutOfDataListener(OnRunningOutOfDataListener listener) {
		runningOutOfDataListener = listener;
	}

	void calculateItemCount() {
		itemCount = adapter == null ? 0 : adapter.getCount();
	}

	/** Releases the pressed look of the item that a touch went down on. */
	void resetState() {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setPressed(false);
	}

	/** Forgets the children and the scroll, for a new data set. */
	void clearData() {
		removeAllViewsInLayout();
		firstPosition = 0;
		childLeft = 0;
		scrollOffset = 0;
		runningOutOfDataReported = false;
		// The Scroller is stopped before idle is announced, so a running fling cannot carry over
		// into the new data.
		scroller.forceFinished(true);
		changeScrollState(ScrollState.SCROLL_STATE_IDLE);
	}

	void changeScrollState(ScrollState newState) {
		// The listener hears only real changes; repeating the current state is silent.
		if (newState != scrollState && scrollStateListener != null)
			scrollStateListener.onScrollStateChanged(newState);
		scrollState = newState;
	}

	/** Moves the children left by dx pixels (right for a negative dx). */
	void adjustScroll(int dx) {
		// childLeft moves with the children so the next layout places them from the same edge.
		childLeft -= dx;
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).offsetLeftAndRight(-dx);
	}

	/** The index of the child under the point, or -1. */
	int getChildPositionOfPoint(int x, int y) {
		Rect hit = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(hit);
			if (hit.contains(x, y))
				return i;
		}
		return -1;
	}

	boolean onDown(MotionEvent e) {
		// A touch while the Scroller is still moving catches the fling, so it must not press or
		// click the item under it.
		blockClicks = !scroller.isFinished();
		scroller.forceFinished(true);
		int child = getChildPositionOfPoint((int) e.getX(), (int) e.getY());
		if (child >= 0 && !blockClicks)
			getChildAt(child).setPressed(true);
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Velocity is negated because a leftward fling must raise scrollOffset. The bounds are
		// effectively unlimited; the ends of the strip are enforced by fill, which stops the
		// Scroller through shift.
		scroller.fling(scrollOffset, 0, (int) -velocityX, 0, Integer.MIN_VALUE / 2,
				Integer.MAX_VALUE / 2, 0, 0);
		changeScrollState(ScrollState.SCROLL_STATE_FLING);
		// The layout pass is what advances the Scroller and moves the children.
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = super.dispatchTouchEvent(event);
		// While a drag is scrolling the strip, every event repeats the request, so an enclosing
		// scrolling view cannot take the gesture.
		if (onlySrollingHorizontally && getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		int action = event.getActionMasked();
		// At the end of a gesture the pressed looks are cleared. Idle is announced here only if no
		// fling runs; otherwise onLayout announces it when the fling stops.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			onlySrollingHorizontally = false;
			resetState();
			if (scroller.isFinished())
				changeScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
		return handled;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;
		if (needSync) {
			needSync = false;
			removeAllViewsInLayout();
			// Clamped because the new data may be shorter. With no children and firstPosition
			// equal to itemCount, the end check in fill shifts the content right and fillLeft
			// walks back into the data.
			firstPosition = Math.min(firstPosition, itemCount);
			runningOutOfDataReported = false;
		}
		if (scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			// Applies the Scroller's step since the last frame: an offset of 100 and a currX of
			// 130 move the children 30 px left.
			adjustScroll(x - scrollOffset);
			scrollOffset = x;
		}
		fill();
		// While the Scroller runs, HorizontalListLayoutRunnable is queued for the next frame; once
		// it stops, a fling is reported as ended.
		if (!scroller.isFinished())
			postOnAnimation(new HorizontalListLayoutRunnable(this));
		else if (scrollState == ScrollState.SCROLL_STATE_FLING)
			changeScrollState(ScrollState.SCROLL_STATE_IDLE);
	}

	/** Lays the children out from childLeft, drops those out of view and adds those coming in. */
	private void fill() {
		int width = getWidth();
		layoutChildren();
		// A child whose right edge is at or before 0 is wholly off the left. childLeft moves to
		// that right edge so the next child keeps its place.
		while (getChildCount() > 0 && getChildAt(0).getRight() <= 0) {
			childLeft = getChildAt(0).getRight();
			removeViewInLayout(getChildAt(0));
			firstPosition++;
		}
		while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() >= width)
			removeViewInLayout(getChildAt(getChildCount() - 1));
		// Right first, then left, so both edges are filled from the current children.
		fillRight(width);
		fillLeft();
		// Keeps the strip's ends in view: no gap after the last item, none before the first.
		int end = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : childLeft;
		// For example, if the last item ends at 500 in a strip 720 wide, shift(220) moves
		// everything right so it ends at 720, and fillLeft fills the opened space.
		if (firstPosition + getChildCount() >= itemCount && end < width) {
			shift(width - end);
			fillLeft();
		}
		// Runs after the end check, so when the items are narrower than the strip, the first item
		// is pinned at 0 and the gap falls on the right.
		if (firstPosition == 0 && childLeft > 0) {
			shift(-childLeft);
			fillRight(width);
		}
		// Fires once until clearData or a data change resets the flag, and at once when every item
		// fits, an empty adapter included.
		if (!runningOutOfDataReported && firstPosition + getChildCount() >= itemCount
				&& runningOutOfDataListener != null) {
			runningOutOfDataReported = true;
			runningOutOfDataListener.onRunningOutOfData();
		}
	}

	/**
	 * Moves the content right by dx, lowers scrollOffset to match, and stops any fling because an
	 * end has been reached.
	 */
	private void shift(int dx) {
		adjustScroll(-dx);
		scrollOffset -= dx;
		scroller.forceFinished(true);
	}

	private void layoutChildren() {
		// Places every child again from childLeft, which picks up any change in width.
		int x = childLeft;
		for (int i = 0; i < getChildCount(); i++)
			x = layoutChild(getChildAt(i), x);
	}

	private void fillRight(int width) {
		int right = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : childLeft;
		// next starts just past the last child and stops at the right edge or at the end of the
		// data.
		for (int next = firstPosition + getChildCount(); right < width && next < itemCount; next++)
			right = layoutChild(addChild(next, -1), right);
	}

	private void fillLeft() {
		while (childLeft > 0 && firstPosition > 0) {
			firstPosition--;
			// Index 0 puts the new view before the other children; it is measured first because
			// its width decides where its left edge goes.
			View child = addChild(firstPosition, 0);
			measureChild(child);
			childLeft -= child.getMeasuredWidth();
			layoutChild(child, childLeft);
		}
	}

	private View addChild(int position, int index) {
		// The adapter is never offered a view to reuse; convertView is always null.
		View child = adapter.getView(position, null, this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// measureChild reads params.width and params.height, so every child must carry params.
		if (params == null)
			params = generateDefaultLayoutParams();
		// Adding in layout avoids asking for another layout in the middle of this one.
		addViewInLayout(child, index, params, true);
		return child;
	}

	/** Measures and places the child with its left edge at x; returns its right edge. */
	private int layoutChild(View child, int x) {
		measureChild(child);
		child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
		return x + child.getMeasuredWidth();
	}

	private void measureChild(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// A fixed width is honoured exactly; match or wrap lets the child take its natural width,
		// since the strip sets no width limit.
		int widthSpec = params.width >= 0
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = getChildMeasureSpec(
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height);
		child.measure(widthSpec, heightSpec);
	}
}
