/*
 * Forwards a YZTitleBar click, with its View and int arguments, to a shared Listener together with
 * the source id fixed at construction, so one Listener can serve several title bars and branch on
 * the id.
 */
package android.databinding.generated.callback;

import android.view.View;

import com.ixnetor.community.ui.widget.YZTitleBar;

public final class OnTitlebarClickListener implements YZTitleBar.OnTitlebarClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnTitlebarClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTitlebarClick(View callbackArg_0, int callbackArg_1) {
        mListener._internalCallbackOnTitlebarClick(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnTitlebarClick(int sourceId, View callbackArg_0, int callbackArg_1);
    }
}
