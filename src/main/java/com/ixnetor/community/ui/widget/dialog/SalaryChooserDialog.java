/*
 * Bottom sheet dialog that lets the current user pick a salary on a wheel, saves it to the server,
 * and only then reports it and closes. newInstance builds it at full screen width, and the caller
 * may set a preset and a listener before showing it. onCreate hands the preset to a
 * SalaryChooserController that drives the wheel. Confirm reads the controller's value and sends it
 * through HttpUtils.updateZoneUserInfo; a success code notifies the listener and dismisses. Cancel
 * closes without sending a request.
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
import com.ixnetor.community.helper.SalaryChooserController;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.widget.dialog.listener.OnChoosedCompleteLisenter3;
import com.ixnetor.community.util.YzToastUtils;

import kankan.wheel.widget.WheelView;

public class SalaryChooserDialog extends CustomDialog implements View.OnClickListener {
    private SalaryChooserController salaryChooserController;
    private Button btnCancel, btnConfirm;
    private OnChoosedCompleteLisenter3 onChoosedCompleteListener;
    /**
     * Preset for the wheel, read only in onCreate, so setSalaryValue has to run before the dialog
     * is first created to have any effect.
     */
    private String salaryValue;//月薪
    private RespSyncMe.UserEntity user;
    /**
     * Uses the height chooser layout, whose wheel onCreate looks up by wv_height.
     */
    public static SalaryChooserDialog newInstance(Context context) {
        SalaryChooserDialog dialog = new SalaryChooserDialog(context, R.layout.view_height_chooser_layout);
        dialog.mContext = context;
        dialog.setWidth(ScreenUtils.getScreenWidth(context));
        return dialog;
    }

    public SalaryChooserDialog(Context context, int layout) {
        super(layout, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getContentView();
        // The controller is built only when absent, so the wheel it wraps is bound once per dialog
        // instance, while init and the preset below run on every onCreate.
        if (salaryChooserController == null) {
            WheelView heightView = (WheelView) view.findViewById(R.id.wv_height);
            heightView.setVisibleItems(5);
            salaryChooserController = SalaryChooserController.newInstance(mContext, heightView);
        }
        salaryChooserController.init();
        // The preset is passed on with no empty or null check, so how an unset value shows is up
        // to the controller.
        salaryChooserController.setSalaryValue(salaryValue);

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
                final String chosenSalary = salaryChooserController.getSalaryValue();
                // Only the salary argument carries data: the uid is the current user's, the other
                // fields go as empty strings or 0, and the call is tagged TypeSalary.
                HttpUtils
                        .updateZoneUserInfo(AccountInfoUtils.getCurrentUid(), "", 0, 0, "", chosenSalary, ZoneInfoEditFragment.EditType.TypeSalary)
                        .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean bean) {
                                // Only response code 1 counts as saved. For example, code 0 shows
                                // the failure toast and leaves the dialog open with the same wheel
                                // position, so the user can confirm again.
                                if (bean.getCode() == 1) {
                                    if (onChoosedCompleteListener != null) {
                                        // The value reported is the one captured when the request
                                        // was sent.
                                        onChoosedCompleteListener.onChoosedCompleteWithValue(chosenSalary);
                                    }
                                    dismiss();
                                } else {
                                    YzToastUtils.show(mContext.getString(R.string.weight_modify_fail));
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                // Request errors also keep the dialog open: the base handler runs
                                // first, then a generic network-error toast is shown.
                                super.onFailed(code, msg);
                                YzToastUtils.showNetWorkError();
                            }
                        });
                break;
        }
    }

    /**
     * Changes made after onCreate do not move the wheel, because the value is only read there.
     */
    public void setSalaryValue(String salaryValue) {
        this.salaryValue = salaryValue;
    }

    public void setOnChoosedCompleteListener(OnChoosedCompleteLisenter3 onChoosedCompleteListener) {
        this.onChoosedCompleteListener = onChoosedCompleteListener;
    }
}
