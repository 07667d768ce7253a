/*
 * Relays a touch to a shared Listener with the source id stored at construction and returns the
 * Listener's boolean as is, so the Listener decides whether the touch is consumed.
 */
package android.databinding.generated.callback;

import android.view.MotionEvent;
import android.view.View;

public final class OnTouchListener implements android.view.View.OnTouchListener {
    final Listener mListener;
    final int mSourceId;

    public OnTouchListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onTouch(View callbackArg_0, MotionEvent callbackArg_1) {
        return mListener._internalCallbackOnTouch(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        boolean _internalCallbackOnTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1);
    }
}
