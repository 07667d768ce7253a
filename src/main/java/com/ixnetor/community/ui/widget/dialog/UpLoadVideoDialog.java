/*
 * Non-cancelable progress dialog for a video upload that shows a description label and a circular
 * progress view. newInstance stores the text, onCreate binds the views and fills the label, and
 * the progress setters forward to the CircleProgressView.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CircleProgressView;
import com.ixnetor.community.ui.widget.YzTextView;

public class UpLoadVideoDialog extends CustomDialog {

    private YzTextView uploadDes;

    private CircleProgressView circleProgressView;

    /**
     * newInstance writes it and onCreate reads it into the label.
     */
    private String tvContent;

    public UpLoadVideoDialog(int layout, Context context) {
        super(layout, context, R.style.transparent_dialog);
    }

    public static UpLoadVideoDialog newInstance(Context context, String upLoadDes) {
        UpLoadVideoDialog dialog = new UpLoadVideoDialog(R.layout.view_upload_video_layout,
                context);
        dialog.mContext = context;
        dialog.tvContent = upLoadDes;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getContentView();
        uploadDes = (YzTextView) view.findViewById(R.id.upload_des);
        circleProgressView = (CircleProgressView) view.findViewById(R.id.circle_progressbar);
        uploadDes.setText(tvContent);
    }

    /**
     * Call only after onCreate has bound the progress view. A maximum of 0 is ignored and the
     * previous maximum stays, and the long is narrowed to int, so values above Integer.MAX_VALUE
     * wrap.
     */
    public void setMaxProgress(long maxProgress){
        if(maxProgress!=0){
            circleProgressView.setMaxProgress((int)maxProgress);
        }
    }

    /**
     * The same int narrowing applies, and the progress view must already be bound by onCreate.
     */
    public void setCurrentProgress(long current){
        circleProgressView.setProgress((int)current);
    }

    /**
     * For callers off the main thread: it forwards to the view's non-UI-thread setter with the
     * same int narrowing.
     */
    public void setCurrentProgressNotInUiThread(long current){
        circleProgressView.setProgressNotInUiThread((int)current);
    }
}
