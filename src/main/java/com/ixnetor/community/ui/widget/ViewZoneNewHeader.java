/*
 * Custom RelativeLayout that shows a personal zone header: it inflates its own layout, caches the
 * child views, fills them from a ZoneDataEntity in initZoneHeaderData, and lets callers update
 * single fields later through the refresh and set methods. Clicks go through one onClick: the live
 * icon opens a room using the face bitmap kept from the background load, the wallet areas open
 * MyDiamondFragment, and the vehicle area opens ZuojiaWarehouseFragment for the own account only.
 * The voice area runs playOnLineVoice, which checks the live state, loads the voice, and then lets
 * playVoice start an animation and a once-per-second Handler countdown. The voice click and each
 * countdown tick read mVoice, so setmVoice has to run before them, and the live icon click reads
 * mDataEntity, which initZoneHeaderData sets.
 */
package com.ixnetor.community.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.VoiceLoadHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.zuojiawarehouse.fragment.ZuojiaWarehouseFragment;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.YzToastUtils;

// 个人空间Header
@SuppressLint("InflateParams") public class ViewZoneNewHeader extends RelativeLayout implements View.OnClickListener {
	/**
	 * Cast from the constructor's context, so the view can only be built with an Activity context;
	 * any other context makes the cast throw.
	 */
	private Activity mActivity;
	
	private YzImageView mHeaderBg;// header背景
	private YzTextView mDiamondCount;// 钻石数量
	private YzTextView mZhaiBiCount;// 视币数量
	private YzTextView mUserName;// 用户昵称
	private YzTextView mUserSex;// 用户性别
	private YzTextView mUserAge;// 用户年龄
	private YzTextView mUserCity;// 城市城市
	private YzTextView mZhaiNum;// 斋号
	private YzImageView mUserHeader;// 头像
	private ImageView mDisplayIcon;// 在线显示图标
	private LinearLayout mDiamondLayout;
	private RelativeLayout mDiamondLayoutInner;// 钱包钻石
	private RelativeLayout mZhaibiLayoutInner;// 钱包视币
	private ZoneDataEntity mDataEntity = null;
	private CircleTextView circle_tv_user_grade;// 用户等级
	private RichBgWithIconView mUserHeaderBg;// 用户头像外面的华丽图片(包括守护、贵族等)
	// 坐驾
	private YzImageView yiv_zone_motoring_icon;// 坐驾图标
	private YzTextView ytv_zone_motoring_name;// 坐驾名称
	private LinearLayout ll_zone_motoring;// 坐驾布局
	// 语音播放
	private LinearLayout mVoiceLayout;
	private YzImageView mVoicePlay;
	private YzTextView mVoiceTimeCount;
	private RespVideoAudioEntity.VoicesBean mVoice;
	/**
	 * Set by the background image callback in initZoneHeaderData and handed to goNormalRoom when
	 * the live icon is clicked.
	 */
	private Bitmap loadBitmap;//加载下来的原图（未模糊处理）
	private YzImageView mIconOfficialVerify;// 个人认证标志
	private YzImageView mIconVoiceLiveVerify;// 个人语音认证标志
	private YzImageView mIconVideoLiveVerify;// 个人视频认证标志
	private AnimationDrawable voiceAnim;
	/**
	 * Set only by the BaseView constructor; the fragment and room navigation in onClick go through
	 * it.
	 */
	private BaseView mBaseView;
	
