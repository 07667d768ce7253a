/*
 * Base for list adapters over a List of models. It supplies count, item and id from models and
 * leaves building the row views to subclasses.
 */
package com.ixnetor.community.entity.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over models; subclasses build the rows.
 */
public abstract class YzBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> models;

    public YzBaseAdapter(Context context, List<T> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        // A null models list counts as empty; getItem has no such check.
        return models == null ? 0 : models.size();
    }

    @Override
    public T getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when models is reordered.
        return position;
    }
}
