/*
 * Shows two sound switches and a blacklist entry. initUI reads the launch-sound and
 * homepage-menu-sound flags from SettingManager and marks each icon selected to match. A tap
 * writes the opposite of the icon's current state back to SettingManager and then runs initUI
 * again. The icon is therefore redrawn from the stored value rather than flipped locally. The
 * blacklist row opens DefriendFragment.
 */
package com.ixnetor.community.ui.biz.settings.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentPrivacySettingLayoutBinding;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.ui.biz.defriend.DefriendFragment;

public class PrivacySettingFragment extends YzBaseFragment<FragmentPrivacySettingLayoutBinding, NullModel, NullPresenter>
        implements View.OnClickListener {

	protected ImageView iv_launch_sound;
	protected ImageView iv_homepage_menu_sound;
	private boolean       launchSound;
	private boolean       homepageMenuPressSound;
	private boolean       nearbyConfig;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_privacy_setting_layout;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(getActivity());
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		initUI();
	}

	private void initUI() {
		// initUI runs on every toggle, so these lookups, reads and listener registrations repeat
		// each time; registering the same listener again just replaces it.
		iv_launch_sound = binding.ivLaunchSound;
		iv_homepage_menu_sound = binding.ivHomepageMenuSound;

		launchSound = SettingManager.getInstance().isLaunchSoundNotify();
		homepageMenuPressSound = SettingManager.getInstance().isHomePageMenuPressSound();
		nearbyConfig = getNearbyConfig();
		iv_launch_sound.setSelected(launchSound);
		iv_homepage_menu_sound.setSelected(homepageMenuPressSound);
		iv_launch_sound.setOnClickListener(this);
		binding.blackList.setOnClickListener(this);
		iv_homepage_menu_sound.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_launch_sound:
				// Negating isSelected gives the new value; the following initUI call reads it
				// back, so the icon shows exactly what SettingManager now returns.
				SettingManager.getInstance().setLaunchSoundNotify(!iv_launch_sound.isSelected());
				initUI();
				break;
			case R.id.black_list:
				startFragment(DefriendFragment.class);
				break;
			case R.id.iv_homepage_menu_sound:
				SettingManager.getInstance().setHomePageMenuPressSound(!iv_homepage_menu_sound.isSelected());
				initUI();
				break;
		}
	}

	private boolean getNearbyConfig() {
		// Returns true when showNearby equals 0 and false for any other value. getCurrentUser's
		// result is dereferenced directly, so a null user throws NullPointerException here.
		return AccountInfoUtils.getCurrentUser().showNearby == 0;
	}
}
