/*
 * A ScrollView that passes every scroll change to one optional listener and decides for itself
 * whether to take a gesture away from its child. The touch listener set up by the two-argument
 * constructor writes a lock flag on each touch it receives. setLock can also write that flag.
 * onInterceptTouchEvent reads the flag together with the distance moved since the last down event.
 */
package com.ixnetor.community.ui.widget.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ixnetor.common.util.LogUtils;

public class ZoneHeaderScrollView extends ScrollView {
	/**
	 * Single listener slot. Setting a new one replaces the old one, and null means scroll changes
	 * are not passed on.
	 */
	private OnScollChangedListener onScollChangedListener = null;

	/**
	 * Position of the latest ACTION_DOWN, in this view's coordinates, used as the origin for the
	 * drag distances.
	 */
	private float mDownPosX = 0;
	private float mDownPosY = 0;

	private boolean isLock = false;

	public ZoneHeaderScrollView(Context context) {
		super(context, null);
	}

	public ZoneHeaderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// lock once the content is scrolled to the very bottom
				if (getChildAt(0).getHeight() - getHeight() == getScrollY()) {
					LogUtils.debug("------setOnTouchListener--------");
					setLock(true);
				} else {
					setLock(false);
				}
				// Returning false leaves the event to ScrollView's own touch handling.
				return false;
			}
		});
	}

	public interface OnScollChangedListener {
		void onScrollChanged(ZoneHeaderScrollView scrollView, int x, int y, int oldX, int oldY);
	}

	public void setOnScollChangedListener(OnScollChangedListener oscl) {
		this.onScollChangedListener = oscl;
	}

	/* (non-Javadoc)
	* @see android.view.View#onScrollChanged(int, int, int, int)
	*/
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScollChangedListener != null) {
			onScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public void setLock(boolean lock) {
		isLock = lock;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final boolean intercept;
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:
				mDownPosX = x;
				mDownPosY = y;
				intercept = super.onInterceptTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Example: down at (100, 200) and move to (104, 230) give deltaX 4 and deltaY 30.
				// That is not inside the 10 px box and is mostly vertical, so it is intercepted
				// unless locked.
				final float deltaX = Math.abs(x - mDownPosX);
				final float deltaY = Math.abs(y - mDownPosY);
				// only intercept clear vertical drags while not locked
				if (deltaX < 10 && deltaY < 10) {
					intercept = false;
				} else if (deltaX > deltaY) {
					intercept = false;
				} else if (isLock) {
					intercept = false;
				} else {
					// The super result is discarded, but the call still lets ScrollView see the
					// event before this view takes the gesture.
					super.onInterceptTouchEvent(ev);
					intercept = true;
				}
				break;
			default:
				intercept = super.onInterceptTouchEvent(ev);
				break;
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);

	}

}
