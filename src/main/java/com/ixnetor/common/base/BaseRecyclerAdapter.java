/*
 * RecyclerView adapter over a list of items with a shared holder. onCreateViewHolder passes the
 * view type to onCreateView, which by default inflates it as a layout resource id, so
 * getItemViewType must be overridden to return layout ids unless onCreateView is. onBindViewHolder
 * attaches the click listener when one is set and hands the item to the subclass's three-argument
 * onBindViewHolder.
 */
package com.ixnetor.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter over a list of items; by default the view type is the row's layout id.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract void onBindViewHolder(ViewHolder holder, T item, int position);

    protected View onCreateView(ViewGroup parent, int viewType) {
        return mInflater.inflate(viewType, parent, false);
    }

    public void setData(List<T> data) {
        // A null list becomes a new empty one, so getItemCount and getItem never see null; a
        // non-null list is used by reference, not copied.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(onCreateView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than the bound position, so
                    // the callback gets the row's current place after inserts or moves.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        onBindViewHolder(holder, getItem(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** The row's child view with this id. */
        public View get(int id) {
            // Caches the first lookup per id; an id that is not found is stored as null and
            // searched again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
