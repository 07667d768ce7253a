/*
 * Wraps the adapter in a HeaderAdapter whenever a header view exists. The header then takes
 * position 0 and each row of the caller's adapter sits one position later. The caller's adapter is
 * remembered, so setHeadView and setAdapter can be called in either order. The wrapper forwards
 * change notices from the inner adapter with positions shifted by one, and it listens only while
 * attached to a RecyclerView.
 */
package com.ixnetor.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that can show a header view above the adapter's rows.
 */
public class HFRecyclerView extends RecyclerView {
    private View headView;
    /**
     * The caller's unwrapped adapter, kept so that a later setHeadView can wrap it again.
     */
    private Adapter innerAdapter;

    public HFRecyclerView(Context context) {
        super(context);
    }

    public HFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        // Re-setting the adapter builds a new wrapper with the new header. With no adapter yet,
        // setAdapter does the wrapping later.
        if (innerAdapter != null) {
            setAdapter(innerAdapter);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        innerAdapter = adapter;
        // Without a header, or with a null adapter, the adapter is passed straight through
        // unwrapped.
        super.setAdapter(headView == null || adapter == null ? adapter : new HeaderAdapter(adapter, headView));
    }

    /** Puts the header at position 0 and shifts the wrapped adapter's rows by one. */
    @SuppressWarnings("unchecked")
    private static class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * The header uses Integer.MIN_VALUE as its view type, so an inner adapter returning that
         * value would get header holders.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private final Adapter inner;
        private final View header;
        private final AdapterDataObserver observer;

        HeaderAdapter(Adapter inner, View header) {
            this.inner = inner;
            this.header = header;
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner position p is outer position p+1; for example, inner items 3 to 5
                    // changed become outer items 4 to 6.
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are reported as a full refresh rather than as shifted move notices.
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Registered on attach and removed on detach, so a detached wrapper no longer receives
            // the inner adapter's notices.
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Full-width, wrap-content params are set only when the header has none, so params
                // set by the caller are kept.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // An empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position 0 is the header, which has nothing to bind; other positions go to the inner
            // adapter, shifted down by one.
            if (position > 0) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the inner count, so an empty inner adapter still shows the header.
            return inner.getItemCount() + 1;
        }
    }
}
