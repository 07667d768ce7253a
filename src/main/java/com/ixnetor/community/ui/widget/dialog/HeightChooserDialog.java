/*
 * A bottom-anchored dialog with one height wheel that sends the chosen height to the server as a
 * zone profile edit. newInstance supplies the context and the screen width, and setHeightStr
 * presets the wheel if it is called before creation. On confirm the height is posted with the
 * current uid and the TypeHeight edit type. A reply code of 1 hands the height to the listener and
 * closes the dialog, while any other code shows a toast and keeps it open.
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
import com.ixnetor.community.helper.HeightChooserController;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.widget.dialog.listener.OnChoosedCompleteLisenter2;
import com.ixnetor.community.util.YzToastUtils;

import kankan.wheel.widget.WheelView;

public class HeightChooserDialog extends CustomDialog implements View.OnClickListener {

	private RespSyncMe.UserEntity user;

	private Button btnCancel;
	private Button btnConfirm;

	private OnChoosedCompleteLisenter2 onChoosedCompleteListener;
	private HeightChooserController heightChooserController;
	/**
	 * Preset height. A value of 0 means none, so the wheel keeps the position that init gives it.
	 */
	private int heightValue;

	/**
	 * 创建一个实例
	 */
	public static HeightChooserDialog newInstance(Context context) {
		HeightChooserDialog commentDialog = new HeightChooserDialog(context, R.layout.view_height_chooser_layout);
		// onCreate needs mContext to build the wheel controller, so it is assigned before the
		// dialog is shown.
		commentDialog.mContext = context;
		commentDialog.setWidth(ScreenUtils.getScreenWidth(context));
		return commentDialog;
	}

	public HeightChooserDialog(Context context, int layout) {
		super(layout, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getContentView();
		// The controller is created once. Later onCreate calls reuse it and only re-run init.
		if (heightChooserController == null) {
			WheelView wvHeight = (WheelView) view.findViewById(R.id.wv_height);
			wvHeight.setVisibleItems(5);
			heightChooserController = HeightChooserController.newInstance(mContext, wvHeight);
		}

		heightChooserController.init();
		// Example: setHeightStr(175) selects 175 after init, while setHeightStr(0) leaves the
		// wheel where init set it.
		if (heightValue != 0) {
			heightChooserController.setHeightValue(heightValue);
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
				// The height is read once and captured by the callback, so later wheel movement
				// cannot change what is reported.
				final int chosenHeight = heightChooserController.getHeightValue();
				// Only the uid, the height and the TypeHeight edit type carry data here. The other
				// text and number arguments are sent empty or as zero.
				HttpUtils.updateZoneUserInfo(AccountInfoUtils.getCurrentUid(),
											 "",
											 chosenHeight,
											 0,
											 "",
											 "",
											 ZoneInfoEditFragment.EditType.TypeHeight)

						.subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {

							@Override
							public void onSuccess(BaseBean bean) {
								if (bean.getCode() == 1) {
									// No cached user record is touched in this dialog. The new
									// height reaches the rest of the app only through the
									// listener.
									if (onChoosedCompleteListener != null) {
										// The value captured at the tap is passed on, so it
										// matches what the server saved.
										onChoosedCompleteListener.onChoosedCompleteWithValue(chosenHeight);
									}
									dismiss();
								} else {
									// The message is resolved through mContext, so the context set
									// in newInstance must still be in place.
									YzToastUtils.show(mContext.getString(R.string.height_modify_fail));

								}
							}

							@Override
							public void onFailed(int code, String msg) {
								super.onFailed(code, msg);
								// Network failures keep the dialog open.
								YzToastUtils.showNetWorkError();
							}
						});
				break;
		}
	}

	/**
	 * Takes an int height. It has to be called before onCreate, because that is where the value is
	 * applied.
	 */
	public void setHeightStr(int heightValue) {
		this.heightValue = heightValue;
	}

	public void setOnChoosedCompleteListener(OnChoosedCompleteLisenter2 onChoosedCompleteListener) {
		this.onChoosedCompleteListener = onChoosedCompleteListener;
	}
}
