/*
 * Bottom sheet dialog that lets the current user pick a weight on a wheel, saves it to the server,
 * and only then reports it and closes. newInstance builds it at full screen width on the height
 * chooser layout, and a preset weight and a listener may be set before showing. onCreate connects
 * a WeightChooserController to the wheel. Confirm sends the chosen integer through
 * HttpUtils.updateZoneUserInfo: a success code notifies the listener and dismisses, while any
 * other outcome shows a toast and leaves the dialog open. Cancel closes without a request.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.WeightChooserController;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.widget.dialog.listener.OnChoosedCompleteLisenter2;
import com.ixnetor.community.util.YzToastUtils;

import kankan.wheel.widget.WheelView;

public class WeightChooserDialog extends CustomDialog implements View.OnClickListener {
    private WeightChooserController weightChooserController;
    private Button btnCancel, btnConfirm;
    private OnChoosedCompleteLisenter2 onChoosedCompleteListener;
    /**
     * Preset read only in onCreate, where 0 means no preset.
     */
    private int weightValue;//体重
    private RespSyncMe.UserEntity user;

    public static WeightChooserDialog newInstance(Context context) {
        WeightChooserDialog dialog = new WeightChooserDialog(context, R.layout.view_height_chooser_layout);
        dialog.mContext = context;
        dialog.setWidth(ScreenUtils.getScreenWidth(context));
        return dialog;
    }

    public WeightChooserDialog(Context context, int layout) {
        super(layout, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getContentView();
        // The controller is built once per dialog instance and reused. On each onCreate, init runs
        // first and the preset is applied after it.
        if (weightChooserController == null) {
            WheelView heightView = (WheelView) view.findViewById(R.id.wv_height);
            heightView.setVisibleItems(5);
            weightChooserController = WeightChooserController.newInstance(mContext, heightView);
        }
        weightChooserController.init();
        // A zero preset is skipped, so the wheel keeps the position init gives it.
        if (weightValue != 0) {
            weightChooserController.setWeightValue(weightValue);
        }
        btnCancel = (Button) view.findViewById(R.id.bt_cancel);
        btnConfirm = (Button) view.findViewById(R.id.bt_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_confirm:
                user = AccountInfoUtils.getCurrentUser();
                // Read once at tap time and reused by both the request and the success callback.
                final int chosenWeight = weightChooserController.getWeightValue();
                // The weight goes in the fourth argument: the uid is the current user's, the other
                // fields are empty strings or 0, and the call is tagged TypeWeight. For example,
                // picking 60 sends 60 in that slot and nothing else.
                HttpUtils
                        .updateZoneUserInfo(AccountInfoUtils.getCurrentUid(), "", 0, chosenWeight, "", "", ZoneInfoEditFragment.EditType.TypeWeight)
                        .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean bean) {
                                // Only code 1 counts as saved. For example, code 0 shows the
                                // modify-fail toast and keeps the dialog up for another try with
                                // the same wheel position.
                                if (bean.getCode() == 1) {
                                    if (onChoosedCompleteListener != null) {
                                        // The value captured when the request was sent is passed
                                        // on, so it matches what the server saved.
                                        onChoosedCompleteListener.onChoosedCompleteWithValue(chosenWeight);
                                    }
                                    dismiss();
                                } else {
                                    YzToastUtils.show(mContext.getString(R.string.weight_modify_fail));
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                // Base handling runs first, then a network-error toast is shown,
                                // and the dialog stays open.
                                super.onFailed(code, msg);
                                YzToastUtils.showNetWorkError();
                            }
                        });

                break;
        }
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    /**
     * May be left unset: the success path checks for null before notifying.
     */
    public void setOnChoosedCompleteListener(OnChoosedCompleteLisenter2 onChoosedCompleteListener) {
        this.onChoosedCompleteListener = onChoosedCompleteListener;
    }
}
