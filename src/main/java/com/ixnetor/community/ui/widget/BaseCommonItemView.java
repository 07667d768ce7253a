package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A list item view built from its layout: the subclass names the layout, finds its views in init()
 * and fills them in setData().
 */
public abstract class BaseCommonItemView extends RelativeLayout implements View.OnClickListener {

    public BaseCommonItemView(Context context) {
        this(context, null);
    }

    public BaseCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        init();
    }

    public abstract int getLayoutId();

    /** Finds the views of the layout. */
    public abstract void init();

    public abstract void setData(Object data, int position);

    public int getResColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }
}
