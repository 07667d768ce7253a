/*
 * Bottom sheet dialog that picks an integer price on a wheel bounded by a maximum and a minimum,
 * and returns it through a listener with no network call. newInstance stores the bounds and sets
 * full screen width. onCreate passes the bounds and the wheel to a
 * SingleLivePriceChooserController, applies any nonzero preset and binds the buttons. Confirm
 * dismisses and reports the controller's current price, and Cancel only dismisses.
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
import com.ixnetor.community.R;
import com.ixnetor.community.helper.SingleLivePriceChooserController;
import com.ixnetor.community.ui.widget.dialog.listener.OnChoosedCompleteLisenter2;

import kankan.wheel.widget.WheelView;

public class SingleLivePriceChooserDialog extends CustomDialog implements View.OnClickListener {
    private SingleLivePriceChooserController priceChooserController;
    private Button btnCancel, btnConfirm;
    private OnChoosedCompleteLisenter2 onChoosedCompleteListener;
    /**
     * The bounds are set only in newInstance and used once, when the controller is built, so a
     * dialog made with the public constructor has both at 0.
     */
    private int mMaxValue;
    private int mMinValue;
    private int priceValue;//价格值

    public static SingleLivePriceChooserDialog newInstance(Context context, int maxValue, int minValue) {
        SingleLivePriceChooserDialog dialog = new SingleLivePriceChooserDialog(context, R.layout.view_voicelive_price_chooser_layout);
        dialog.mMaxValue = maxValue;
        dialog.mMinValue = minValue;
        dialog.mContext = context;
        dialog.setWidth(ScreenUtils.getScreenWidth(context));
        return dialog;
    }

    public SingleLivePriceChooserDialog(Context context, int layout) {
        super(layout, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getContentView();
        if (priceChooserController == null) {
            WheelView heightView = (WheelView) view.findViewById(R.id.wv_height);
            // Five rows of the wheel are visible at once.
            heightView.setVisibleItems(5);
            priceChooserController = SingleLivePriceChooserController.newInstance(mContext, heightView, mMaxValue, mMinValue);
        }
        priceChooserController.init();
        // Zero counts as no preset and keeps the controller's initial selection, so a price of 0
        // cannot be preselected this way.
        if (priceValue != 0) {
            priceChooserController.setPriceValue(priceValue);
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
                // The listener is called after dismiss, with the controller's value at the moment
                // of the tap.
                dismiss();
                onChoosedCompleteListener.onChoosedCompleteWithValue(priceChooserController.getPriceValue());
                break;
        }
    }

    /**
     * Only read in onCreate, so set it before the dialog is first created; 0 means no preset.
     */
    public void setPriceValue(int priceValue) {
        this.priceValue = priceValue;
    }

    public void setOnChoosedCompleteListener(OnChoosedCompleteLisenter2 onChoosedCompleteListener) {
        this.onChoosedCompleteListener = onChoosedCompleteListener;
    }
}
