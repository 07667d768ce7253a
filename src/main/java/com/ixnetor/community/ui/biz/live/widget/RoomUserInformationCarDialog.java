/*
 * Shows a live-room user's profile card as a full-screen dialog, with follow, message or
 * add-friend, report, album and manager actions. setData must run before the dialog is first
 * shown, because onCreate calls init, which reads userInfo, baseView, isAnchor, roomId,
 * managerLevel, isPrivate and the manager listener. init fills the counts and profile fields and
 * decides which buttons are visible or clickable. The inner ClickListener handles taps on the
 * card's buttons: it dismisses and opens other pages, or sends follow or unfollow requests guarded
 * by mIsGettingResponse. On a successful follow change it repaints the button through
 * setCareAboutBtn and posts a FollowEvent when the card's room is the current room.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

public class RoomUserInformationCarDialog extends CustomDialog implements ZhaiyouApplyHelper.OnShowGiftDialogListener {
	private RespRoomUserInfo	userInfo;
	private BaseLiveContract.BaseLiveView baseView;
	private YzTextView			privateMsgTv;			// 私信
	private YzTextView			careAboutBtn;			// 加关注和取消关注的文字
	private YzTextView			nickName;				// 昵称
	private YzTextView			zoneTv;
	private YzTextView			yztv_manager;
	private YzTextView			reportTv;
	private YzTextView			careAboutTv;
	private YzTextView			fensiCountTv;
	private YzTextView			renqiCountTv;
	private YzTextView			richCountTv;
	private YzTextView			circle_tv_user_grade;	// 用户等级圆形图标
	private YzTextView			ytv_introduce;			// 个性签名
	private YzTextView			ytv_yabo_id;			// 呀播 ID
	private YzImageView			headerIv;				// 头像ICON
	private RichBgWithIconView	richBgWithIconView;
	private SexAgeView			sexAgeView;
	/**
	 * True when the viewer is the room's anchor; it affects the manager button and whether the
	 * album button is disabled on the viewer's own card.
	 */
	private boolean				isAnchor;
	/**
	 * The current room id; it is compared with the card user's uid for manager visibility and with
	 * userInfo.user.roomId to decide whether to post a FollowEvent.
	 */
	private int roomId;

	private BaseLiveContract.BaseLivePresent present;
	/**
	 * Manager level of the viewer; a value below 1 hides the manager button for non-anchors.
	 */
	private int					managerLevel;
	/**
	 * When true, the manager button is always hidden, whatever the other checks decide.
	 */
	private boolean				isPrivate;
	/**
	 * Supplied by the caller and attached directly to the manager button; ClickListener has no
	 * case for that button.
	 */
	private View.OnClickListener managerClickListener;

	public RoomUserInformationCarDialog(Context context) {
		// Inflates the white info-card layout and enters with the from-top animation style.
		super(R.layout.dialog_house_info_card_white, context, R.style.dialog_enter_animtion_from_top);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dialog calls onCreate once, on first show, so every field init reads must already be set
		// by setData.
		init();
	}

	private void init() {
		privateMsgTv = (YzTextView) findViewById(R.id.private_msg_btn);// 私信
		careAboutBtn = (YzTextView) findViewById(R.id.care_about_btn);// 关注
		zoneTv = (YzTextView) findViewById(R.id.zone_btn);// 相册
		yztv_manager = (YzTextView) findViewById(R.id.yztv_manager);// 管理
		reportTv = (YzTextView) findViewById(R.id.report_btn);// 举报
		careAboutTv = (YzTextView) findViewById(R.id.care_count_tv);
		headerIv = (YzImageView) findViewById(R.id.iv_user_icon);
		sexAgeView = (SexAgeView) findViewById(R.id.sex_age_view_room);
		nickName = (YzTextView) findViewById(R.id.nick_name_tv);
		circle_tv_user_grade = (YzTextView) findViewById(R.id.circle_tv_user_grade);
		fensiCountTv = (YzTextView) findViewById(R.id.fensi_count_tv);
		renqiCountTv = (YzTextView) findViewById(R.id.renqi_count);
		richCountTv = (YzTextView) findViewById(R.id.rich_man_count);
		richBgWithIconView = (RichBgWithIconView) findViewById(R.id.user_card_richbg_icon_view);

		// The listener keeps its own references to userInfo and baseView taken here, so a later
		// setData call does not change what it acts on.
		ClickListener clickListener = new ClickListener(userInfo, baseView);
		zoneTv.setOnClickListener(clickListener);
		yztv_manager.setOnClickListener(managerClickListener);
		careAboutBtn.setOnClickListener(clickListener);
		privateMsgTv.setOnClickListener(clickListener);
		reportTv.setOnClickListener(clickListener);

		// Numbers are concatenated to "" so setText gets a String; passing a bare int would be
		// read as a string resource id.
		fensiCountTv.setText("" + userInfo.likeme);// 粉丝
		renqiCountTv.setText("" + userInfo.user.charm);// 人气
		careAboutTv.setText("" + userInfo.ilike);// 关注
		richCountTv.setText("" + userInfo.rich);// 富豪

		circle_tv_user_grade.setText("" + userInfo.user.lev);// 用户等级
		ytv_yabo_id = (YzTextView) findViewById(R.id.ytv_yabo_id);// 呀播id
		// The initial follow button look comes from the user info's like state; ClickListener
		// flips it after each successful request.
		if (userInfo.isLike()) {
			setCareAboutBtn(true);
		} else {
			setCareAboutBtn(false);
		}
		headerIv.setPlaceholderImage(R.mipmap.icon_placeholder_face);
		richBgWithIconView.setFaceBgAndLevelIconByLevel(userInfo.user.level);
		// 不是主播进主播自己的房间 或者 当前管理为普通用户：不显示管理按钮
		if (!isAnchor && (userInfo.user.uid == roomId || managerLevel < 1)) {
			yztv_manager.setVisibility(View.GONE);
		} else {
			yztv_manager.setVisibility(View.VISIBLE);
		}
		// 性别和年龄
		sexAgeView.setSex(userInfo.user.sex, userInfo.user.age);
		// 用户昵称
		nickName.setText(userInfo.user.nickname);
		//呀播id
		ytv_yabo_id.setText(ResourceUtils.getString(R.string.room_info_card_yabo_id).replace("#meetid", String.valueOf(userInfo.user.uid)));
		// 昵称颜色
		LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(userInfo.user.level, nickName, true);
		// 头像
		ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(userInfo.user.face), headerIv);
		// 签名
		ytv_introduce = (YzTextView) findViewById(R.id.ytv_introduce);
		ytv_introduce.setText(userInfo.user.sign);
		// 私信/加好友
		if (userInfo != null && userInfo.user != null && 1 != userInfo.user.isfriend) {
			privateMsgTv.setText(ResourceUtils.getString(R.string.room_add_friend));
		}
		// On the viewer's own card, message and follow are grayed and unclickable, report is
		// hidden but keeps its space (INVISIBLE), and manager is removed. The album button is
		// disabled only when the viewer is the anchor.
		if (AccountInfoUtils.isMe(userInfo.user.uid)) {
			privateMsgTv.setClickable(false);
			privateMsgTv.setTextColor(ResourceUtils.getColor(R.color.text_gray_version_5));
			careAboutBtn.setClickable(false);
			careAboutBtn.setTextColor(ResourceUtils.getColor(R.color.text_gray_version_5));
			reportTv.setVisibility(View.INVISIBLE);
			yztv_manager.setVisibility(View.GONE);
			if (isAnchor) {
				zoneTv.setClickable(false);
				zoneTv.setTextColor(ResourceUtils.getColor(R.color.text_gray_version_5));
			}
		}
		if (isPrivate) {
			yztv_manager.setVisibility(View.GONE);
		}
		// Taps on the backdrop dismiss the dialog. The content area gets its own listener so taps
		// on it are consumed and do not fall through to the root.
		findViewById(R.id.root_view).setOnClickListener(v -> dismiss());
		findViewById(R.id.container_content).setOnClickListener(v -> LogUtils.debug("anon, 空"));
	}

	@Override
	public void show() {
		// Width and top-left gravity are set before super.show; after showing, the window
		// attributes are overridden to centered, match-parent in both directions, with decor
		// padding removed so the card layout fills the screen.
		setWidth(ScreenUtils.getScreenWidth(getContext()));
		getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
		super.show();
		// Reloads the avatar, this time with the circular placeholder.
		ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(userInfo.user.face), headerIv, R.mipmap.default_place_holder_circle);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * Routes taps on the report, message, follow and album buttons; each case except follow
	 * dismisses the card before opening another page.
	 */
	private class ClickListener implements View.OnClickListener {
		private BaseView		baseView;
		private RespRoomUserInfo	userInfo;

		ClickListener(RespRoomUserInfo userInfo, BaseView baseView) {
			this.userInfo = userInfo;
			this.baseView = baseView;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.report_btn:// 举报
					dismiss();
					FragmentIntent intent = new FragmentIntent(ReportFragment.class);
					// The report page title is the "report" string plus the user's nickname; the
					// user id is passed as a string.
					intent.putString("title", baseView.getContext().getString(R.string.report) + " " + userInfo.user.nickname);
					intent.putString("user_id", "" + userInfo.user.uid);
					baseView.startFragment(intent);
					break;
				case R.id.private_msg_btn:// 私聊
					dismiss();
					// Only isfriend == 1 opens a direct chat; any other value opens the add-friend
					// verification page with the uid.
					if (1 == userInfo.user.isfriend) {
						SingleChatFragment.start(baseView,"" + userInfo.user.uid);
					} else {
						FragmentIntent intent_AddFriend = new FragmentIntent(AddFriendVerifyInfoFragment.class);
						intent_AddFriend.putString("uid", String.valueOf(userInfo.user.uid));
						baseView.startFragment(intent_AddFriend);
					}
					break;
				case R.id.care_about_btn:// 加关注，取消关注
					if (userInfo.isLike()) {// 取消关注
						// mIsGettingResponse blocks a second follow or unfollow request while one
						// is in flight; both success and failure paths reset it, so one request at
						// a time runs.
						if (!mIsGettingResponse) {
							mIsGettingResponse = true;
							HttpUtils.cancelFollow(userInfo.user.roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
								@Override
								public void onSuccess(BaseBean result) {
									mIsGettingResponse =false;
									// Only code 1 counts as unfollowed. The local like field is
									// set to 0 so the next tap sends a follow. The event is posted
									// only when the unfollowed room is the room currently open.
									if (result.getCode() == 1) {
										// 取消关注视频
										setCareAboutBtn(false);
										YzToastUtils.show(R.string.canceled_follow);
										// 刷新关注状态
										userInfo.like = 0;
										if (userInfo.user.roomId == roomId) {
											EventBus.get().post(new FollowEvent(FollowEvent.STATE_NON_FOLLOW));
										}
									} else {
										// Any other result code shows the server's detail message,
										// and the button keeps its old state.
										result.toastDetail();
									}
								}
								@Override
								public void onFailed(Throwable e) {
									super.onFailed(e);
									YzToastUtils.showNetWorkError();
									mIsGettingResponse = false;
								}
							});
						}
					} else {// 关注
						if (!mIsGettingResponse) {
							mIsGettingResponse = true;
							HttpUtils.followRoom(userInfo.user.roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
								@Override
								public void onSuccess(BaseBean result) {
									mIsGettingResponse = false;
									// Both code 1 and code -11022 are treated as a successful
									// follow and update the button, toast and like field the same
									// way.
									if (result.getCode() == 1 || result.code == -11022) {
										// 关注成功
										setCareAboutBtn(true);
										YzToastUtils.show(R.string.flow_suc);
										// 刷新关注状态
										userInfo.like = 1;
										if (userInfo.user.roomId == roomId) {
											EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED));
										}
									} else {
										result.toastDetail();
									}
								}

								@Override
								public void onFailed(int code, String msg) {
									super.onFailed(code, msg);
									YzToastUtils.showNetWorkError();
									mIsGettingResponse = false;
								}
							});
						}
					}
					break;
				case R.id.zone_btn:// 相册
					dismiss();
					BusinessHelper.getInstance().goOtherZone(baseView,"" + userInfo.user.uid);
					break;
			}
		}
	}

	/**
	 * 关注请求进行中时防止重复点击
	 */
	private boolean mIsGettingResponse;

	/**
	 * Must be called before show; userInfo and its user must be non-null, since init dereferences
	 * them unconditionally.
	 */
	public void setData(RespRoomUserInfo userInfo, BaseLiveContract.BaseLiveView baseView, BaseLiveContract.BaseLivePresent present, boolean isAnchor, int roomId,
						int managerLevel, boolean isPrivate,View.OnClickListener managerClickListener) {
		this.userInfo = userInfo;
		this.baseView = baseView;
		this.isAnchor = isAnchor;
		this.roomId = roomId;
		this.present = present;
		this.managerLevel = managerLevel;
		this.isPrivate = isPrivate;
		this.managerClickListener = managerClickListener;
	}

	@Override
	public void showGiftDialog(Dialog giftDialog) {
        // Hands the add-friend gift dialog to the live view to hold.
        baseView.setAddFriendGiftDialog(giftDialog);
	}
	/**
	 * 设置关注按钮
	 * @param isCareAbout true:已关注 false:未关注
	 */
	private void setCareAboutBtn(boolean isCareAbout){
		// Followed state uses a solid background color with white text; unfollowed uses the
		// outlined drawable with text in that same color.
		if (isCareAbout){
			careAboutBtn.setText(ResourceUtils.getString(R.string.followed));
			careAboutBtn.setBackgroundColor(ResourceUtils.getColor(R.color.room_information_item_bg));
			careAboutBtn.setTextColor(ResourceUtils.getColor(R.color.white));
		}else{
			careAboutBtn.setText(R.string.follow);
			careAboutBtn.setBackground(ResourceUtils.getDrawable(R.drawable.item_room_information_bg));
			careAboutBtn.setTextColor(ResourceUtils.getColor(R.color.room_information_item_bg));
		}
	}
}
