/*
 * Shows another user's profile page: three child tabs (album, video, info), a header, and a bottom
 * bar of actions. initView sends a profile request and a media request through the presenter,
 * which reports back through the View callbacks; initData then sets the friend, black, live and
 * follow flags and shows or hides the bottom-bar entries. onClick, the presenter result callbacks
 * and the event bus handler read and update that shared state (userData, authorityBean, the
 * flags). On arrival from the call list, a tip popup is retried every 200 ms until the one-on-one
 * entry is visible, and onPause stops the retries.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.FragmentZoneBaseNewContentLayoutBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.CallAndAddFriendSuccessEvent;
import com.ixnetor.community.entity.eventbus.MarkBlackOperationEvent;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.zone.contract.OtherZoneContract;
import com.ixnetor.community.ui.biz.zone.model.OtherZoneInfoModel;
import com.ixnetor.community.ui.biz.zone.presenter.OhterZoneInfoPresenter;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

/***
 * @描述 个人中心
 */
public class OtherZonePageNewFragment extends ZoneBaseNewFragment<FragmentZoneBaseNewContentLayoutBinding, OtherZoneInfoModel, OhterZoneInfoPresenter>
		implements
		OtherZoneContract.View {
	/**
	 * Info tab; requestDataSuccess passes it the loaded profile entity.
	 */
	private OtherZoneInformationFragment otherZoneInformationFragment = new OtherZoneInformationFragment();
	/**
	 * Retry interval in milliseconds used by createCallTips while waiting for the one-on-one entry
	 * to appear.
	 */
	private int DELAY_SECEND = 200;
	/**
	 * Read from the "friend_id" argument and only used to choose the private chat launch flag, not
	 * to decide which bottom entry shows.
	 */
	private boolean isOtherFriend = false;
	/**
	 * Set by initData and onEvent; true shows the private chat entry, false shows the add-friend
	 * entry.
	 */
	private boolean isFriend = false;
	private boolean isBlack = false;
	private boolean isFollow = false;
	private boolean isFromCallList = false;
	private boolean isLive = false;
	private String mFriendNickName = "";
	/**
	 * Call settings from the profile; while null the one-on-one entry stays hidden and its click
	 * does nothing.
	 */
	private ZoneDataEntity.ChatAccompanyVo authorityBean;
	private ZoneDataEntity userData;
	private PopupWindow popupWindow = null;
	private View contentView;
	private AlbumZoneFragment albumZoneFragment = AlbumZoneFragment.newInstances(false);
	private ZoneVideoFragment zoneVideoFragment;
	private RespVideoAudioEntity.VoicesBean mVoice;
	/**
	 * True when the viewed uid equals the logged-in account's uid; hides the bottom bar and
	 * settings icon and blocks the one-on-one entry.
	 */
	private boolean isMyZoneByJump = false;

	@Override
	protected void initFragmentList() {
		// Clearing first keeps repeated calls from duplicating tabs; add order fixes tab order as
		// album, video, info, and zoneVideoFragment must already be assigned by initView or a null
		// entry is added.
		list_fragmet.clear();
		list_fragmet.add(albumZoneFragment);
		list_fragmet.add(zoneVideoFragment);
		list_fragmet.add(otherZoneInformationFragment);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.zone_back:
				finish();
				break;
			case R.id.copy_btn:
				YzToastUtils.show(ResourceUtils.getString(R.string.copy_success));
				// Copies mUid, the id shown in the header, not userUid from the arguments.
				SystemTool.copyToClipboard(getContext(), mUid);
				break;
			case R.id.icon_setting://设置
				// Passes the flags as last set by initData, blackSuc or cancelSuc, so the menu
				// reflects the current block and friend state.
				presenter.operatedMore(this, isBlack, isFriend, mFriendNickName, userUid);
				break;
			case R.id.follow_rl://关注
				getTakeCareedFragment(mUid);
				break;
			case R.id.fan_num_rl://关注我的
				goFenSiFragment(mUid);
				break;
			case R.id.id_tab_private_chat_ll: //私聊
				FragmentIntent intent = new FragmentIntent(SingleChatFragment.class);
				// Launch flag 1 when the caller marked the user as a friend, otherwise 2.
				if (isOtherFriend) {
					intent.setLaunchFlag(1);
				} else {
					intent.setLaunchFlag(2);
				}
				// Without a uid argument the chat screen is not opened.
				if (userUid != null) {
					intent.putString("uid", userUid);
					startFragment(intent);
				}
				break;
			case R.id.id_tab_add_zhai_you_ll: //加好友
				FragmentIntent intent_AddFriend = new FragmentIntent(AddFriendVerifyInfoFragment.class);
				intent_AddFriend.putString("uid", mUid);
				startFragment(intent_AddFriend);
				break;
			case R.id.id_tab_take_care_ll://直接关注
				if (userData != null) {
					// The presenter receives the current follow value; careSuc and unCareSuc write
					// the new value back into userData, so the next tap sends the opposite
					// request.
					presenter.switchCareAbout(userData.getIsfollow(), "" + userData.getUid());
				}
				break;
			case R.id.id_one_on_one_ll:
				// authorityBean is only assigned from userData in initData, so userData is
				// non-null whenever this branch runs.
				if (authorityBean != null) {
					CallHelper.getInstance().setIcon(userData.getFace());
					CallHelper.getInstance().setNickName(userData.getNickname());
					presenter.singleLiveChoose(this, authorityBean);
				}
				break;
			case R.id.zone_live_icon:
				// The profile id is used as the room id; a non-numeric id becomes room 0.
				BusinessHelper.getInstance().goNormalRoom(this, new RoomLiveEntity.Builder().roomId(StringUtils.toInt
						(mUid, 0)).build(), mFriendNickName, mBitmap, null, 0, false);
				break;
			case R.id.zone_voice_introduce:
				// mVoice exists only when the media request returned at least one voice.
				if (mVoice != null) {
					playOnLineVoice(mVoice.getMediaUrl());
				}
				break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onEvent to receive CallAndAddFriendSuccessEvent.
		registerEventBus();
		if (getArguments() != null) {
			userUid = (String) getArguments().get("user_id");
			isOtherFriend = getArguments().getBoolean("friend_id", false);
			isFromCallList = getArguments().getBoolean("from_call_list", false);
		}
	}

	@Override
	protected void initView(Bundle savedInstance) {
		mIsMyZone = false;

		// Created here rather than at field declaration because it needs userUid, which onCreate
		// reads from the arguments.
		zoneVideoFragment = ZoneVideoFragment.newInstances(false, userUid);
		if (AccountInfoUtils.getCurrentUid().equals(userUid)) {
			isMyZoneByJump = true;
		}
		super.initView(savedInstance);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollableLayout.getLayoutParams();
		// Reserves 50 dp under the scrolling content; the margin is set even when the bottom bar
		// is hidden.
		layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(getContext(), 50));
		if (!isMyZoneByJump) {
			mBottomTab.setVisibility(View.VISIBLE);
			mUserLevel.setEnabled(true);
			mZoneSettingIcon.setVisibility(View.VISIBLE);
		} else {
			mBottomTab.setVisibility(View.GONE);
			mZoneSettingIcon.setVisibility(View.GONE);
			mUserLevel.setEnabled(false);
		}
		mIconBack.setVisibility(View.VISIBLE);
		// The two requests are independent; their results arrive separately at requestDataSuccess
		// and requestMediaDataSuc.
		presenter.requestZoneData(userUid);
		presenter.requestVideoAndAudio(userUid);
	}

	@Override
	public <T extends ZoneHomeDataEntity> void requestDataSuccess(T dataEntity) {
		initData(dataEntity);
		// Runs after initData, but still runs if initData skipped its work because the fragment
		// was detached.
		albumZoneFragment.notifyData(dataEntity.getData().getUserimgs(), false);
		otherZoneInformationFragment.notifyData(dataEntity.getData());
	}

	@Override
	public void requestDataFailed(String msg) {
		YzToastUtils.show(msg);
	}

	@Override
	public void requestMediaDataSuc(RespVideoAudioEntity result) {
		// Only the first voice is used; an empty list hides the voice icon.
		if (result.getVoices().size() > 0) {
			mVoice = result.getVoices().get(0);
			mVoiceIntroduceIcon.setVisibility(View.VISIBLE);
			mVoiceIntroduceIcon.setTimeDuration(mVoice.getMediaSize());
		} else {
			mVoiceIntroduceIcon.setVisibility(View.GONE);
		}

	}

	@Override
	public void requestMediaDataFail(String msg) {
		YzToastUtils.show(msg);
	}

	@Override
	protected void initData(ZoneHomeDataEntity entity) {
		// When detached, views and flags are left untouched.
		if (getActivity() != null) {
			super.initData(entity);
			userData = entity.getData();
			// A black-listed user also counts as a friend here, so the private chat entry is shown
			// instead of add-friend.
			if (1 == userData.getIsfriend() || 1 == userData.getIsblack()) {
				isFriend = true;
			} else {
				isFriend = false;
			}
			if (1 == userData.getIsblack()) {
				isBlack = true;
			} else {
				isBlack = false;
			}
			if (1 == userData.getIslive()) {
				isLive = true;
			} else {
				isLive = false;
			}
			if (1 == userData.getIsfollow()) {
				isFollow = true;
				mTakeCareView.setText(ResourceUtils.getString(R.string.take_care_sus));
			} else {
				isFollow = false;
				mTakeCareView.setText(ResourceUtils.getString(R.string.take_care_zone));
			}
			if (isFriend) {
				mBottomTabPrivateChat.setVisibility(View.VISIBLE);
				mBottomTabAddFriend.setVisibility(View.GONE);
			} else {
				mBottomTabAddFriend.setVisibility(View.VISIBLE);
				mBottomTabPrivateChat.setVisibility(View.GONE);
			}
			if (isLive) {
				mLiveIcon.setVisibility(View.VISIBLE);
			} else {
				mLiveIcon.setVisibility(View.GONE);
			}
			authorityBean = userData.getChatAccompany();
			// The one-on-one entry shows only for another user's profile with audio or video
			// switch equal to 1; this method never hides it again.
			if (authorityBean != null && !isMyZoneByJump) {
				if (authorityBean.getAudioSwitch() == 1 || authorityBean.getVideoSwitch() == 1) {
					mBottomTabOneOnOne.setVisibility(View.VISIBLE);
					if (isFromCallList) {
						createCallTips();
					}
				}
			}
			mFriendNickName = userData.getNickname();
		}
	}

	/**
	 * If the entry is visible, pending retries are cancelled and the popup is built and shown
	 * once, guarded by popupWindow being null; otherwise a retry is posted, looping until visible
	 * or until onPause removes it.
	 */
	public void createCallTips() {
		if (mBottomTabOneOnOne.getVisibility() == View.VISIBLE) {
			//一对一入口已显示，弹出提示
			YzApplication.commonHandler.removeCallbacks(checkVisibleRunable);
			if (popupWindow == null) {
				contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_call_tips_layout, null);
				popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
						.WRAP_CONTENT, true);
				//设置背景,点击外部可以取消
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);
				// x offset is a third of the follow tab width and y is minus twice the summed
				// heights, for example width 300 and heights 40 and 100 give x 100 and y -280.
				popupWindow.showAsDropDown(mBottomTabTakeCare, mBottomTabTakeCare.getWidth() / 3, -(contentView
						.getHeight() + mBottomTabTakeCare.getHeight()) * 2);
			}
		} else {
			//如果没有显示的话200ms之后再来监听
			YzApplication.commonHandler.postDelayed(checkVisibleRunable, DELAY_SECEND);
		}
	}

	/**
	 * Held as one instance so removeCallbacks can cancel exactly the posted retry.
	 */
	private Runnable checkVisibleRunable = new Runnable() {
		@Override
		public void run() {
			createCallTips();
		}
	};

	@Override
	public void blackSuc() {
		YzToastUtils.show(getString(R.string.black_suc));
		isBlack = true;
		// Falls back to the cached nickname and no avatar if the profile has not loaded.
		FriendManager.getInstance().defriend(userUid, userData != null ? userData.getNickname() : mFriendNickName,
				userData != null ? userData.getFace() : null);
		//通知拉黑操作
		EventBus.get().post(new MarkBlackOperationEvent());
	}

	@Override
	public void blackFail(String msg) {
		// An empty message is shown as the generic network error.
		if (StringUtils.isEmpty(msg)) {
			YzToastUtils.showNetWorkError();
		} else {
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void cancelSuc(RespCancelDefriend defriend) {
		isBlack = false;
		YzToastUtils.show(getString(R.string.cancel_black_suc));
		// The set id from the response is passed to the local friend store.
		FriendManager.getInstance().cancelDefriend(userUid, defriend.setid);
		EventBus.get().post(new MarkBlackOperationEvent());
	}

	@Override
	public void cancelFail(String msg) {
		if (StringUtils.isEmpty(msg)) {
			YzToastUtils.showNetWorkError();
		} else {
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void careSuc() {
		mTakeCareView.setText(ResourceUtils.getString(R.string.take_care_sus));
		// careSuc and unCareSuc follow switchCareAbout, which is only called with userData loaded;
		// the isFollow field is not updated here.
		userData.setIsfollow(1);
		// The first-follow flag is written once and never cleared here.
		boolean firstLike = SharedPrefUtils.readBoolean("key_fisrt_like");
		if (!firstLike) {
			SharedPrefUtils.write("key_fisrt_like", true);
		}
	}

	@Override
	public void careFail(String msg) {
		if (StringUtils.isEmpty(msg)) {
			YzToastUtils.showNetWorkError();
		} else {
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void unCareSuc() {
		mTakeCareView.setText(ResourceUtils.getString(R.string.take_care_zone));
		userData.setIsfollow(0);
	}

	@Override
	public void chooseSingleLive(int type) {
		// Type 1 requests a voice call at the audio price and type 2 a video call at the video
		// price; other values are only logged.
		if (authorityBean != null) {
			if (1 == type) {
				//语音
				CallUtils.requsetCallVoice(authorityBean.getAudioPrice(), userUid, this);
			} else if (2 == type) {
				//视频
				CallUtils.requsetCallVideo(authorityBean.getVideoPrice(), userUid, this);
			} else {
				LogUtils.debug("--------singlelive Type 超出范围  type 只能是1 or 2-----------");
			}
		}
	}

	@Subscribe
	public void onEvent(CallAndAddFriendSuccessEvent event) {
		// Only type 0 events are handled, and once isFriend is true it is not rechecked, so an
		// event can switch the bar to private chat but never back.
		if (event != null && event.type == 0) {
			if (!isFriend) {
				isFriend = FriendManager.getInstance().isYourFriend(mUid);
			}
			if (isFriend) {
				mBottomTabPrivateChat.setVisibility(View.VISIBLE);
				mBottomTabAddFriend.setVisibility(View.GONE);
			} else {
				mBottomTabAddFriend.setVisibility(View.VISIBLE);
				mBottomTabPrivateChat.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the retry loop and dismisses the tip; popupWindow is not reset, so createCallTips
		// will not build a second one later.
		YzApplication.commonHandler.removeCallbacks(checkVisibleRunable);
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
