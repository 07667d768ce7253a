/*
 * Relays a LinkTextView link click, with its View and String arguments, to a shared Listener's
 * _internalCallbackOnClick1 along with the source id stored at construction, so one Listener can
 * serve several views.
 */
package android.databinding.generated.callback;

import android.view.View;

import com.ixnetor.community.ui.widget.LinkTextView;

public final class OnLinkClickListener implements LinkTextView.OnLinkClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLinkClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0, String callbackArg_1) {
        mListener._internalCallbackOnClick1(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnClick1(int sourceId, View callbackArg_0, String callbackArg_1);
    }
}
