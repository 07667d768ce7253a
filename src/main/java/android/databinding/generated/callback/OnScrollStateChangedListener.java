/*
 * Forwards each scroll-state change from the recycler-view binding adapter, with its int state, to
 * a shared Listener along with the source id stored at construction, so one Listener can tell
 * lists apart.
 */
package android.databinding.generated.callback;

import com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter;

public final class OnScrollStateChangedListener implements ViewBindingAdapter.OnScrollStateChangedListener {
    final Listener mListener;
    final int mSourceId;

    public OnScrollStateChangedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onScrollStateChanged(int callbackArg_0) {
        mListener._internalCallbackOnScrollStateChanged(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnScrollStateChanged(int sourceId, int callbackArg_0);
    }
}
