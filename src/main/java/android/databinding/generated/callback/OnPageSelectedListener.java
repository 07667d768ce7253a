/*
 * Passes each page-selected event from the view-pager binding adapter to a shared Listener, adding
 * the source id fixed at construction, so one Listener can tell which pager fired and which page
 * index arrived.
 */
package android.databinding.generated.callback;

import com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter;

public final class OnPageSelectedListener implements ViewBindingAdapter.OnPageSelectedListener {
    final Listener mListener;
    final int mSourceId;

    public OnPageSelectedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onPageSelected(int callbackArg_0) {
        mListener._internalCallbackOnPageSelected(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnPageSelected(int sourceId, int callbackArg_0);
    }
}
