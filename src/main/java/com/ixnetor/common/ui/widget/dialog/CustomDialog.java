/*
 * A title-less Dialog that inflates the chosen layout in onCreate, then passes itself to an
 * optional listener so the caller can fill in the views. The layout and listener are read once in
 * onCreate, so they must be set before the first show. The width is applied to the window in each
 * onStart. The setText and image helpers look views up by id in the inflated content and cast
 * them, so they work only after creation.
 */
package com.ixnetor.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A dialog showing one layout; its views are filled in by the {@link OnViewCreatedListener} once created.
 */
public class CustomDialog extends Dialog {
    protected Context mContext;
    private int layout;
    private View contentView;
    /**
     * Defaults to wrap content; the window height is always wrap content.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnViewCreatedListener onViewCreatedListener;

    public CustomDialog(int layout, Context context) {
        // A theme of 0 lets Dialog use the context's default dialog theme.
        this(layout, context, 0);
    }

    public CustomDialog(int layout, Context context, int theme) {
        super(context, theme);
        mContext = context;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout params from the file are not applied; the
        // window size set in onStart decides the dialog's size.
        contentView = LayoutInflater.from(getContext()).inflate(layout, null);
        setContentView(contentView);
        // Runs after setContentView, so findViewById on the dialog already finds the layout's
        // views here.
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onViewCreated(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The layout to show; set before the dialog is first shown. */
    public void setLayout(int layout) {
        this.layout = layout;
    }

    public View getContentView() {
        return contentView;
    }

    /** Width in pixels, applied when the dialog shows. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        onViewCreatedListener = listener;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /** Sets the text and its size in sp. */
    public void setText(int viewId, CharSequence text, int textSize) {
        TextView textView = (TextView) findViewById(viewId);
        textView.setText(text);
        // The size is taken as sp, so 16 is scaled by the display density and the user's font
        // scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setImageResrouce(int viewId, int resId) {
        ((ImageView) findViewById(viewId)).setImageResource(resId);
    }

    public interface OnViewCreatedListener {
        void onViewCreated(CustomDialog dialog);
    }
}
