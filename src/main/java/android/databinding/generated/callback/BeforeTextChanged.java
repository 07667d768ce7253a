/*
 * Forwards a before-text-change event to a shared Listener, adding the fixed source id given at
 * construction. The text and the three int arguments pass through in the same order, so one
 * Listener can serve several views and tell them apart by id.
 */
package android.databinding.generated.callback;

import android.databinding.adapters.TextViewBindingAdapter;

public final class BeforeTextChanged implements TextViewBindingAdapter.BeforeTextChanged {
    final Listener mListener;
    final int mSourceId;

    public BeforeTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void beforeTextChanged(CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        mListener._internalCallbackBeforeTextChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface Listener {
        void _internalCallbackBeforeTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
