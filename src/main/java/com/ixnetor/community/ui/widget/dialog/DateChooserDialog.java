/*
 * A bottom-anchored dialog with year, month and day wheels that saves the picked birth date to the
 * server. newInstance supplies the context and the full screen width, and setTime presets the
 * wheels if it is called before the dialog is created. On confirm the date goes out with the
 * current user's address and nickname unchanged. On a reply code of 1 the cached user record is
 * updated and the listener is told before the dialog closes.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.DateChooserController;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.dialog.listener.OnChoosedCompleteListener;
import com.ixnetor.community.util.YzToastUtils;

import kankan.wheel.widget.WheelView;

public class DateChooserDialog extends CustomDialog implements View.OnClickListener {


	private RespSyncMe.UserEntity user;

	private Button btnCancel;
	private Button btnConfirm;
	private OnChoosedCompleteListener onChoosedCompleteListener;
	private DateChooserController dateChooserController;
	/**
	 * Preset date from setTime. A zero in any field means no preset.
	 */
	private int year, month, day;

	/**
	 * 创建一个实例
	 */
	public static DateChooserDialog newInstance(Context context) {
		DateChooserDialog commentDialog = new DateChooserDialog(context, R.layout.view_date_chooser_layout);
		// mContext has to be set here because onCreate passes it to the wheel controller.
		commentDialog.mContext = context;
		commentDialog.setWidth(ScreenUtils.getScreenWidth(context));
		return commentDialog;
	}

	public DateChooserDialog(Context context, int resLayout) {
		super(resLayout, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getContentView();
		// The controller is built only once, so a repeated onCreate reuses the existing wheel
		// wiring instead of creating a second controller.
		if (dateChooserController == null) {
			WheelView selectYear = (WheelView) view.findViewById(R.id.wv_year);
			WheelView selectMonth = (WheelView) view.findViewById(R.id.wv_month);
			WheelView selectDay = (WheelView) view.findViewById(R.id.wv_day);
			selectYear.setVisibleItems(7);
			selectMonth.setVisibleItems(7);
			selectDay.setVisibleItems(7);
			dateChooserController = DateChooserController.newInstance(mContext, selectYear, selectMonth, selectDay);
		}

		// init runs on every onCreate, and the preset below is applied after it. Example:
		// setTime(1990, 5, 20) selects those values, while setTime(1990, 0, 20) is skipped because
		// month is 0.
		dateChooserController.init();
		if (year != 0 && month != 0 && day != 0) {
			dateChooserController.setTime(year, month, day);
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
		// Pins the dialog to the bottom of the screen and applies the slide animation style on
		// every start.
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

				// The user is read at tap time, so the request carries the latest address and
				// nickname alongside the new date.
				user = AccountInfoUtils.getCurrentUser();
				final String date = dateChooserController.getDateString();
				HttpUtils.updateUserInfo(user.addr, date, user.nickname, null)
						.subscribeUiHttpRequest(new RxCallbackSubscriber<EditInfoBean>() {

							@Override
							public void onSuccess(EditInfoBean result) {
								if (result.getCode() == 1) {
									if (onChoosedCompleteListener != null) {
										// The cached user is updated and saved only when a
										// listener is registered. Constellation and age come from
										// the server reply rather than being computed here.
										user.birth = date;
										user.constellation = result.getUser().getConstellation();
										user.age = result.getUser().getAge();
										AccountInfoUtils.saveChange();
										onChoosedCompleteListener.onRegionChoosedComplete();
									}
									// A reply code of 1 closes the dialog whether or not a
									// listener is set. Other codes leave it open and show a toast.
									dismiss();
								} else {
									YzToastUtils.show(R.string.birthday_modify_fail);
								}
							}

							@Override
							public void onFailed(int code, String msg) {
								super.onFailed(code, msg);
								// A network failure keeps the dialog open so the user can try
								// again.
								YzToastUtils.showNetWorkError();
							}
						});
				break;
		}
	}

	public void setTime(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public void setOnChoosedCompleteListener(OnChoosedCompleteListener onChoosedCompleteListener) {
		this.onChoosedCompleteListener = onChoosedCompleteListener;
	}
}
