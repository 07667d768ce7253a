/*
 * RecyclerView adapter whose rows are data-binding layouts: onCreateViewHolder inflates the layout
 * that getItemLayoutId gives for the view type and offers the new binding to onViewBindingCreated,
 * and onBindViewHolder lets the subclass fill the binding before flushing it.
 */
package com.ixnetor.common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Recycler adapter whose rows are data-binding layouts.
 */
public abstract class BaseBindingAdapter extends RecyclerView.Adapter<BaseBindingAdapter.ViewHolder> {

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindView(ViewDataBinding binding, int position);

    /** Called once for each new row binding. */
    public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getItemLayoutId(viewType), parent, false);
        onViewBindingCreated(binding, viewType);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindView(holder.binding, position);
        // Applies pending bindings now rather than on the next frame, so the row is laid out with
        // its new values instead of those left from the position it was recycled from.
        holder.binding.executePendingBindings();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
