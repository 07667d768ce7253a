/*
 * Builds a profile-zone screen with a header (avatar, blurred background, stats and badges), a
 * three-tab pager below it, and a title bar that fades in as the header scrolls away. Subclasses
 * supply the pages through initFragmentList and push profile data in through initData once it
 * arrives. initView wires everything in a fixed order: it looks up views, makes this fragment
 * their click handler, builds the pager and its indicator, then opens the third page. The
 * ScrollableLayout passes its scrolling on to the selected page, so the page listener,
 * restoreScrollView and initView each keep that scroll target in step with the pager.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableHelper;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneBaseNewContentLayoutBinding;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.helper.VoiceLoadHelper;
import com.ixnetor.community.ui.biz.zone.adapter.ZoneInfoFragmentAdapter;
import com.ixnetor.community.ui.biz.zone.contract.ZoneBaseNewContract;
import com.ixnetor.community.ui.biz.zone.view.ZoneAudioButton;
import com.ixnetor.community.ui.biz.zone.view.ZoneAudioRecorderHelper;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Abstract base for the zone screens; the generic binding type must extend the zone content layout
 * binding, because initView reads its rootLayout, header, pager and tab views directly.
 */
public abstract class ZoneBaseNewFragment<T extends FragmentZoneBaseNewContentLayoutBinding, M extends BaseModel, P extends BasePresenter> extends YzBaseFragment<T, M, P> implements View.OnClickListener, ZoneBaseNewContract.View {
    /**
     * Pager pages in tab order; the position of each entry must match the title at the same index
     * in TITLES.
     */
    public List<ZoneSubFragment> list_fragmet = new ArrayList<>();
    public ViewPager zoneVP;
    /**
     * Last page chosen through the pager listener; nothing here sets it before the first page
     * change.
     */
    public int currentIndex;
    protected RelativeLayout mRootLayout;
    public YzImageView mUserTitleFace;
    protected ZoneAudioButton mVoiceIntroduceIcon;
    public View mHeaderVoiceAndSettingContainer;
    protected YzImageView mZoneSettingIcon;
    protected View mBottomTab;
    public View mHeaderView, zoneInfoTab;
    protected String userUid = "";
    protected ScrollableLayout mScrollableLayout;
    protected YzTextView mUserNickName;
    /**
     * Defaults to true, so a subclass showing someone else's zone must set it to false before
     * initView runs, or the third tab title and the back button will not change.
     */
    protected boolean mIsMyZone = true;
    public View mFollowContainer;
    public View mFansContainer;
    public View mLevelContainer;
    public View mLiveIcon;
    public View mBottomTabPrivateChat, mBottomTabAddFriend, mBottomTabTakeCare, mBottomTabOneOnOne;
    public YzImageView mUserFaceBg, mRichLevel, mUserSex, mOfficial, mVoiceAuthentication, mVideoAuthentication, mLiveAnim;
    public YzTextView mUserAge, mTakeCareView;
    public YzTextView mUserFollow, mUserFan, mUserLevel;
    public YzTextView mBtnCopy, mTitleUserNickname, mUserUid;
    public YzImageView mIconVideo, mIconVoice, mIconOffical, mIconBack;
    public String mUid;
    /**
     * Holds the unblurred avatar bitmap from the last successful load, before the blurred copy is
     * made for the background.
     */
    public Bitmap mBitmap;
    public YzTextView mUserSign;
    public RelativeLayout mUserInfoTitle;
    private MagicIndicator mVpPagerIndicator;

