/*
 * Shared base for single-live verification screens. A click on the apply button calls the
 * subclass's applyCheck, and the result comes back through applyCheckSuc or one of the two
 * applyCheckFail overloads. On success the button turns grey, is relabelled and is disabled. A
 * failure bean with code -3002 opens a two-button dialog that lists only the unfinished steps,
 * using texts from getNotifyContentArray; its confirm button opens person verification or the
 * user's zone, depending on which steps are missing. Subclasses must assign mApplyBtn before
 * applyCheckSuc runs, because it is used without a null check.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveVerifyContract;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public abstract class SingleLiveVerifyBaseFragment<T extends ViewDataBinding, M extends SingleLiveVerifyContract.Model, P extends SingleLiveVerifyContract.Presenter> extends YzBaseFragment<T, M, P> implements View.OnClickListener, SingleLiveVerifyContract.View {

    /**
     * Dialog from the latest showStepsDialog call; both of its button listeners dismiss it through
     * this field.
     */
    protected CustomDialog mCustomDialog;

    protected abstract void applyCheck();

    /**
     * Step texts by index: 0 is phone, 1 is identity and 2 is upload. Fewer than two entries means
     * no dialog is shown, and the third entry is optional.
     */
    protected abstract String[] getNotifyContentArray();

    protected YzTextView mApplyBtn;
    /**
     * Holds the array most recently returned by getNotifyContentArray.
     */
    protected String[] contentStr;

    @Override
    public void onClick(View v) {
        // Only apply_btn is handled; clicks on any other id do nothing.
        switch (v.getId()) {
            case R.id.apply_btn:
                applyCheck();
                break;
        }
    }

    @Override
    public void applyCheckSuc(RespOfficialVerifyBean bean) {
        YzToastUtils.show(getString(R.string.apply_suc));
        mApplyBtn.setBackgroundResource(R.drawable.shape_round_coner_rect_gray);
        mApplyBtn.setText(R.string.is_applied);
        mApplyBtn.setEnabled(false);

    }


    public void showStepsDialog(RespOfficialVerifyBean bean) {
        //去设置
        View.OnClickListener goDo = v -> {
            mCustomDialog.dismiss();
            // A missing phone or identity step takes precedence over a missing upload; if every
            // flag is nonzero, the click only dismisses the dialog.
            if (bean.getResult().getIsPhone() == 0 || bean.getResult().getIsIdentity() == 0) {
                startFragment(PersonVerifyFragment.class);
            } else if (bean.getResult().getIsUpload() == 0) {
                BusinessHelper.getInstance().goMyZone(SingleLiveVerifyBaseFragment.this);
            }
        };
        //下次再说
        View.OnClickListener bye = v -> mCustomDialog.dismiss();

        // Steps are numbered only among the missing ones, e.g. phone done, identity 0, upload 0
        // and three texts gives "1、identity text\n2、upload text\n".
        String message = "";
        contentStr = getNotifyContentArray();
        if (contentStr != null && contentStr.length >= 2) {
            int order = 1;
            if (bean.getResult().getIsPhone() == 0) {
                message += order + "、" + contentStr[0] + "\n";
                order++;
            }

            if (bean.getResult().getIsIdentity() == 0) {
                message += order + "、" + contentStr[1] + "\n";
                order++;
            }

            // The upload line needs a third text, and order is not incremented because this is the
            // last possible entry.
            if (bean.getResult().getIsUpload() == 0 && contentStr.length > 2) {
                message += order + "、" + contentStr[2] + "\n";
            }

            // Passes the cancel and go-setting labels, then the bye and goDo listeners, with a
            // colour for each.
            mCustomDialog = CustomDialogUtils.showTwoButtonDialog(getActivity(), getString(R.string.un_finished_reqeust), message, getString(R.string.cancel), getString(R.string.go_setting), bye, goDo, getResources().getColor(R.color.hot_color_blue), getResColor(R.color.orange_text_color));
            showDialog(mCustomDialog, DialogID.SINGLE_LIVE_VERIFY_APPLY);
        }
    }

    @Override
    public void applyCheckFail(String errMsg) {
        YzToastUtils.show(errMsg);
    }

    @Override
    public void applyCheckFail(RespOfficialVerifyBean bean) {
        // Code -3002 leads to the steps dialog; any other code shows the bean's own detail toast.
        if (bean.getCode() == -3002) {
            showStepsDialog(bean);
        } else {
            bean.toastDetail();
        }

    }
}
