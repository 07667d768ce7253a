/*
 * Main settings screen. initView wires row clicks, shows the app version and cache size, loads the
 * three notification toggles from SettingManager, asks the presenter for bound third-party
 * accounts and syncs the user's profile. Results come back through the View callbacks:
 * showBindingThird marks each bound login, and the clear-cache pair swaps the size text for a
 * spinner. Each profile sync, success or failure, ends by redrawing the phone row from
 * AccountInfoUtils. Row taps start binding, open sub-screens or web pages, check for updates or
 * confirm logout.
 */
package com.ixnetor.community.ui.biz.settings.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CleanCacheUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentSettingBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.BindingAccountHelper;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.UpdateHelper;
import com.ixnetor.community.helper.facebook.FaceBookLoginHelper;
import com.ixnetor.community.helper.google.GoogleSignInHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.live.widget.BindingAccountDialog;
import com.ixnetor.community.ui.biz.settings.contract.SettingContract;
import com.ixnetor.community.ui.biz.settings.model.SettingModel;
import com.ixnetor.community.ui.biz.settings.presenter.SettingPresenter;
import com.ixnetor.community.util.CheckExistUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.IntentUtils;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.YzUtils;

public class SettingFragment extends YzBaseFragment<FragmentSettingBinding, SettingModel, SettingPresenter>
		implements View.OnClickListener, SettingContract.View {

	private View view_launch_sound;
	private View view_shake_tips;
	private View view_sound_tips;
	private boolean  launchSound;
	private boolean isShakeNotify, isSoundNotify;
	/**
	 * Starts true. The first initView syncs and then clears it, and from then on each
	 * onResumeInMyTask call syncs instead. A later initView does not sync, because the flag stays
	 * false.
	 */
	private boolean  isFirst = true;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_setting;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		initEvent();
		showCacheSize();
		initConfig();
		// The answer arrives asynchronously through showBindingThird, one call per bound login
		// type.
		presenter.getBindThirdAccountInfo();
		if (isFirst) {
			syncMyInfo();
			isFirst = false;
		}
	}

	@Override
	public void onResumeInMyTask() {
		if (!isFirst) {
			syncMyInfo();
		}
		super.onResumeInMyTask();
	}

	private void syncMyInfo() {
		// Both outcomes redraw the phone row, so a failed sync still shows whatever phone number
		// AccountInfoUtils already holds.
		manage.add(SyncInfoUtils.syncMyInfo()
				.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {

					@Override
					public void onSuccess(RespSyncMe bean) {
						setBindedPhone();
					}

					@Override
					public void onFailed(Throwable e) {
						setBindedPhone();
					}
				}));
	}

	private void initEvent() {
		binding.viewPhoneItem.setOnClickListener(this);
		binding.viewModifyPwd.setOnClickListener(this);
		binding.viewClearCache.setOnClickListener(this);
		binding.viewToScore.setOnClickListener(this);
		binding.viewToHelp.setOnClickListener(this);
		binding.llIdHead.setOnClickListener(this);
		binding.llWeixinHead.setOnClickListener(this);
		binding.llTwitterHead.setOnClickListener(this);
		binding.llFacebookHead.setOnClickListener(this);
		binding.viewExitLogin.setOnClickListener(this);
		binding.viewCheckVersionUpdate.setOnClickListener(this);
		binding.privacySetting.setOnClickListener(this);
		// The right side of the update row shows the installed app's version name.
		binding.viewCheckVersionUpdate.setItemRightText(SystemTool.getAppVersionName(YzApplication.context));
	}

	private void showCacheSize() {
		String cacheSize = CleanCacheUtil.getAllCashSize();
		binding.viewClearCache.setItemRightText(cacheSize);
	}

	private void initConfig() {
		// The toggles are the right-side views of their item rows. One shared listener tells them
		// apart by identity, which is why these views are kept in fields.
		view_launch_sound = binding.viewLaunchSound.getItemRightView();
		view_shake_tips = binding.viewShakeTips.getItemRightView();
		view_sound_tips = binding.viewSoundTips.getItemRightView();
		CofigOnClickListener listener = new CofigOnClickListener();
		view_launch_sound.setOnClickListener(listener);
		view_shake_tips.setOnClickListener(listener);
		view_sound_tips.setOnClickListener(listener);

		isSoundNotify = SettingManager.getInstance().isSoundNotify();
		isShakeNotify = SettingManager.getInstance().isShakeNotify();
		launchSound = SettingManager.getInstance().isLaunchSoundNotify();

		view_launch_sound.setSelected(launchSound);
		view_shake_tips.setSelected(isShakeNotify);
		view_sound_tips.setSelected(isSoundNotify);
	}

	/**
	 * Flips the tapped toggle's selected state and then persists that same value to
	 * SettingManager. A view that matches none of the three toggles is ignored.
	 */
	class CofigOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			boolean isSelect = false;
			if (v.equals(view_launch_sound)) {
				isSelect = !view_launch_sound.isSelected();
				view_launch_sound.setSelected(isSelect);
				SettingManager.getInstance().setLaunchSoundNotify(isSelect);
			} else if (v.equals(view_shake_tips)) {
				isSelect = !view_shake_tips.isSelected();
				view_shake_tips.setSelected(isSelect);
				SettingManager.getInstance().setShakeNotify(isSelect);
			} else if (v.equals(view_sound_tips)) {
				isSelect = !view_sound_tips.isSelected();
				view_sound_tips.setSelected(isSelect);
				SettingManager.getInstance().setSoundNotify(isSelect);
			}
		}

	}

	/**
	 * This override is deliberately empty, and because it does not call super, nothing the base
	 * class does in initPresenter runs for this fragment.
	 */
	@Override
	protected void initPresenter() {

	}

	/**
	 * With no phone number on the account, the row shows a bind prompt and stays clickable, so a
	 * tap opens the bind page. Once a number exists, the row shows it and stops responding to
	 * taps.
	 */
	public void setBindedPhone() {
		if (TextUtils.isEmpty(AccountInfoUtils.getCurrentUserPhone())) {
			binding.viewPhoneItem.setItemRightText(getString(R.string.binding_phone_number));
			binding.viewPhoneItem.setClickable(true);
		} else {
			binding.viewPhoneItem.setItemRightText(AccountInfoUtils.getCurrentUserPhone());
			binding.viewPhoneItem.setClickable(false);
		}
	}

	@Override
	public void showClearCacheProgress() {
		// The size text is blanked while the spinner is visible; hideClearCacheProgress only hides
		// the spinner and leaves this text empty.
		binding.viewClearCache.setItemRightText("");
		binding.progressClearCache.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideClearCacheProgress() {
		binding.progressClearCache.setVisibility(View.GONE);
	}

	@Override
	public void showBindingThird(int loginType, String fastLoginIconUrl, String loginName) {
		// login types: 2 weixin, 5 twitter, 6 facebook, 7 id
		switch (loginType) {
		case 6:
			binding.yzivFacebookIcon.setImageResource(R.mipmap.icon_facebook_bindings);
			binding.llFacebookHead.setClickable(false);
			break;
		case 2:
			binding.yzivWeixinIcon.setImageResource(R.mipmap.icon_weixin_bindings);
			binding.llWeixinHead.setClickable(false);
			break;
		case 7:
			binding.yzivIdIcon.setImageResource(R.mipmap.icon_id_bindings);
			binding.llIdHead.setClickable(false);
			break;
		case 5:
			binding.yzivTwitterIcon.setImageResource(R.mipmap.icon_twitter_bindings);
			binding.llTwitterHead.setClickable(false);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_facebook_head:
			// These login-type codes match the table in showBindingThird.
			presenter.bindThirdInfo(6);
			break;
		case R.id.ll_twitter_head:
			presenter.bindThirdInfo(5);
			break;
		case R.id.ll_weixin_head:
			// WeChat binding needs the package com.tencent.mm installed. Without it, only a toast
			// is shown and the presenter is not called.
			if (!CheckExistUtils.isAvilible(BaseApplication.context, "com.tencent.mm")) {
				YzToastUtils.show(ResourceUtils.getString(R.string.please_install_weichat_client));
			} else {
				presenter.bindThirdInfo(2);
			}
			break;
		case R.id.ll_id_head:
			// ID binding goes through a dialog. On success, binding info is reloaded so
			// showBindingThird can mark the ID row as bound.
			BindingAccountHelper.newInstance(getContext()).showDialog(new BindingAccountDialog.BindingSuccessCallBack() {
				@Override
				public void success() {
					presenter.getBindThirdAccountInfo();
				}
			});
			break;
		case R.id.view_phone_item:
			GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_BIND_PHONE, true, false);
			break;
		case R.id.view_modify_pwd:
			startFragment(new FragmentIntent(ModifyPasswordFragment.class, 1));
			break;
		case R.id.privacy_setting:
			startFragment(PrivacySettingFragment.class);
			break;
		case R.id.view_clear_cache:
			presenter.startClearCache();
			break;
		case R.id.view_check_version_update:
			new UpdateHelper().startCheckVersionUpdate(getBaseActivity(),
					new UpdateHelper.CheckVersionListener() {
					}, true);
			break;
		case R.id.view_to_help:
			GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_HELP, true, false);
			break;
		case R.id.view_to_score:
			IntentUtils.gotoMark(getContext());
			break;
		case R.id.view_exit_login:
			// Both buttons close the dialog registered under DialogID.EXIT_APP, but only the quit
			// button logs out first, passing this fragment to exitLogin. The three colors come
			// after the two listeners.
			showDialog(CustomDialogUtils.showTextTwoButtonDialog(getActivity(), null,
					getString(R.string.exit_tips), getString(R.string.cancel),
					getString(R.string.quit), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cancelDialog(DialogID.EXIT_APP);
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							YzUtils.exitLogin(SettingFragment.this, true);
							cancelDialog(DialogID.EXIT_APP);
						}
					}, Color.BLACK, getResources().getColor(R.color.orange_text_color), Color.WHITE), DialogID.EXIT_APP);

			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the Facebook helper whatever its request code,
		// while the Google helper only sees request 9001.
		FaceBookLoginHelper.getInstances().onActivityResult(requestCode, resultCode, data);
		// Google sign-in request code
		if (requestCode == 9001) {
			try {
				// Exceptions from the Google result are printed rather than rethrown, so a bad
				// result does not stop the fragment.
				GoogleSignInHelper.INSTANCE.handleAuthResult(getBaseActivity(), data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


}
