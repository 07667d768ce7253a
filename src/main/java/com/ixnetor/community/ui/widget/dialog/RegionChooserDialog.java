/*
 * A bottom-anchored dialog with province and city wheels that saves the chosen region as the
 * user's address. newInstance supplies the activity, the layout and the screen width, and
 * setRegion preselects both wheels if it is called before creation. On confirm the address is sent
 * with the current user's birth date and nickname unchanged. A reply code of 1 updates and saves
 * the cached user, tells the listener and closes the dialog, while other codes and network errors
 * show a toast and leave it open.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.RegionChooserController;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.dialog.listener.OnChoosedCompleteListener;
import com.ixnetor.community.util.YzToastUtils;

import kankan.wheel.widget.WheelView;

/**
 * 地区选择弹窗
 */
public class RegionChooserDialog extends CustomDialog implements View.OnClickListener {

	/**
	 * Preset region, applied only when both values are non-empty.
	 */
	private String province, city;
	private OnChoosedCompleteListener onRegionChoosedCompleteListener;
	private Button btnCancel;
	private Button btnConfirm;
	private RegionChooserController regionChooserController;
	private RespSyncMe.UserEntity user;

	/**
	 * 创建一个实例
	 */
	public static RegionChooserDialog newInstance(FragmentActivity context) {
		RegionChooserDialog commentDialog = new RegionChooserDialog(context, R.layout.view_region_chooser_layout);
		// mContext is needed by onCreate to build the wheel controller, so it is set before the
		// dialog is shown.
		commentDialog.mContext = context;
		// The same layout resource is passed both to the constructor and to setLayout.
		commentDialog.setLayout(R.layout.view_region_chooser_layout);
		commentDialog.setWidth(ScreenUtils.getScreenWidth(context));
		return commentDialog;
	}

	public RegionChooserDialog(Context context, int res) {
		super(res, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getContentView();
		// The controller and its two wheels are wired once. A later onCreate reuses them.
		if (regionChooserController == null) {
			WheelView wvProvince = (WheelView) view.findViewById(R.id.wv_province);
			WheelView wvCity = (WheelView) view.findViewById(R.id.wv_city);
			wvProvince.setVisibleItems(7);
			wvCity.setVisibleItems(7);
			regionChooserController = RegionChooserController.newInstance(mContext, wvProvince, wvCity);
		}

		// The preset below is applied after loadData, so it acts on the filled wheels.
		regionChooserController.loadData();
		// Example: setRegion("A", "B") presets both wheels, while setRegion("A", "") skips the
		// preset entirely.
		if (StringUtils.isNotEmpty(province) && StringUtils.isNotEmpty(city)) {
			regionChooserController.updateProvinceAndCity(province, city);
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
	public void show() {

		// Adds nothing beyond the base show. Positioning happens in onStart.
		super.show();


	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.bt_cancel:
				dismiss();
				break;
			case R.id.bt_confirm:

				// The user is read at tap time, so the request carries the user's current birth
				// date and nickname.
				user = AccountInfoUtils.getCurrentUser();
				final String address = regionChooserController.getAddress();
				HttpUtils.updateUserInfo(address, user.birth, user.nickname, null)
						.subscribeUiHttpRequest(new RxCallbackSubscriber<EditInfoBean>() {

							@Override
							public void onSuccess(EditInfoBean result) {
								if (result.getCode() == 1) {
									if (onRegionChoosedCompleteListener != null) {
										// The cached address is written and saved only when a
										// listener is registered. The dialog closes on success
										// either way.
										user.addr = address;
										AccountInfoUtils.saveChange();
										onRegionChoosedCompleteListener.onRegionChoosedComplete();
									}
									dismiss();
								} else {
									YzToastUtils.show(R.string.area_modify_fail);
								}
							}

							@Override
							public void onFailed(int code, String msg) {
								super.onFailed(code, msg);
								// A network failure shows a toast and keeps the dialog open for
								// another try.
								YzToastUtils.showNetWorkError();
							}
						});

				break;
		}
	}

	public void setRegion(String province, String city) {
		this.province = province;
		this.city = city;
	}

	public void setOnRegionChoosedCompleteListener(OnChoosedCompleteListener onRegionChoosedCompleteListener) {
		this.onRegionChoosedCompleteListener = onRegionChoosedCompleteListener;
	}

}
