/*
 * Shows camera menu buttons to toggle the beauty filter, toggle the flash light and switch camera.
 * The view keeps no state of its own: each tap reads the current state from the Callback and asks
 * it to change to the opposite. The flash button's label and icon are then refreshed from the
 * Callback. If no Callback is set, taps do nothing.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.util.ViewUtils;

public class CameraMenuPopView extends FrameLayout implements View.OnClickListener {
	private TextView tv_beauty_on_off;
	private TextView tv_flash_on_off;
	private TextView tv_switch_camera;

	public CameraMenuPopView(Context context) {
		super(context);
		init();
	}

	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.pop_camera_menu, this);
		tv_beauty_on_off = (TextView) findViewById(R.id.tv_beauty_on_off);
		tv_flash_on_off = (TextView) findViewById(R.id.tv_flash_on_off);
		tv_switch_camera = (TextView) findViewById(R.id.tv_switch_camera);

		tv_beauty_on_off.setOnClickListener(this);
		tv_flash_on_off.setOnClickListener(this);
		tv_switch_camera.setOnClickListener(this);
	}

	/**
	 * @param isFlashLightOn 为true表示当前闪光灯是打开的
	 */
	private void setButtonState(boolean isFlashLightOn) {
		// The label and icon show the action a tap will take, so when the flash is on they show
		// the turn-off text and icon.
		tv_flash_on_off.setText(isFlashLightOn ? getResources().getString(R.string.flash_light_off) :
				getResources().getString(R.string.flash_light_on));
		ViewUtils.setDrawableTop(tv_flash_on_off, isFlashLightOn ? R.mipmap.icon_flash_light_off : R.mipmap.icon_flash_light_on);
	}

	private void setButtonState() {
		if (callback != null) {
			setButtonState(callback.isFlashLightOn());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_beauty_on_off:
				//切换美颜滤镜
				if (callback != null)
					callback.clickBeautyFilter(!callback.isBeautyFilterOn());
				break;
			case R.id.tv_flash_on_off:
				//切换闪光灯
				if (callback != null)
					callback.clickFlashLight(!callback.isFlashLightOn());
				// This must run after clickFlashLight so that the label reads the new flash state.
				setButtonState();
				break;
			case R.id.tv_switch_camera:
				//切换摄像头
				//默认关闭闪光灯
				if (callback != null) {
					// The label is reset before the callback runs, without asking the callback for
					// the actual flash state.
					setButtonState(false);
					callback.clickSwitchCamera();
				}
				break;
		}
	}

	public interface Callback {
		boolean isBeautyFilterOn();

		boolean isFlashLightOn();

		void clickBeautyFilter(boolean toBeautyFilterOn);

		void clickFlashLight(boolean toFlashLightOn);

		void clickSwitchCamera();
	}
}
