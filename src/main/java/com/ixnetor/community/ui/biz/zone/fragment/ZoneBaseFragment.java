/*
 * An abstract base for profile "zone" fragments that builds a shared profile page: a zoomable
 * header, a fading title bar and rows for rank, personal details and verification icons.
 * Subclasses supply the base views in initBeforeInitView, which initView calls first, before it
 * inflates the content layout and looks up every row. Two data paths then fill the page: initData
 * takes the home entity (ranks, guard circles, nickname, city, title), and
 * requestZonePersonalInfoSuc passes the personal-info response to initZoneExtraData (uid, family,
 * birthday, body, school, income, sign, auth). Dialogs opened from rows are kept in fields so
 * onPauseInMyTask can dismiss them.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.album.fragment.AlbumFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.FamilyDetailFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.zone.contract.ZoneBaseContract;
import com.ixnetor.community.ui.biz.zone.view.ViewZoneAudio;
import com.ixnetor.community.ui.biz.zone.view.ViewZoneVideo;
import com.ixnetor.community.ui.widget.ViewZoneGuardBeGuardedCircle;
import com.ixnetor.community.ui.widget.ViewZoneHeader;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.ViewZonePhotoAlbum;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.ZoneTimeZhaiYouCareLayoutView;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.YzToastUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ZoneBaseFragment<T extends ViewDataBinding, M extends BaseModel,
        P extends BasePresenter>
        extends YzBaseFragment<T, M, P> implements View.OnClickListener, ZoneBaseContract.View {

    @Override
    protected void initView(Bundle savedInstance) {
        // Runs before anything else because the rest of this method reads mPullScrollView,
        // mYztitleBar and mStatusBarHeightLayout, which this class never assigns itself; they must
        // be set by the time this line returns.
        initBeforeInitView();
        EventBus.get().register(this);

        mZoneHeaderView = new ViewZoneHeader(this, activity);
        mContentView = LayoutInflater.from(activity).inflate(R
                .layout
                .fragment_zone_base_new_content_layout, null, false);
        mContentView.setFocusable(false);
        int mScreenWidth = ScreenUtils.getScreenWidth(activity);
        // The header is a square as wide as the screen, for example 1080 by 1080 pixels on a
        // 1080-wide display.
        mPullScrollView.setHeaderViewSize(mScreenWidth, mScreenWidth);
        internalScrollView = (PullToZoomScrollViewEx.InternalScrollView) mPullScrollView
                .getPullRootView();

        zonePhotoAlbum = (ViewZonePhotoAlbum) mContentView.findViewById(R.id.zone_personal_info);
        mZoneTimeZhaiYouCareLayoutView = (ZoneTimeZhaiYouCareLayoutView) mContentView.findViewById
                (R.id.zone_time_layout);
        mRichManFactor = (ViewZoneItem) mContentView.findViewById(R.id.rich_man_factor);//富豪榜
        mCharmItem = (ViewZoneItem) mContentView.findViewById(R.id.zone_charm_count_item);//魅力榜
        mGiftItem = (ViewZoneItem) mContentView.findViewById(R.id.zone_gift_box_layout);//礼物
        mLiveTimeDuration = (ViewZoneItem) mContentView.findViewById(R.id.live_time_duration);
        mYaNumberItem = (ViewZoneItem) mContentView.findViewById(R.id.ya_number_item);
        mFamilyItem = (ViewZoneItem) mContentView.findViewById(R.id.family_group_item);
        mCityItem = (ViewZoneItem) mContentView.findViewById(R.id.city_item);
        mNickNameItem = (ViewZoneItem) mContentView.findViewById(R.id.nickname_item);
        mAgeItem = (ViewZoneItem) mContentView.findViewById(R.id.age_item);
        mSexItem = (ViewZoneItem) mContentView.findViewById(R.id.sex_item);
        mBirthdayItem = (ViewZoneItem) mContentView.findViewById(R.id.birthday_item);
        mConstellationItem = (ViewZoneItem) mContentView.findViewById(R.id.constellation_item);
        mHeightItem = (ViewZoneItem) mContentView.findViewById(R.id.height_item);
        mWeightItem = (ViewZoneItem) mContentView.findViewById(R.id.weight_item);
        mSchoolItem = (ViewZoneItem) mContentView.findViewById(R.id.school_item);
        mIncomeItem = (ViewZoneItem) mContentView.findViewById(R.id.income_item);
        mPersonalDesc = (EmojiconTextView) mContentView.findViewById(R.id.personal_des);
        mHonorNameLayout = (ViewZoneItem) mContentView.findViewById(R.id.my_honor_name);//我的头衔

        mViewZoneVideo = (ViewZoneVideo) mContentView.findViewById(R.id.video_item);
        mViewZoneAudio = (ViewZoneAudio) mContentView.findViewById(R.id.audio_item);
        /*zone_verify*/
        mPhone = (YzImageView) mContentView.findViewById(R.id.verify_zone_phone);
        mIndentity = (YzImageView) mContentView.findViewById(R.id.verify_zone_indentity);
        mAlipay = (YzImageView) mContentView.findViewById(R.id.verify_zone_alipay);
        mWechat = (YzImageView) mContentView.findViewById(R.id.verify_zone_wechat);
        mSina = (YzImageView) mContentView.findViewById(R.id.verify_zone_sina);
        mCredit = (YzImageView) mContentView.findViewById(R.id.verify_zone_credit);

        mRichManFactor.getmRightTitileTv().setFont(1);
        mCharmItem.getmRightTitileTv().setFont(1);
        mYztitleBar.getTitleBarBg().setBackgroundColor(getResources().getColor(R.color
                .transparent_dark));
        // Starts fully transparent; the scroll listener below raises the alpha as the page scrolls
        // past the header.
        mYztitleBar.getTitleBarBg().getBackground().setAlpha(0);//初始化为全透明
        internalScrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx
                .OnScrollViewChangedListener() {
            @Override
            public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
                // Alpha is scroll offset over header height, clamped to 0..1 and scaled to 0..255.
                // For a 600-pixel header, t = 300 gives 0.5 and alpha 127; t = 900 gives 1.5,
                // clamped to 255; a negative t clamps to 0. If the height is 0, t = 0 yields NaN,
                // which neither clamp catches and which casts to 0.
                float totalHeight = mZoneHeaderView.getHeight();
                float alpha = (float) t / totalHeight;
                if (alpha > 1f) alpha = 1f;
                if (alpha < 0f) alpha = 0f;
                mYztitleBar.getTitleBarBg().getBackground().setAlpha((int) (alpha * 255));
                mStatusBarHeightLayout.getBackground().setAlpha((int) (alpha * 255));
            }
        });
        // Built once here with whatever userUid holds at this moment, so userUid must already be
        // set; a later reassignment of the field does not reach this dialog.
        mGiftDialog = ZoneGiftReceiveDialogFragment.newInstance(userUid);
        mGiftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to FragmentActivity, so the fragment must be hosted by one for
                // this click to work.
                mGiftDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                        "ZoneGiftReceiveDialogFragment");
            }
        });
        // Only MyZonePageFragment gets the "my" label; every other subclass gets the "his" label
        // and the disPlayContent(true, false) call.
        if (this instanceof MyZonePageFragment) {//我的空间
            mHonorNameLayout.setLeftTextContent(getResString(R.string.my_honor_name));
        } else {//他人空间
            mHonorNameLayout.setLeftTextContent(getResString(R.string.his_honor_name));
            mHonorNameLayout.disPlayContent(true, false);
        }

        AtomicInteger wip = new AtomicInteger();
        wip.getAndIncrement();
        mViewZoneVideo.setmBaseView(this);

    }

    /**
     * Stores the response in userExtraInfo, which the copy button reads at click time, then fills
     * each row. Empty or zero values show the "unknown" string instead.
     */
    protected void initZoneExtraData(RespZonePersonalInfoEntity.DataBean result) {
        userExtraInfo = result;
        mYaNumberItem.setRightTextContent(result.getUid() + "");
        // Clears the row's custom view before adding a fresh copy button, so each call sets up the
        // button again.
        mYaNumberItem.removeCustomContentView();
        mYaNumberItem.setCustomContentView(getCopyBtn());
        if (result.getAuth() != null)
            initVerify(result.getAuth());
        // The family name is compared with the localized "no family" string; on a match the row is
        // made unclickable, and otherwise a click opens FamilyDetailFragment with "0" and the
        // family id.
        if (getString(R.string.no_family_group).equals(result.getFamily())) {
            mFamilyItem.disPlayContent(true, false);
            mFamilyItem.setClickable(false);
        } else {
            mFamilyItem.disPlayContent(true, true);
            mFamilyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyDetailFragment.start((BaseView) getContext(), "0",
                            result.getFamilyId() + "");
                }
            });
        }
        mFamilyItem.setRightTextContent(result.getFamily());
        // The birth string is split on "-", with parts 1 and 2 read as month and day; for
        // "1995-08-23" that gives month 8 and day 23. On an empty birth the constellation row is
        // left as it was.
        if (StringUtils.isNotEmpty(result.getBirth())) {
            mBirthdayItem.setRightTextContent(result.getBirth());
            int age = DateUtils.getAge(result.getBirth());
            mAgeItem.setRightTextContent(age + "");
            String[] birthDay = result.getBirth().split("-");
            String constellation = DateUtils.getConstellation(Integer.valueOf(birthDay[1]),
                    Integer.valueOf(birthDay[2]));
            mConstellationItem.setRightTextContent(constellation);
        } else {
            mAgeItem.setRightTextContent(getString(R.string.unknow));
            mBirthdayItem.setRightTextContent(getString(R.string.unknow));
        }
        //身高
        if (result.getHeight() == 0) {
            mHeightItem.setRightTextContent(getString(R.string.unknow));
        } else if (result.getHeight() > 200) {
            mHeightItem.setRightTextContent(getString(R.string.above_max_height));
        } else {
            mHeightItem.setRightTextContent(result.getHeight() + getString(R.string.height_unit));
        }
        //体重
        if (result.getWeight() == 0) {
            mWeightItem.setRightTextContent(getString(R.string.unknow));
        } else if (result.getWeight() > 100) {
            mWeightItem.setRightTextContent(getString(R.string.above_max_weight));
        } else {
            mWeightItem.setRightTextContent(result.getWeight() + getString(R.string.weight_unit));
        }
        //学校
        if (StringUtils.isEmpty(result.getSchool())) {
            mSchoolItem.setRightTextContent(getString(R.string.unknow));
        } else {
            mSchoolItem.setRightTextContent(result.getSchool());
        }
        //月收入
        if (StringUtils.isEmpty(result.getSalary())) {
            mIncomeItem.setRightTextContent(getString(R.string.unknow));
        } else {
            mIncomeItem.setRightTextContent(result.getSalary());
        }
        //个性签名
        if (StringUtils.isEmpty(result.getSign())) {
            mPersonalDesc.setText(getString(R.string.personal_des_content_is_empty));
        } else {
            mPersonalDesc.setText(result.getSign());
        }
    }

    //初始化空间资料
    protected void initData(ZoneHomeDataEntity entity) {
        // A null entity leaves every row untouched. Otherwise mData and roomId take the new data
        // before the rows read from mData.
        if (entity != null) {
            mData = entity.getData();
            roomId = mData.getUid();
            mRichManFactor.setRightTextContent(mData.getRich() + "");
            mCharmItem.setRightTextContent(mData.getCharm() + "");
            mZoneHeaderView.initZoneHeaderData(entity.getData(), AccountInfoUtils.getCurrentUid());
            mZoneTimeZhaiYouCareLayoutView.initLeveAndLiveTime(mData.getLev(), mData
                    .getShowTimeStr());
            mZoneTimeZhaiYouCareLayoutView.initZhaiYouCareAbout(mData.getFollowme(), mData
                    .getMyfollow());
            mLiveTimeDuration.setRightTextContent(mData.getShowTimeStr() + getString(R.string.hour_str));
            mZoneTimeZhaiYouCareLayoutView.setMyOnClickListener(this);
            //富豪
            mRichManFactor.setOnClickListener(this);
            //魅力
            mCharmItem.setOnClickListener(this);
            // A new circle view is built on every call and replaces the previous one in the charm
            // row. Without a guard it shows an empty face, level 0 and no hat.
            ViewZoneGuardBeGuardedCircle beGuardContentView = new ViewZoneGuardBeGuardedCircle
                    (getContext(), true);//告诉他是魅力
            mCharmItem.removeCustomContentView();
            if (mData.getGuard() != null) {
                beGuardContentView.loadHeaderFace(mData.getGuard().getFace());
                beGuardContentView.setRichBgWithIconViewAttr(mData.getGuard().getLevel());
            } else {
                beGuardContentView.setHatVisiable(false);
                beGuardContentView.setRichBgWithIconViewAttr(0);
                beGuardContentView.loadHeaderFace("");
            }
            mCharmItem.setCustomContentView(beGuardContentView);
            beGuardContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is created on each click and stored in mCharmDialog so
                    // onPauseInMyTask can dismiss it.
                    mCharmDialog = GuirenDialogFragment.newInstance(mData
                            .getUid() + "", true, true, ZoneBaseFragment.this);
                    mCharmDialog.show(getBaseActivity().getSupportFragmentManager(),
                            "GuirenDialogFragment");
                }
            });

            //富豪
            ViewZoneGuardBeGuardedCircle guardContentView = new ViewZoneGuardBeGuardedCircle
                    (getContext(), false);//告诉他是富豪
            mRichManFactor.removeCustomContentView();
            if (mData.getRichguard() != null) {//加载富豪数据
                guardContentView.loadHeaderFace(mData.getRichguard().getFace());
                guardContentView.setRichBgWithIconViewAttr(mData.getRichguard().getLevel());
            } else {
                guardContentView.loadHeaderFace("");
                guardContentView.setRichBgWithIconViewAttr(0);
            }
            mRichManFactor.setCustomContentView(guardContentView);
            guardContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opened with userUid rather than the uid from mData, and kept in
                    // mRichManDialog for dismissal on pause.
                    mRichManDialog = GuardDialogFragment.newInstance(userUid);
                    mRichManDialog.show(getActivity().getSupportFragmentManager(),
                            "GuardDialogFragment");
                }
            });

            mNickNameItem.setRightTextContent(mData.getNickname() + "");
            mSexItem.setRightTextContent(mData.getSexStr());
            String city = mData.getAddr();
            if (StringUtils.isEmpty(city)) city = getResources().getString(R.string.unknow);
            mCityItem.setRightTextContent(city);
            //获取头衔类型判断显示颜色
            String title = mData.getTitle();
            if (!StringUtils.isEmpty(title)) {
                String[] titleArray = title.split("_");
                if (!"0".equals(titleArray[0])) {
                    setHonorTextColors(titleArray[0]);
                }
                mHonorNameLayout.setRightTextContent(titleArray.length > 1 ? titleArray[1] : title);
            }
        }
    }

    @Override
    public void requestZonePersonalInfoSuc(RespZonePersonalInfoEntity bean) {
        // A response with null data is ignored, so the rows keep their previous content.
        if (bean.getData() != null) {
            initZoneExtraData(bean.getData());
        }
    }

    @Override
    public void requestZonePersonalFail() {

    }

    @Override
    public <T extends ZoneHomeDataEntity> void requestDataSuccess(T dataEntity) {

    }

    @Override
    public void requestDataFailed(String msg) {

    }

    /**
     * position 照片角标
     * url 当前照片url
     * boolean isMyZone 是否是我的个人空间
     */
    protected void goAlbumView(int position, String url, boolean isMyZone) {
        // Copies mPhotoUrls into a new list for the intent, so the album gets its own list rather
        // than this field.
        FragmentIntent fragmentIntent = new FragmentIntent(AlbumFragment.class);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.addAll(mPhotoUrls);
        fragmentIntent.putStringArrayList("images", imageUrls);
        fragmentIntent.putInt("position", position);
        fragmentIntent.putString("url", url);
        fragmentIntent.putBoolean("from_flag", isMyZone);
        startFragment(fragmentIntent);
    }

    /**
     * Maps title type codes: 1 and 3 are rich kinds, 2 and 4 are charm kinds, and 0 means no
     * title.
     */
    public enum HonorKind {
        NO_HONOR("0"),    //无头衔类型
        RICH_ONE("1"),
        RICH_TWO("3"),
        CHARM_ONE("2"),
        CHARM_TWO("4");

        private String type;

        HonorKind(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @param priority 头衔类型
     */
    protected void setHonorTextColors(String priority) {
        // Only codes 1 and 3 get the rich gradient. Every other value gets the charm gradient,
        // including codes that are not in HonorKind.
        if (HonorKind.RICH_ONE.getType().equals(priority) || HonorKind.RICH_TWO.getType().equals
                (priority)) {
            mHonorNameLayout.getmRightTitileTv().setColors(getResColor(R
                    .color.rich_start_color), getResColor(R.color.rich_end_color));
        } else {
            mHonorNameLayout.getmRightTitileTv().setColors(getResColor
                    (R.color.charm_start_color), getResColor(R.color.charm_end_color));
        }
    }

    protected void getTakeCareedFragment(String uid) {
        // Passes the uid under TakeCareContainerFragment.USER_ID; the fan list below uses the
        // literal key "user_id" instead.
        FragmentIntent intent = new FragmentIntent(TakeCareContainerFragment.class);
        intent.putString(TakeCareContainerFragment.USER_ID, uid);
        startFragment(intent);
    }

    protected void goFenSiFragment(String uid) {
        FragmentIntent intent = new FragmentIntent(ZoneFenSiListFragment.class);
        intent.putString("user_id", uid);
        startFragment(intent);
    }

    /**
     * Inflates a standalone copy button for the uid row. Its click shows the success toast before
     * copying.
     */
    private View getCopyBtn() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_zone_copy_button,
                null, false);
        Button copyBtn = (Button) view.findViewById(R.id.copy_btn);
        copyBtn.setText(getResources().getString(R.string.copy));
        LogUtils.debug("------copyBtn.getTextSize()------ = " + copyBtn.getTextSize());
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YzToastUtils.show(getString(R.string.copy_success));
                // This copies the uid from the extra data loaded in initZoneExtraData, the same
                // value shown in the row.
                SystemTool.copyToClipboard(getContext(), userExtraInfo.getUid() + "");
            }
        });

        return view;
    }

    /**
     * Each auth entry is matched to one icon by its key. A state of -1 hides that icon and moves
     * on to the next entry; 1 shows the verified image, and any other state shows the unverified
     * image. Entries with unknown keys are ignored. If a key appears twice, the later entry wins.
     * Icons with no entry keep their previous image and visibility.
     */
    protected void initVerify(List<RespZonePersonalInfoEntity.DataBean.AuthBean> auth) {
        for (int i = 0; i < auth.size(); i++) {
            RespZonePersonalInfoEntity.DataBean.AuthBean authItem = auth.get(i);
            if (authItem.getKey().equals("phoneState")) {
                if (checkState(authItem.getState(), mPhone)) continue;
                if (authItem.getState() == 1) {
                    mPhone.setImageResource(R.mipmap.icon_verify_phonestate_verified);
                } else {
                    mPhone.setImageResource(R.mipmap.icon_verify_phonestate_unverified);
                }
            }

            if (authItem.getKey().equals("identityState")) {
                if (checkState(authItem.getState(), mIndentity)) continue;
                if (authItem.getState() == 1) {
                    mIndentity.setImageResource(R.mipmap.icon_verify_identitystate_verified);
                } else {
                    mIndentity.setImageResource(R.mipmap.icon_verify_identitystate_unverified);
                }
            }

            if (authItem.getKey().equals("alipayState")) {
                if (checkState(authItem.getState(), mAlipay)) continue;
                if (authItem.getState() == 1) {
                    mAlipay.setImageResource(R.mipmap.icon_verify_alipaystate_verified);
                } else {
                    mAlipay.setImageResource(R.mipmap.icon_verify_alipaystate_unverified);
                }
            }

            if (authItem.getKey().equals("weChatState")) {
                if (checkState(authItem.getState(), mWechat)) continue;
                if (authItem.getState() == 1) {
                    mWechat.setImageResource(R.mipmap.icon_verify_wechatstate_verified);
                } else {
                    mWechat.setImageResource(R.mipmap.icon_verify_wechatstate_unverified);
                }
            }

            if (authItem.getKey().equals("sinaState")) {
                if (checkState(authItem.getState(), mSina)) continue;
                if (authItem.getState() == 1) {
                    mSina.setImageResource(R.mipmap.icon_verify_sinastate_verified);
                } else {
                    mSina.setImageResource(R.mipmap.icon_verify_sinastate_unverified);
                }
            }

            if (authItem.getKey().equals("creditState")) {
                if (checkState(authItem.getState(), mCredit)) continue;
                if (authItem.getState() == 1) {
                    mCredit.setImageResource(R.mipmap.icon_verify_creditstate_verified);
                } else {
                    mCredit.setImageResource(R.mipmap.icon_verify_creditstate_unverified);
                }
            }

        }
    }

    /**
     * Returns true only for state -1, after hiding the view; any other state makes the view
     * visible again, so an icon hidden earlier comes back once its state changes.
     */
    private boolean checkState(int state, YzImageView view) {
        boolean continueType = false;
        if (state == -1) {
            view.setVisibility(View.GONE);
            continueType = true;
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return continueType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any voice playback through the shared VoiceUtils instance, so audio does not keep
        // playing after the page is gone.
        VoiceUtils.getInstance().stopPlayVoice();
    }

    /**
     * Hold the most recently opened rank dialogs so onPauseInMyTask can close them; both stay null
     * until their circle is first clicked.
     */
    private DialogFragment mRichManDialog, mCharmDialog;

    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        // A dialog is dismissed only when it has a fragment manager, meaning it is currently
        // added. The state-loss variant lets the dismissal go through even after the host's state
        // has been saved.
        if (mGiftDialog != null && mGiftDialog
                .getFragmentManager() != null) {
            mGiftDialog.dismissAllowingStateLoss();
        }
        if (mRichManDialog != null && mRichManDialog.getFragmentManager() != null) {
            mRichManDialog.dismissAllowingStateLoss();
        }
        if (mCharmDialog != null && mCharmDialog.getFragmentManager() != null) {
            mCharmDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Called first in initView; an implementation must assign the header, title bar and status bar
     * fields that initView reads.
     */
    abstract void initBeforeInitView();

    /**
     * Inflated in initView without a parent, and the source of every row view looked up there.
     */
    protected View mContentView;
    protected PullToZoomScrollViewEx.InternalScrollView internalScrollView;
    protected ViewZoneItem mCharmItem, mRichManFactor, mLiveTimeDuration, mYaNumberItem,
            mFamilyItem,
            mCityItem, mNickNameItem, mAgeItem, mSexItem, mBirthdayItem, mHeightItem,
            mConstellationItem,
            mWeightItem, mSchoolItem, mIncomeItem, mGiftItem, mHonorNameLayout;
    protected EmojiconTextView mPersonalDesc;
    protected PullToZoomScrollViewEx mPullScrollView;
    protected LinearLayout mStatusBarHeightLayout;
    protected YzImageView mHeaderBgView;
    protected ViewZoneHeader mZoneHeaderView;
    protected YZTitleBar mYztitleBar;
    private ZoneGiftReceiveDialogFragment mGiftDialog;
    protected ZoneTimeZhaiYouCareLayoutView mZoneTimeZhaiYouCareLayoutView;

    //空间照片墙
    protected ViewZonePhotoAlbum zonePhotoAlbum;
    //空间视频
    protected ViewZoneVideo mViewZoneVideo;
    //空间音频
    protected ViewZoneAudio mViewZoneAudio;

    /**
     * Set by initData and read later by the charm-circle click for the uid it passes to the
     * dialog.
     */
    private ZoneDataEntity mData;
    protected final int COMPRESS_QUALITY = 50;
    /**
     * Stays 0 until initData copies the uid from the home entity.
     */
    protected int roomId = 0;
    /**
     * Read by goAlbumView and not filled here, so an album opened before a subclass adds URLs gets
     * an empty list.
     */
    protected ArrayList<String> mPhotoUrls = new ArrayList<>();
    protected String userUid = "";
    /**
     * Starts as an empty DataBean rather than null, so the copy button has an object to read even
     * before initZoneExtraData runs.
     */
    protected RespZonePersonalInfoEntity.DataBean userExtraInfo = new RespZonePersonalInfoEntity
            .DataBean();
    /**
     * 验证图标view
     */
    protected YzImageView mPhone, mIndentity, mAlipay, mWechat, mSina, mCredit;

}