    /**
     * Per-instance array, so overwriting index 2 in initView affects only this fragment's
     * indicator.
     */
    private final String[] TITLES = {ResourceUtils.getString(R.string.album), ResourceUtils.getString(R.string.small_video), ResourceUtils.getString(R.string.home_page_bottom_bar_mine)};
    private ZoneDataEntity mData;
    /**
     * Header bottom in pixels, cached on the first scroll callback, which runs after layout has
     * given the header its real position.
     */
    private float avatarTop = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_base_new_content_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Unregistered by the base fragment's onDestroy().
        registerEventBus();
        // Must run before initIndicator, which reads TITLES once to build the tab titles.
        if (!mIsMyZone) {
            TITLES[2] = ResourceUtils.getString(R.string.info);
        }
        mRootLayout = binding.rootLayout;
        mUserTitleFace = binding.zoneUserFaceIcon;
        mUserInfoTitle = binding.zoneUserInfoTitle;
        mHeaderView = binding.zoneHeader;
        // The bottom bar and the tab row are found by id from the root view rather than through
        // binding fields, and many child views below are then looked up inside them.
        mBottomTab = binding.getRoot().findViewById(R.id.bottom_tab);
        zoneVP = binding.zonePageVp;
        zoneInfoTab = binding.getRoot().findViewById(R.id.tab_layout);
        mIconBack = binding.zoneBack;
        mTitleUserNickname = binding.zoneUserTitleNickname;
        mUserNickName = (YzTextView) mHeaderView.findViewById(R.id.zone_user_nickname);
        mUserAge = (YzTextView) mHeaderView.findViewById(R.id.zone_user_age_tv);
        mUserSign = (YzTextView) mHeaderView.findViewById(R.id.zone_user_sign_tv);
        mUserUid = (YzTextView) mHeaderView.findViewById(R.id.zone_user_yaboid);
        mUserFollow = (YzTextView) mHeaderView.findViewById(R.id.zone_user_follow_num);
        mUserFan = (YzTextView) mHeaderView.findViewById(R.id.zone_user_fan_num);
        mUserLevel = (YzTextView) mHeaderView.findViewById(R.id.zone_user_level);
        mBtnCopy = (YzTextView) mHeaderView.findViewById(R.id.copy_btn);
        mLiveAnim = (YzImageView) zoneInfoTab.findViewById(R.id.live_anim);
        mTakeCareView = (YzTextView) mBottomTab.findViewById(R.id.id_take_care);
        mIconOffical = (YzImageView) mHeaderView.findViewById(R.id.icon_offcial);
        mIconVideo = (YzImageView) mHeaderView.findViewById(R.id.icon_video_zone);
        mIconVoice = (YzImageView) mHeaderView.findViewById(R.id.icon_voice_zone);
        mVoiceIntroduceIcon = (ZoneAudioButton) zoneInfoTab.findViewById(R.id.zone_voice_introduce);
        mZoneSettingIcon = (YzImageView) mHeaderView.findViewById(R.id.icon_setting);
        mHeaderVoiceAndSettingContainer = zoneInfoTab.findViewById(R.id.zone_voice_and_setting_rl);
        mLiveIcon = zoneInfoTab.findViewById(R.id.zone_live_icon);

        mUserFaceBg = binding.userIconBg;
        mUserSex = (YzImageView) mHeaderView.findViewById(R.id.zone_user_sex_iv);
        mOfficial = (YzImageView) mHeaderView.findViewById(R.id.icon_official);
        mVoiceAuthentication = (YzImageView) mHeaderView.findViewById(R.id.icon_voice_zone);
        mVideoAuthentication = (YzImageView) mHeaderView.findViewById(R.id.icon_video_zone);
        mRichLevel = (YzImageView) mHeaderView.findViewById(R.id.zone_user_rich_level);
        mFollowContainer = mHeaderView.findViewById(R.id.follow_rl);
        mFansContainer = mHeaderView.findViewById(R.id.fan_num_rl);
        mLevelContainer = mHeaderView.findViewById(R.id.level_rl);
        mBottomTabPrivateChat = mBottomTab.findViewById(R.id.id_tab_private_chat_ll);
        mBottomTabAddFriend = mBottomTab.findViewById(R.id.id_tab_add_zhai_you_ll);
        mBottomTabTakeCare = mBottomTab.findViewById(R.id.id_tab_take_care_ll);
        mBottomTabOneOnOne = mBottomTab.findViewById(R.id.id_one_on_one_ll);
        // The indicator sits inside the tab layout, so it is looked up there rather than through a
        // binding field.
        mVpPagerIndicator = (MagicIndicator) binding.tabLayout.findViewById(R.id.magic_indicator);


