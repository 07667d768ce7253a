/*
 * Hosts the beauty-filter sliders and preset level buttons for a live camera session, and edits
 * one AbsFilterConfig in place. initPresetFilterSettings must run first: it stores the config that
 * every other method dereferences, hides the pink row for filterType 2, and syncs the views.
 * Slider moves and button taps write into that shared config, refresh the sliders and level
 * buttons through updateView, and ask the FilterManager singleton to reapply the skin filter.
 * filterType picks the concrete config: 1 is cast to PgFilterConfig and 2 to QiniuFilterConfig.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.live.filter.AbsFilterConfig;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.helper.live.filter.PgFilterConfig;
import com.ixnetor.community.helper.live.filter.QiniuFilterConfig;
import com.ixnetor.community.surface_animation.utils.LogUtils;

public class BeautyFilterSettingsPopupView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private SeekBar seekBar_whiten;
	private LinearLayout ll_pink_container;
	private SeekBar seekBar_pink;
	private SeekBar seekBar_softSkin;
	private SeekBar seekBar_redden;
	private View filter_setting_container;
	private TextView tv_leve0;
	private TextView tv_leve1;
	private TextView tv_leve2;
	private TextView tv_leve3;
	private TextView tv_leve4;
	/**
	 * The config being edited. It is null until initPresetFilterSettings runs. It is the caller's
	 * own object, so field changes made here are visible to whoever passed it in.
	 */
	private AbsFilterConfig absFilterConfig;
	private SetChangeSeekbarCallback mChangeSeekbarCallback;
	private TextView tv_default;

	public void setChangeSeekbarCallback(SetChangeSeekbarCallback changeSeekbarCallback) {
		mChangeSeekbarCallback = changeSeekbarCallback;
	}

	public BeautyFilterSettingsPopupView(@NonNull Context context) {
		super(context);
		init();

	}

	public BeautyFilterSettingsPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Inflating with this view as root attaches the layout, so the findViewById calls below
		// resolve inside it.
		LayoutInflater.from(getContext()).inflate(R.layout.view_beauty_filter_settings, this);
		seekBar_whiten = (SeekBar) findViewById(R.id.seekBar_whiten);
		ll_pink_container = (LinearLayout) findViewById(R.id.ll_pink_container);
		seekBar_pink = (SeekBar) findViewById(R.id.seekBar_pink);
		seekBar_softSkin = (SeekBar) findViewById(R.id.seekBar_softSkin);
		seekBar_redden = (SeekBar) findViewById(R.id.seekBar_redden);
		tv_default = (TextView) findViewById(R.id.tv_default);

		filter_setting_container = findViewById(R.id.filter_setting_container);
		tv_leve0 = (TextView) findViewById(R.id.tv_leve0);
		tv_leve1 = (TextView) findViewById(R.id.tv_leve1);
		tv_leve2 = (TextView) findViewById(R.id.tv_leve2);
		tv_leve3 = (TextView) findViewById(R.id.tv_leve3);
		tv_leve4 = (TextView) findViewById(R.id.tv_leve4);

		tv_leve0.setOnClickListener(this);
		tv_leve1.setOnClickListener(this);
		tv_leve2.setOnClickListener(this);
		tv_leve3.setOnClickListener(this);
		tv_leve4.setOnClickListener(this);

		seekBar_whiten.setOnSeekBarChangeListener(this);
		seekBar_softSkin.setOnSeekBarChangeListener(this);
		seekBar_redden.setOnSeekBarChangeListener(this);
		seekBar_pink.setOnSeekBarChangeListener(this);

		tv_default.setOnClickListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so setProgress calls made by updateView also arrive here. The
		// cycle stops because SeekBar only reports a change when the value actually differs.
		updateSeekBar(seekBar);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	public interface SetChangeSeekbarCallback {

	}

	public void initPresetFilterSettings(AbsFilterConfig absFilterConfig) {
		LogUtils.i("initPresetFilterSettings:" + absFilterConfig.toString());
		this.absFilterConfig = absFilterConfig;
		// Type 2 has no pink value, so its row is hidden with INVISIBLE, which still keeps its
		// layout space.
		if (absFilterConfig.filterType == 2) {
			ll_pink_container.setVisibility(INVISIBLE);// 七牛专属，不存在粉嫩
			ToastUtils.debugApp("使用内建美颜，不存在粉嫩");
		}

		// The sliders are synced to the loaded values before those values are pushed to the
		// preview.
		updateView();
		updateToCameraPreview();

	}

	private void log(String msg) {
		LogUtils.i("BeautyFilterSettingsPopupView:" + msg);
	}

	private void setWhiten(int white) {
		log("setWhiten->" + white);
		// Writes into the concrete config for the current type. Any type other than 1 or 2 leaves
		// the config unchanged, but the views and preview are still refreshed.
		switch (absFilterConfig.filterType) {
			case 1:
				PgFilterConfig pgFilterConfig = (PgFilterConfig) absFilterConfig;
				pgFilterConfig.white = white;
				break;
			case 2:
				QiniuFilterConfig qiniuFilterConfig = (QiniuFilterConfig) absFilterConfig;
				qiniuFilterConfig.white = white;
		}

		updateView();
		updateToCameraPreview();
	}

	private void setRedden(int red) {
		log("setRedden->" + red);
		switch (absFilterConfig.filterType) {
			case 1:
				PgFilterConfig pgFilterConfig = (PgFilterConfig) absFilterConfig;
				pgFilterConfig.red = red;
				break;
			case 2:
				QiniuFilterConfig qiniuFilterConfig = (QiniuFilterConfig) absFilterConfig;
				qiniuFilterConfig.red = red;
		}

		updateView();
		updateToCameraPreview();
	}

	private void updateSeekBar(SeekBar seekBar) {
		log("updateView->" + seekBar.toString());
		// Matches the slider to its setter by identity. A bar that is not one of the four is
		// ignored.
		if (seekBar == seekBar_pink) {
			setPink(seekBar.getProgress());// 粉嫩
		} else if (seekBar == seekBar_whiten) {
			setWhiten(seekBar.getProgress());// 美白
		} else if (seekBar == seekBar_softSkin) {
			setSoftlength(seekBar.getProgress());// 磨皮
		} else if (seekBar == seekBar_redden) {
			setRedden(seekBar.getProgress());// 红润
		}

	}

	private void setPink(int pink) {
		log("setPink->" + pink);

		// Only type 1 has a pink field. For type 2 the value is dropped, which matches the row
		// hidden in initPresetFilterSettings.
		switch (absFilterConfig.filterType) {
			case 1:
				PgFilterConfig pgFilterConfig = (PgFilterConfig) absFilterConfig;
				pgFilterConfig.pink = pink;
				break;
			default:
				break;
		}

		updateView();
		updateToCameraPreview();
	}

	private void updateToCameraPreview() {
		// Nothing from this view is passed along. The skin filter refresh is only triggered after
		// the config has already been changed in place.
		FilterManager.getInstance().setSkinFilter();
	}


	private void setSoftlength(int softLength) {
		log("setSoftlength->" + softLength);

		switch (absFilterConfig.filterType) {
			case 1:
				PgFilterConfig pgFilterConfig = (PgFilterConfig) absFilterConfig;
				pgFilterConfig.softLength = softLength;
				break;
			case 2:
				QiniuFilterConfig qiniuFilterConfig = (QiniuFilterConfig) absFilterConfig;
				qiniuFilterConfig.softLength = softLength;
		}

		updateView();
		updateToCameraPreview();
	}

	@Override
	public void onClick(View v) {
		// Each branch changes the config, then refreshes the preview and the views. Only the
		// tv_default branch tolerates a null config; the level buttons need
		// initPresetFilterSettings to have run.
		switch (v.getId()) {

			case R.id.tv_default:
				//将当前的滤镜切换为默认预置参数
				if (absFilterConfig != null)
					absFilterConfig.setDefault();
				updateToCameraPreview();
				updateView();
				break;
			case R.id.tv_leve0:
				absFilterConfig.loadPresetLevel(0);
				updateToCameraPreview();
				updateView();
				break;
			case R.id.tv_leve1:
				absFilterConfig.loadPresetLevel(1);
				updateToCameraPreview();
				updateView();
				break;
			case R.id.tv_leve2:
				absFilterConfig.loadPresetLevel(2);
				updateToCameraPreview();
				updateView();
				break;
			case R.id.tv_leve3:
				absFilterConfig.loadPresetLevel(3);
				updateToCameraPreview();
				updateView();
				break;
			case R.id.tv_leve4:
				absFilterConfig.loadPresetLevel(4);
				updateToCameraPreview();
				updateView();
				break;
		}
	}

	private void updateView() {
		// Writing progress here feeds back through onProgressChanged into the setters. Normally
		// nothing changes because the values already match. If setProgress clamps a value to the
		// bar's range, the clamped value may be written back into the config.
		switch (absFilterConfig.filterType) {
			case 1:
				PgFilterConfig pgFilterConfig = (PgFilterConfig) absFilterConfig;

				seekBar_redden.setProgress(pgFilterConfig.red);// 红润
				seekBar_pink.setProgress(pgFilterConfig.pink);// 粉嫩
				seekBar_whiten.setProgress(pgFilterConfig.white);// 美白
				seekBar_softSkin.setProgress(pgFilterConfig.softLength);// 磨皮
				break;
			// Type 2 has no pink value, so seekBar_pink keeps whatever progress it last had.
			case 2:
				QiniuFilterConfig qiniuFilterConfig = (QiniuFilterConfig) absFilterConfig;

				seekBar_redden.setProgress(qiniuFilterConfig.red);// 红润
				seekBar_whiten.setProgress(qiniuFilterConfig.white);// 美白
				seekBar_softSkin.setProgress(qiniuFilterConfig.softLength);// 磨皮
		}
		// The container is reset to visible and every level button is cleared, then the switch
		// below selects one. Level 0 hides the sliders entirely, and a level outside 0–4 leaves no
		// button selected.
		filter_setting_container.setVisibility(VISIBLE);
		tv_leve0.setSelected(false);
		tv_leve1.setSelected(false);
		tv_leve2.setSelected(false);
		tv_leve3.setSelected(false);
		tv_leve4.setSelected(false);
		switch (absFilterConfig.beautyFilterLevel) {
			case 0:
				filter_setting_container.setVisibility(GONE);
				tv_leve0.setSelected(true);
				break;
			case 1:
				tv_leve1.setSelected(true);
				break;
			case 2:
				tv_leve2.setSelected(true);
				break;
			case 3:
				tv_leve3.setSelected(true);
				break;
			case 4:
				tv_leve4.setSelected(true);
				break;
		}
	}
}
