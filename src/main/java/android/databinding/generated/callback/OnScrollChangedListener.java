/*
 * Relays the recycler-view adapter's onScroll, with both int arguments in order, to a shared
 * Listener, adding the source id fixed at construction so one Listener can serve several lists.
 */
package android.databinding.generated.callback;

import com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter;

public final class OnScrollChangedListener implements ViewBindingAdapter.OnScrollChangedListener {
    final Listener mListener;
    final int mSourceId;

    public OnScrollChangedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onScroll(int callbackArg_0, int callbackArg_1) {
        mListener._internalCallbackOnScroll(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnScroll(int sourceId, int callbackArg_0, int callbackArg_1);
    }
}
