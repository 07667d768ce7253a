/*
 * Shows at most three adapter items as stacked full-size cards and moves them by touch or through
 * TopCardListener. Each layout pass throws away the children and rebuilds them from items 0 to 2,
 * adding item 0 last so it sits on top; the pass is skipped while a fly-out animation runs.
 * Dragging moves and tilts only the top card and reports progress through onScroll, and on release
 * the card either springs back or flies out. When the fly-out ends, the listener must remove item
 * 0 from its data, it is then told which side the card left by, and a new layout shows the next
 * cards.
 */
package com.ixnetor.community.ui.widget.flingCards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A stack of cards from an adapter (item 0 on top). The top card can be dragged; let go past a quarter of the
 * width it flies out to that side, the listener is told and removes the item, and the next card comes up.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    /**
     * No card is created beyond this count, and the count also sets the threshold for
     * onAdapterAboutToEmpty.
     */
    private static final int MAX_VISIBLE = 3;
    private Adapter adapter;
    private onFlingListener flingListener;
    /**
     * A single instance per view, so callers can fling the current top card from code.
     */
    private final TopCardListener topCardListener = new TopCardListener();
    /**
     * The last child added, which is item 0's card, or null when the adapter is empty.
     */
    private View topCard;
    /**
     * X of the last ACTION_DOWN; drag distance is measured from it.
     */
    private float downX;
    /**
     * True from the start of a fly-out until its animation ends. While it is set, layout is
     * skipped and touches are ignored, so the flying card is neither rebuilt nor dragged.
     */
    private boolean flying;
    /**
     * Any data change or invalidation only requests a layout, and the layout rebuilds the stack
     * from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(onFlingListener listener) {
        flingListener = listener;
    }

    public TopCardListener getTopCardListener() {
        return topCardListener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter stops its changes from relaying out this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must not be null here, since the observer is registered on it directly.
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        // There is no selection to move, because the top card is item 0 by construction.
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || flying) {
            return;
        }
        // The InLayout variants change the children without requesting another layout, which would
        // only lead back here.
        removeAllViewsInLayout();
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Counting down adds the deepest card first, so item 0 becomes the last child and is drawn
        // on top. With 5 items, count is 3, and items 2, 1 and 0 are added in that order.
        for (int i = count - 1; i >= 0; i--) {
            // A null convertView means each pass asks the adapter for a fresh view.
            View card = adapter.getView(i, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(card, -1, params, true);
            card.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            card.layout(0, 0, getWidth(), getHeight());
            // Each card below the top shrinks by 5 percent: item 0 is drawn at 1.0, item 1 at 0.95
            // and item 2 at 0.90. Translation and rotation are reset so every card starts straight
            // in the stack.
            float scale = 1 - 0.05f * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(0);
            card.setRotation(0);
        }
        topCard = count > 0 ? getChildAt(getChildCount() - 1) : null;
        // With MAX_VISIBLE at 3, this fires on every layout pass while the adapter holds 2 items
        // or fewer, including 0, so the listener can receive the same count repeatedly.
        if (flingListener != null && adapter.getCount() <= MAX_VISIBLE - 1) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Children keep taps; the gesture is taken over only once a move goes more than 10 pixels
        // sideways from the down point.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null || flying) {
            return false;
        }
        // dx is computed before the switch; on ACTION_DOWN it is unused and downX is reset
        // instead.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                topCard.setTranslationX(dx);
                // Tilt grows with the drag: a drag of the full width tilts the card 15 degrees,
                // and half the width tilts it 7.5.
                topCard.setRotation(dx / getWidth() * 15);
                if (flingListener != null) {
                    // Progress is the drag divided by a quarter of the width, clamped to -1..1.
                    // With a width of 400, a drag of 50 gives 0.5 and any drag past 100 gives 1.
                    flingListener.onScroll(Math.max(-1, Math.min(1, dx / (getWidth() / 4f))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past a quarter of the width flings the card toward the drag side;
                // otherwise the card animates back to straight in 200 ms. CANCEL is handled like
                // UP.
                if (Math.abs(dx) > getWidth() / 4f) {
                    flyOut(dx > 0);
                } else {
                    topCard.animate().translationX(0).rotation(0).setDuration(200).start();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The call is ignored when there is no top card or a fly-out is already running, so quick
     * repeated calls cannot remove two items.
     */
    private void flyOut(final boolean right) {
        if (topCard == null || flying) {
            return;
        }
        flying = true;
        // Item 0 is read before the animation starts, because the listener removes it from the
        // adapter before it is told of the exit.
        final Object item = adapter.getItem(0);
        // The card moves one and a half widths to the side and turns 20 degrees over 250 ms.
        topCard.animate().translationX(right ? getWidth() * 1.5f : -getWidth() * 1.5f).rotation(right ? 20 : -20)
                .setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The flag is cleared first so the requestLayout below is not skipped.
                        flying = false;
                        if (flingListener != null) {
                            // The order matters: the item is removed, then the side is reported
                            // with the saved item, then requestLayout rebuilds the stack from the
                            // shortened adapter.
                            flingListener.removeFirstObjectInAdapter();
                            if (right) {
                                flingListener.onRightCardExit(item);
                            } else {
                                flingListener.onLeftCardExit(item);
                            }
                        }
                        requestLayout();
                    }
                }).start();
    }

    /** Flings the top card out from code. */
    public class TopCardListener {
        public void selectLeft() {
            flyOut(false);
        }

        public void selectRight() {
            flyOut(true);
        }
    }

    /**
     * Removing item 0 is the listener's job; this view never changes the data itself.
     */
    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /** @param scrollProgressPercent -1 (left) to 1 (right) */
        void onScroll(float scrollProgressPercent);
    }
}
