/*
 * Base fragment that manages the host window's soft-input mode and the fragment's dialogs as the
 * fragment is hidden and shown. currentSoftInputMode remembers the last mode other than
 * ADJUST_RESIZE requested through setSoftInputMode. Hiding hides the keyboard and resets the
 * window to ADJUST_RESIZE; showing restores the remembered mode. Each CustomDialog in the
 * inherited dialogContainer is dismissed on hide and shown again on show. The loading indicator is
 * a dialog kept under DialogID.LOADING.
 */
package com.ixnetor.community.base;

import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;

public abstract class YzBaseFragment<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter>
        extends BaseFragment<T, M, P> {
    /**
     * Starts at ADJUST_RESIZE; only setSoftInputMode changes it, and only with other modes.
     */
    private int currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The else branch also runs when the fragment is hidden but has no view, so in that case
        // the remembered mode is applied instead of the reset.
        if (hidden && getView() != null) {
            KeyboardUtil.hideKeyboard(getView());
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            setSoftInputMode(currentSoftInputMode);
        }
        resumeOrPauseAllDialog(hidden);
    }

    private void resumeOrPauseAllDialog(boolean isHidden) {
        // The flag is cleared on every call and set to true just before a dismissal caused by
        // hiding, so it stays false when dialogs are being re-shown.
        dismissFromHidden = false;
        if (dialogContainer != null && dialogContainer.size() > 0) {
            for (int i = 0; i < dialogContainer.size(); i++) {
                DialogInterface dialogInterface = dialogContainer.valueAt(i);
                // Only CustomDialog entries are toggled; other dialogs in the container are left
                // as they are.
                if (dialogInterface instanceof CustomDialog) {
                    CustomDialog customDialog = (CustomDialog) dialogInterface;
                    if (isHidden) {
                        dismissFromHidden = true;
                        customDialog.dismiss();
                    } else {
                        customDialog.show();
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyInMyTask() {
        super.onDestroyInMyTask();
        KeyboardUtil.hideKeyboard(getView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        cancelDialog(DialogID.LOADING);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Registering under DialogID.LOADING lets hideLoading remove the same dialog through
        // cancelDialog with that id.
        showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext(), ResourceUtils.getString(R.string
                .plz_wait)), DialogID.LOADING);
    }

    protected void setSoftInputMode(int softInputMode) {
        if (getBaseActivity() != null && getBaseActivity().getWindow() != null) {
            // ADJUST_RESIZE is the reset value, so it is applied but never remembered. Example: a
            // request for ADJUST_PAN is stored; hiding then applies ADJUST_RESIZE, and showing
            // again restores ADJUST_PAN.
            if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                currentSoftInputMode = softInputMode;
            }
            getBaseActivity().getWindow().setSoftInputMode(softInputMode);
        }
    }

}
