/*
 * Bottom sheet dialog with a wheel for choosing a live mode, with no network call. newInstance
 * builds it at full width on the voice-live price chooser layout, and setModelValue and the
 * listener are meant to be set before it is shown. onCreate wires a
 * SingleLiveModelChangeChooserController to the wheel and preselects the given mode. Confirm
 * closes the dialog and hands the controller's getLiveModel result to the listener.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.SingleLiveModelChangeChooserController;
import com.ixnetor.community.ui.widget.dialog.listener.OnChoosedCompleteLisenter3;

import kankan.wheel.widget.WheelView;

public class SingleLiveModelChangeChooserDialog extends CustomDialog implements View.OnClickListener {
    /**
     * Created in onCreate only if still null and kept for the life of the dialog.
     */
    private SingleLiveModelChangeChooserController priceChooserController;
    private Button btnCancel, btnConfirm;
    private OnChoosedCompleteLisenter3 onChoosedCompleteListener;
    private String modelValue;//模式值

    public static SingleLiveModelChangeChooserDialog newInstance(Context context) {
        SingleLiveModelChangeChooserDialog dialog = new SingleLiveModelChangeChooserDialog(context, R.layout.view_voicelive_price_chooser_layout);
        dialog.mContext = context;
        dialog.setWidth(ScreenUtils.getScreenWidth(context));
        return dialog;
    }

    public SingleLiveModelChangeChooserDialog(Context context, int layout) {
        super(layout, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getContentView();
        if (priceChooserController == null) {
            WheelView heightView = (WheelView) view.findViewById(R.id.wv_height);
            // Only two rows of the wheel are visible at once.
            heightView.setVisibleItems(2);
            priceChooserController = SingleLiveModelChangeChooserController.newInstance(mContext, heightView);
        }
        priceChooserController.init();
        // A null or empty preset leaves whatever selection init set up; a non-empty mode is passed
        // through the controller's setPriceValue.
        if (StringUtils.isNotEmpty(modelValue)) {
            priceChooserController.setPriceValue(modelValue);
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
                // The listener runs after dismiss, and the value comes from the controller, which
                // still holds the wheel's selection at the moment of the tap.
                dismiss();
                onChoosedCompleteListener.onChoosedCompleteWithValue(priceChooserController.getLiveModel());
                break;
        }
    }

    /**
     * Read only in onCreate, so it must be set before the dialog is first created.
     */
    public void setModelValue(String modelValue) {
        this.modelValue = modelValue;
    }

    public void setOnChoosedCompleteListener(OnChoosedCompleteLisenter3 onChoosedCompleteListener) {
        this.onChoosedCompleteListener = onChoosedCompleteListener;
    }
}
