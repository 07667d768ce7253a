package com.ixnetor.community.helper.live.streamer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The view the anchor's camera preview is drawn into.
 */
public class CameraPreviewFrameView extends SurfaceView {

    public CameraPreviewFrameView(Context context) {
        super(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
