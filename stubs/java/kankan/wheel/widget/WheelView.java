// Stand-in for kankan.wheel's WheelView: a column of items with the current one in the middle; drag or tap a row to move.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;
    private float travelled;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int item = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row;
            if (adapter != null && i >= 0 && i < adapter.getItemsCount()) {
                row = adapter.getItem(i, null, this);
                row.setAlpha(i == currentItem ? 1f : 0.4f);
                final int index = i;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
            } else {
                row = new View(getContext());
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            travelled = 0;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > rowHeight() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            travelled = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            travelled += lastY - event.getY();
            lastY = event.getY();
            int rows = (int) (travelled / rowHeight());
            if (rows != 0) {
                travelled -= rows * rowHeight();
                setCurrentItem(currentItem + rows);
            }
        }
        return true;
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() / (float) Math.max(1, visibleItems | 1));
    }
}
