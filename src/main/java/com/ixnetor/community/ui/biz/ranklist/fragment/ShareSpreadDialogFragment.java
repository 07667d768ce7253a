package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

/**
 * The share-spread ranking card of a room. Its window is hidden, not closed, while other room
 * panels (keyboard, gift dialog) take the screen.
 */
public class ShareSpreadDialogFragment extends DialogFragment {

    public void manualSetDiaLogState(boolean show) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (show) {
                dialog.show();
            } else {
                dialog.hide();
            }
        }
    }
}