	public ViewZoneNewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		mActivity = ((Activity) context);
		initView();
	}
	
	public ViewZoneNewHeader(BaseView baseView, Context context) {
		// initView runs inside this call, so every child view is bound before mBaseView is
		// assigned.
		this(context, null);
		mBaseView = baseView;
	}
	
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zone_display_icon:
				// The field itself is replaced by the 100x100 copy, so a second click scales the
				// already scaled bitmap.
				loadBitmap = ImageUtil.zoomBitmap(loadBitmap, 100, 100);
				RoomLiveEntity roomEntity = new RoomLiveEntity.Builder().roomId(mDataEntity.getUid()).nickname(mDataEntity.getNickname()).face(mDataEntity.getFace()).level(
						mDataEntity.getLevel()).build();
				BusinessHelper.getInstance().goNormalRoom(mBaseView, roomEntity,mDataEntity.getNickname(),loadBitmap,null,0,false);
				break;
			case R.id.voice_view:
				playOnLineVoice(mVoice.getMediaUrl());
				break;
			case R.id.diamond_layout_inner:
			case R.id.zhaibi_layout_inner:
				mBaseView.startFragment(MyDiamondFragment.class);
				break;
			case R.id.ll_zone_motoring:
				// A null entity does nothing, and only when the logged-in uid equals the zone's
				// uid is the warehouse opened; clicks on another user's vehicle have no effect.
				if (mDataEntity == null) {
				} else if (AccountInfoUtils.getIntUid() == mDataEntity.getUid()) {
					mBaseView.startFragment(ZuojiaWarehouseFragment.class);
				}
				break;
		}
	}


	/**
	 * Guards playVoice: cleared when playback starts and set again by the end callback, so clicks
	 * during playback are ignored.
	 */
	private boolean isAudioEnd = true;
	// 每秒刷新一次语音剩余时长
	private Handler mHandler = new Handler() {
		// Kept across messages by the anonymous Handler; a message with arg1 == 1, sent only by
		// playVoice, starts it again from zero.
		int timeCount = 0;
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.arg1 == 1) {
				timeCount = 0;
			}
			// Example with a media size of 3: playVoice shows 3, then ticks show 2, 1, 0, and the
			// fourth tick finds 3 not below 3, resets to 0, shows 3 again and stops.
			if (timeCount < mVoice.getMediaSize()) {
				timeCount ++;
				updateTimeView(mVoice.getMediaSize() - timeCount);
				// Follow-up ticks carry arg1 0, so they continue the count instead of resetting
				// it.
				mHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				timeCount = 0;
				updateTimeView(mVoice.getMediaSize());
				mHandler.removeMessages(0);
			}
		}
	};

	private void initView() {
		// Attached to this view, so the findViewById calls below search the inflated children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_zone_homepage_header, this, true);
		mUserHeader = (YzImageView) findViewById(R.id.iv_user_icon);
		mHeaderBg = (YzImageView) findViewById(R.id.header_bg_iv);

		mDiamondCount = (YzTextView) findViewById(R.id.zone_diamond_count);
		mZhaiBiCount = (YzTextView) findViewById(R.id.zone_zhaibi_count);
		mUserName = (YzTextView) findViewById(R.id.zone_user_name_tv);
		mUserSex = (YzTextView) findViewById(R.id.zone_sex_tv);
		mUserAge = (YzTextView) findViewById(R.id.zone_age_tv);
		mUserCity = (YzTextView) findViewById(R.id.zone_city_tv);
		mZhaiNum = (YzTextView) findViewById(R.id.zone_zhai_num_tv);
		mDisplayIcon = (ImageView) findViewById(R.id.zone_display_icon);
		mDiamondLayout = (LinearLayout) findViewById(R.id.diamond_layout);
		mDiamondLayoutInner = (RelativeLayout) findViewById(R.id.diamond_layout_inner);
		mZhaibiLayoutInner = (RelativeLayout) findViewById(R.id.zhaibi_layout_inner);
		circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);
		mUserHeaderBg = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);

		yiv_zone_motoring_icon = (YzImageView) findViewById(R.id.yiv_zone_motoring_icon);
		ytv_zone_motoring_name = (YzTextView) findViewById(R.id.ytv_zone_motoring_name);
		ll_zone_motoring = (LinearLayout) findViewById(R.id.ll_zone_motoring);

		// 语音播放
		mVoiceLayout = (LinearLayout) findViewById(R.id.voice_view);
		mVoicePlay = (YzImageView) findViewById(R.id.icon_play);
		mVoiceTimeCount = (YzTextView) findViewById(R.id.time_count_tv);
		// 认证
		mIconOfficialVerify = (YzImageView) findViewById(R.id.icon_official);
		mIconVoiceLiveVerify = (YzImageView) findViewById(R.id.icon_voic_live);
		mIconVideoLiveVerify = (YzImageView) findViewById(R.id.icon_video_live);

		// These five views share this listener; onClick tells them apart by id.
		ll_zone_motoring.setOnClickListener(this);
		mDiamondLayoutInner.setOnClickListener(this);
		mZhaibiLayoutInner.setOnClickListener(this);
		mDisplayIcon.setOnClickListener(this);
		mVoiceLayout.setOnClickListener(this);
	}

	public void setmVoice(RespVideoAudioEntity.VoicesBean voice) {
		this.mVoice = voice;
		// The label starts at the full length, which the countdown later reduces.
		updateTimeView(mVoice.getMediaSize());
		mVoiceLayout.setVisibility(VISIBLE);
	}

	public void initZoneHeaderData(final ZoneDataEntity zoneDataEntity, String zhaiNumber) {
		// A null entity leaves every view and mDataEntity as they were.
		if (zoneDataEntity != null) {
			mDataEntity = zoneDataEntity;
			// 最新钻石
			refreshDiamond(zoneDataEntity.getDiamond());
			//最新视币数
			refreshCointCount(zoneDataEntity.getCoin());
			int bgIconWidth = ScreenUtils.getScreenWidth(getContext());
			// The background is requested as a square the width of the screen, and the server
			// address is prefixed to the face path.
			ImageLoaderHelper.getInstance().showFixImage(HttpUrls.ALI_SERVER_ADDRESS + zoneDataEntity.getFace(), mHeaderBg, bgIconWidth, bgIconWidth, -1, new IBitmapListener() {
				@Override public void onFail(Exception e) {
					// The level frame is set on failure as well as on success, so it appears even
					// when the background image fails.
					mUserHeaderBg.setFaceBgAndLevelIconByLevel(zoneDataEntity.getLevel());
				}
				
				@Override public void getOriginalBitmap(Bitmap bitmap) {
					loadBitmap = bitmap;
					mUserHeaderBg.setFaceBgAndLevelIconByLevel(zoneDataEntity.getLevel());
				}
				
				@Override public void getBlurBitmap(Bitmap bitmap) {
				}
				
				@Override public void onUiThreadFinish(Drawable drawable) {
				}
			});
			/**
			 * 用户头像
			 */
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(zoneDataEntity.getFace()), mUserHeader);
			
			mDiamondCount.setText(zoneDataEntity.getDiamond() + "");
			mZhaiBiCount.setText(zoneDataEntity.getCoin() + "");
			mUserName.setText(zoneDataEntity.getNickname());
			// 0 picks the girl string; any other value picks the boy string.
			if (zoneDataEntity.getSex() == 0) {
				mUserSex.setText(getResources().getString(R.string.beatiful_gril));
			} else {
				mUserSex.setText(getResources().getString(R.string.handsome_boy));
			}
			// An age of 0 is shown as an empty label rather than "0".
			if (zoneDataEntity.getAge() != 0) {
				mUserAge.setText(zoneDataEntity.getAge() + "");
			} else {
				mUserAge.setText("");
			}
			mUserCity.setText(zoneDataEntity.getAddr());
			mZhaiNum.setText("" + zoneDataEntity.getUid());
			circle_tv_user_grade.setTextContent(zoneDataEntity.getLev() + "");
			// The live icon is shown only for an islive value of exactly 1.
			if (1 == zoneDataEntity.getIslive()) {
				mDisplayIcon.setVisibility(VISIBLE);
			} else {
				mDisplayIcon.setVisibility(GONE);
			}
			
			ZoneDataEntity.VehicleEntity vehicle = zoneDataEntity.getVehicle();
			if (vehicle != null) {
				ll_zone_motoring.setVisibility(VISIBLE);
				ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(vehicle.getResource()), yiv_zone_motoring_icon, 100, 64, -1);
				ytv_zone_motoring_name.setText(vehicle.getMname());
			} else {
				// INVISIBLE rather than GONE, so the vehicle row keeps its space in the layout.
				ll_zone_motoring.setVisibility(View.INVISIBLE);
			}
			
			ZoneDataEntity.ChatAccompanyVo chatAccompanyVo = zoneDataEntity.getChatAccompany();
			if (chatAccompanyVo != null) {
				if (chatAccompanyVo.getVideoAuthState() == 2) {
					mIconVideoLiveVerify.setVisibility(VISIBLE);
				} else {
					mIconVideoLiveVerify.setVisibility(GONE);
				}
				if (chatAccompanyVo.getAudioAuthState() == 2) {
					mIconVoiceLiveVerify.setVisibility(VISIBLE);
				} else {
					mIconVoiceLiveVerify.setVisibility(GONE);
				}
				// The official icon follows the other two: with video state 2 and audio state 0,
				// the video and official icons show and the voice icon hides.
				if (2 == chatAccompanyVo.getVideoAuthState() || 2 == chatAccompanyVo.getAudioAuthState()) {
					mIconOfficialVerify.setVisibility(VISIBLE);
				} else {
					mIconOfficialVerify.setVisibility(GONE);
				}
			}else {
				// Without chat accompany data all three verification icons are hidden.
				mIconVideoLiveVerify.setVisibility(GONE);
				mIconVoiceLiveVerify.setVisibility(GONE);
				mIconOfficialVerify.setVisibility(GONE);
			}
		}
	}

	public void refreshMyZuojia(String url, String mNamg) {
		// Uses the same 100x64 size as the vehicle icon in initZoneHeaderData.
		ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(url), yiv_zone_motoring_icon, 100, 64, -1);
		ytv_zone_motoring_name.setText(mNamg);
	}

	private String getDisplayName(ZoneDataEntity zoneDataEntity) {
		if (zoneDataEntity == null)
			return "";
		// A non-empty title wins over the nickname; a null entity gives an empty string.
		return StringUtils.isEmpty(zoneDataEntity.getTitle()) ? zoneDataEntity.getNickname() : zoneDataEntity.getTitle();
	}
	
	/**
	 * 单张刷新头像
	 */
	public void refreshUserHeader(String face) {
			// The face string is passed through unchanged with -1 sizes, whereas
			// initZoneHeaderData prefixes the server address and sizes the background to the
			// screen width.
			ImageLoaderHelper.getInstance().showFixImage(face, mHeaderBg, -1, -1, -1);
			ImageLoaderHelper.getInstance().showSmallImage(face, mUserHeader);
	}
	
	/**
	 * 刷新用户名
	 */
	public void refreshUserName(String nickName) {
		mUserName.setText(nickName );
	}
	
	/**
	 * 刷新年龄星座
	 */
	public void refreshAgeStar(int sex, int age, String star) {
		// Shows the age as given, including 0, which initZoneHeaderData would blank.
		mUserAge.setText(age + "");
	}
	
	/**
	 * 刷新用户地址
	 */
	public void refreshUserAddr(String addr) {
		mUserCity.setText(addr);
	}

	/**
	 * 刷新用户性别
	 */
	public void refreshUserSex(int sex) {
		// Uses the girl and boy strings, not the ones initZoneHeaderData picks for the same sex
		// values.
		mUserSex.setText(sex == 0 ? ResourceUtils.getString(R.string.girl) : ResourceUtils.getString(R.string.boy));
	}

	/**
	 * GONE removes the wallet row from the layout instead of only hiding it.
	 */
	public void setmDiamondLayoutVisiable(boolean visiable) {
		if(visiable){
			mDiamondLayout.setVisibility(VISIBLE);
		}else{
			mDiamondLayout.setVisibility(GONE);
		}

	}
	@SuppressLint("NewApi") private void playVoice(String voiceUrl) {
		if (isAudioEnd) {
			isAudioEnd = false;
			// A fresh animation is loaded from resources for each playback and kept in voiceAnim
			// so the end callback can stop it.
			voiceAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_other_zone_voices_play);
			voiceAnim.start();
			mVoicePlay.setImageDrawable(voiceAnim);
			// The first tick is one second after start, matching the label showing the full
			// length.
			mHandler.removeMessages(0);
			// Clearing pending ticks first keeps a countdown from an earlier playback from running
			// alongside the new one.
			updateTimeView(mVoice.getMediaSize());
			mHandler.sendMessageDelayed(mHandler.obtainMessage(0, 1, 0), 1000);
			VoiceUtils.getInstance().playVoice(voiceUrl, new VoiceUtils.PlayAudioListener() {
				@Override public void isPlayEnd(boolean end, ImageView iv) {
					// The countdown is left alone here; it stops by itself once timeCount reaches
					// the media size.
					isAudioEnd = true;
					voiceAnim.stop();
					mVoicePlay.setImageResource(R.mipmap.icon_other_zone_voices_play_3);
				}

				public void isOtherClick(boolean isOther, ImageView otherView, AnimationDrawable aniClick, View selfView, SingleVoiceMessage mClickVoice, int mClickPosition, AnimationDrawable mAnimationDrawable) {
					// Stops the animation VoiceUtils passes in, not voiceAnim.
					mAnimationDrawable.stop();
				}
			});
		}
	}

	public void playOnLineVoice(String voiceUrl) {
		// States 1 and 2 block playback with a toast; any other value loads the voice first, and
		// only a successful load reaches playVoice.
		switch (BaseLivePresentImpl.getLiveState()) {
			case 1:
				YzToastUtils.show(getContext().getString(R.string.is_watching_living));
				break;
			case 2:
				YzToastUtils.show(getContext().getString(R.string.is_living_now));
				break;
			default:
				VoiceLoadHelper.load(voiceUrl, new VoiceLoadHelper.OnLoadVoiceListener() {
					@Override public void onSuccess(String voiceUrl) {
						playVoice(voiceUrl);
					}

					@Override public void onFailure() {
						YzToastUtils.show(getContext().getString(R.string.zone_play_voice_fail));
					}
				});
				break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void updateTimeView(int time) {
		// Two apostrophes follow the number as the seconds mark, so 5 shows as 5''.
		mVoiceTimeCount.setText(time + "''");
	}

	/**
	 * 刷新钻石数量
	 *
	 * @param diamond
	 */
	public void refreshDiamond(int diamond) {
		// 钻石钱包
		mDiamondCount.setText(diamond + "");
	}

	public void refreshCointCount(int coin) {
		// 视币钱包
		mZhaiBiCount.setText(coin + "");
	}

	/**
	 * 设置各个认证的显示
	 *
	 * @param officalVerify
	 * @param voiceVerify
	 * @param videoVerify
	 */
	public void setVerifyResult(int officalVerify, int voiceVerify, int videoVerify) {
		// A value of 1 shows an icon here, while initZoneHeaderData checks for 2, and the official
		// icon has its own flag instead of following the other two.
		if (1== officalVerify) {
			mIconOfficialVerify.setVisibility(VISIBLE);
		} else {
			mIconOfficialVerify.setVisibility(GONE);
		}
		if (1 == voiceVerify) {
			mIconVoiceLiveVerify.setVisibility(VISIBLE);
		} else {
			mIconVoiceLiveVerify.setVisibility(GONE);
		}
		if (1 == videoVerify) {
			mIconVideoLiveVerify.setVisibility(VISIBLE);
		} else {
			mIconVideoLiveVerify.setVisibility(GONE);
		}
	}
}
