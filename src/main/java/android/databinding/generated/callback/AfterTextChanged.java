/*
 * Adapts the after-text-change callback to a shared Listener. Each instance stores the Listener
 * and a fixed source id from its constructor, and afterTextChanged passes that id along with the
 * Editable, so one Listener can tell which bound view fired.
 */
package android.databinding.generated.callback;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener mListener;
    final int mSourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable callbackArg_0) {
        mListener._internalCallbackAfterTextChanged(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0);
    }
}