        mIconBack.setOnClickListener(this);
        mBtnCopy.setOnClickListener(this);
        mFollowContainer.setOnClickListener(this);
        mFansContainer.setOnClickListener(this);
        mLevelContainer.setOnClickListener(this);
        mVoiceIntroduceIcon.setOnClickListener(this);
        mZoneSettingIcon.setOnClickListener(this);
        mBottomTabPrivateChat.setOnClickListener(this);
        mBottomTabAddFriend.setOnClickListener(this);
        mBottomTabTakeCare.setOnClickListener(this);
        mBottomTabOneOnOne.setOnClickListener(this);
        mLiveIcon.setOnClickListener(this);
        // The user's own zone has no back button.
        if (mIsMyZone) {
            mIconBack.setVisibility(View.GONE);
        }
        // The compact title bar starts fully transparent and only shows once the scroll listener
        // raises its alpha.
        mUserInfoTitle.setAlpha(0.0f);
        mScrollableLayout = binding.slRoot;
        initPanelViewpager();
        initScrollLayoutScroll();
        liveAnim();
        initIndicator();
        // Opens the third tab first; list_fragmet must hold at least three pages, or get(2)
        // throws.
        zoneVP.setCurrentItem(2);
        // Makes page 2 the scroll target right away, so that dragging the header hands its
        // scrolling to that page.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(list_fragmet.get(2));

    }


    /**
     * Sets the scroll target only when none is set yet, so a page that calls this cannot take it
     * from the page the pager has already chosen.
     */
    public void restoreScrollView(ScrollableHelper.ScrollableContainer fragment) {//恢复滚动条位置
        if (mScrollableLayout != null && mScrollableLayout.getHelper().getScrollableView() == null) {
            mScrollableLayout.getHelper().setCurrentScrollableContainer(fragment);
        }
    }

    /**
     * Builds the tab strip from TITLES and binds it to zoneVP, so that swipes move the indicator
     * and title taps move the pager.
     */
    private void initIndicator() {
        final List<String> titleList = Arrays.asList(TITLES);
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // it scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResColor(R.color.orange_text_color));
                simplePagerTitleView.setText(titleList.get(index));
                // Each title captures its own index, so tapping it jumps the pager straight to
                // that page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zoneVP.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResColor(R.color.orange_text_color));
                // Gives the underline 3dp rounded corners, converted to pixels for the current
                // screen density.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        mVpPagerIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mVpPagerIndicator, zoneVP);
    }

    /**
     * Starts the live badge animation; the drawable resource must be an animation-list, or the
     * cast to AnimationDrawable throws.
     */
    public void liveAnim() {
        mLiveAnim.setImageResource(R.drawable.anim_zone_live_loading);
        AnimationDrawable anim = (AnimationDrawable) mLiveAnim.getDrawable();
        anim.start();
    }

    protected void initScrollLayoutScroll() {
        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Shifts the background image's content by the same amount as the scroll, so it
                // moves in step with the header.
                mUserFaceBg.scrollTo(0, currentY);
                int translationY = -currentY;
                if (avatarTop == 0) {
                    avatarTop = mHeaderView.getBottom();
                }
                LogUtils.debug("scroll---->" + avatarTop + "   translationY:" + translationY);
                // Works out to currentY / avatarTop. With avatarTop 600 and currentY 300 it is
                // 0.5, so header and title are each half opaque.
                float mCurrentAlfa = (1 - (avatarTop + translationY) * 1f / avatarTop * 1f);

                // The title bar is shown once less than 500px of header remains; with avatarTop
                // 600 that is any scroll beyond 100px.
                if (500 > avatarTop + translationY) {
                    mUserInfoTitle.setVisibility(View.VISIBLE);
                } else {
                    mUserInfoTitle.setVisibility(View.GONE);
                }
                // Snaps to full fade near the end: at currentY 540 of 600 the value 0.9 becomes 1,
                // hiding the header completely.
                if (mCurrentAlfa > 0.85f)
                    mCurrentAlfa = 1;
                mHeaderView.setAlpha(1 - mCurrentAlfa);
                mHeaderVoiceAndSettingContainer.setAlpha(1 - mCurrentAlfa);
                mUserInfoTitle.setAlpha(mCurrentAlfa);
            }
        });
    }

    /**
     * Fills the header from a fetched profile; a null response leaves every view as it was, while
     * a non-null one must carry data, whose face must not be null.
     */
    protected void initData(ZoneHomeDataEntity response) {
        if (response != null) {
            mData = response.getData();
            mUid = mData.getUid() + "";
            setZoneUserFace(mData.getFace());
            mUserNickName.setText(mData.getNickname());
            mTitleUserNickname.setText(mData.getNickname());
            // Age 0 or below hides the label; otherwise 23 shows as "23" followed by the localized
            // age unit.
            if (mData.getAge() <= 0) {
                mUserAge.setVisibility(View.GONE);
            } else {
                mUserAge.setVisibility(View.VISIBLE);
                mUserAge.setText(mData.getAge() + ResourceUtils.getString(R.string.age_unit));
            }
            // Sex 1 shows the male icon; any other value, including unset, shows the female one.
            if (mData.getSex() == 1) {
                ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_sex_male, mUserSex, -1, -1);
            } else {
                ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_sex_female, mUserSex, -1, -1);
            }
            mUserSign.setText(mData.getSign());
            mUid = mData.getUid() + "";
            mUserUid.setText(ResourceUtils.getString(R.string.yaboid) + " " + mData.getUid());
            // Shows the official, voice and video badges from the chat-accompany data; the block
            // further down repeats the same checks.
            setNotify(mData.getChatAccompany());

            // Level 1 and above shows the matching rich-level icon; at 0 or below the icon stays
            // as the layout set it.
            if (mData.getLevel() > 0) {
                mRichLevel.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().showLocalThumb(LevelManagerHelper.getLevelIconByLevel(mData.getLevel()), mRichLevel, -1, -1);
            }
            mUserFollow.setText(mData.getMyfollow() + "");
            mUserFan.setText(mData.getFollowme() + "");
            // The "Lv." text comes from getLev, which is a separate field from the getLevel value
            // used for the icon above.
            mUserLevel.setText("Lv." + mData.getLev());
            if (mData.getChatAccompany() != null) {
                if (mData.getChatAccompany().getVideoAuthState() == 2) {
                    mIconOffical.setVisibility(View.VISIBLE);
                    mIconVideo.setVisibility(View.VISIBLE);
                }
                if (mData.getChatAccompany().getAudioAuthState() == 2) {
                    mIconOffical.setVisibility(View.VISIBLE);
                    mIconVoice.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * An auth state of 2 turns on the official badge along with that media's badge; this code only
     * shows badges and never hides them.
     */
    public void setNotify(ZoneDataEntity.ChatAccompanyVo chatAccompanyVo) {
        if (chatAccompanyVo != null) {
            if (chatAccompanyVo.getAudioAuthState() == 2) {
                mIconOffical.setVisibility(View.VISIBLE);
                mIconVoice.setVisibility(View.VISIBLE);
            }
            if (chatAccompanyVo.getVideoAuthState() == 2) {
                mIconOffical.setVisibility(View.VISIBLE);
                mIconVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * face must not be null; a default boy or girl avatar marker swaps in the local placeholder
     * for both the background and the title avatar.
     */
    public void setZoneUserFace(String face) {
        if (face.contains(ImageLoaderHelper.boy_icon) || face.contains(ImageLoaderHelper.girl_icon)) {
            mUserFaceBg.setImageResource(R.mipmap.icon_placeholder_face);
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_placeholder_face, mUserTitleFace, -1, -1);
        } else {
            // The title avatar loads directly, while the background waits for the full drawable so
            // it can be blurred first.
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), mUserTitleFace);
            ImageLoaderHelper.getInstance().loadImageView(getActivity(), UiTool.getSrcPic(face), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    // A failed conversion or blur is printed and swallowed, leaving the previous
                    // background in place.
                    try {
                        mBitmap = ImageUtil.drawableToBitmap(resource);
                        mUserFaceBg.setImageBitmap(ImageUtil.getBlurBitmap(mBitmap, 5));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The subclass fills list_fragmet before the adapter is made, because the adapter receives the
     * list when it is created.
     */
    private void initPanelViewpager() {
        initFragmentList();
        zoneVP.setAdapter(new ZoneInfoFragmentAdapter<>(getChildFragmentManager(), list_fragmet));
        zoneVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Moves the scroll target to the new page so that scrolling the header goes on
                // into that page's content, then asks that page to reload its data.
                mScrollableLayout.getHelper().setCurrentScrollableContainer(list_fragmet.get(position));
                list_fragmet.get(position).refreshData();
            }
        });
    }

    /**
     * Must add the pages to list_fragmet in the same order as TITLES.
     */
    protected abstract void initFragmentList();

    /**
     * Opens the fan list for the given user, passing the id under the "user_id" key.
     */
    protected void goFenSiFragment(String userId) {
        FragmentIntent fragmentIntent = new FragmentIntent(ZoneFenSiListFragment.class);
        fragmentIntent.putString("user_id", userId);
        startFragment(fragmentIntent);
    }

    /**
     * Opens the follow container for the given user, with the id stored under that fragment's
     * USER_ID key.
     */
    protected void getTakeCareedFragment(String userId) {
        FragmentIntent intent = new FragmentIntent(TakeCareContainerFragment.class);
        intent.putString(TakeCareContainerFragment.USER_ID, userId);
        startFragment(intent);
    }

    /**
     * Fetches the voice clip into a local path first, then plays it through the intro button; a
     * failed load only shows a toast.
     */
    protected void playOnLineVoice(final String  uri) {
        VoiceLoadHelper.load(uri, new VoiceLoadHelper.OnLoadVoiceListener() {
            @Override
            public void onSuccess(String path) {
                ZoneAudioRecorderHelper.getInstances().playVoice(path, mVoiceIntroduceIcon);
            }

            @Override
            public void onFailure() {
                YzToastUtils.show(ResourceUtils.getString(R.string.zone_play_voice_fail));
            }
        });
    }
}
