/*
 * Shows the signed-in account's own zone page, using the current uid from AccountInfoUtils for
 * every request and action. initView asks the presenter for zone data and for video/audio media.
 * The presenter answers through the contract callbacks. Those callbacks push data into the album,
 * video and information child pages, and cache mUserData and mVoice for the settings and voice
 * clicks. The singleLiveType argument, read in onCreate, can make initView open the audio recorder
 * or jump to the video page. Bus edit events refresh the header in place.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentZoneBaseNewContentLayoutBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.contract.MyZoneContract;
import com.ixnetor.community.ui.biz.zone.model.MyZoneModel;
import com.ixnetor.community.ui.biz.zone.presenter.MyZonePresenter;
import com.ixnetor.community.ui.biz.zone.view.ZoneAudioRecorderHelper;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

public class MyZonePageNewFragment extends
        ZoneBaseNewFragment<FragmentZoneBaseNewContentLayoutBinding, MyZoneModel, MyZonePresenter> implements MyZoneContract.View {

    /**
     * Both media pages are built with true when the field is initialised; the video page also
     * takes the uid current at that moment.
     */
    private AlbumZoneFragment albumZoneFragment = AlbumZoneFragment.newInstances(true);
    private ZoneVideoFragment zoneVideoFragment = ZoneVideoFragment.newInstances(true, AccountInfoUtils.getCurrentUid());

    private MyZoneInformationFragment myZoneInformationFragment = new MyZoneInformationFragment();
    private ZoneDataEntity mUserData;

    /**
     * Set together with mVoice in requestMediaDataSuc, and passed as a pair to
     * presenter.operatedMore.
     */
    private boolean isHasVoice = false;
    private RespVideoAudioEntity.VoicesBean mVoice;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_btn:
                YzToastUtils.show(ResourceUtils.getString(R.string.copy_success));
                // The toast is shown before the copy runs, so it appears whatever the clipboard
                // call does.
                SystemTool.copyToClipboard(getContext(), AccountInfoUtils.getCurrentUid());
                break;
            case R.id.icon_setting:
                // Until both requests answer, this passes the defaults: false, a null mUserData
                // and a null mVoice.
                presenter.operatedMore(this, isHasVoice, mUserData, mVoice);
                break;
            case R.id.follow_rl:
                getTakeCareedFragment(AccountInfoUtils.getCurrentUid());
                break;
            case R.id.fan_num_rl:
                goFenSiFragment(AccountInfoUtils.getCurrentUid());
                break;
            case R.id.level_rl:
                startFragment(MyLevelRankFragment.class);
                break;
            case R.id.zone_voice_introduce:
                // mVoice stays null until a media response has at least one voice, so a tap before
                // then does nothing.
                if (mVoice != null) {
                    playOnLineVoice(mVoice.getMediaUrl());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The default -1, like any value other than 1 or 2, takes neither branch in initView.
     */
    private int singleLiveType = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            singleLiveType = getArguments().getInt("singleLiveType", -1);
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Set before super.initView, so the base setup runs with the own-zone flag already true.
        mIsMyZone = true;
        super.initView(savedInstance);
        mBottomTab.setVisibility(View.GONE);
        presenter.requestZoneData(AccountInfoUtils.getCurrentUid());
        presenter.requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
        // 1: open the audio recorder, 2: switch to the video page
        if (singleLiveType == 1) {
            // The listener is registered before the recorder UI launches, so recording callbacks
            // reach the presenter.
            ZoneAudioRecorderHelper.getInstances().setOnRecordListener(presenter);
            ZoneAudioRecorderHelper.getInstances().launchAudioRecorderUI(getContext());
        } else if (singleLiveType == 2) {
            // Index 1 is zoneVideoFragment in the order initFragmentList builds.
            zoneVP.setCurrentItem(1);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtils.debug("--------onAttachFragment---------" + childFragment.getClass().getSimpleName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only zone data is refetched on becoming visible again; voice and media state keep
            // their last values.
            presenter.requestZoneData(AccountInfoUtils.getCurrentUid());
        }
    }

    @Override
    protected void initFragmentList() {
        // Clearing first keeps repeated calls from duplicating pages; the add order fixes indices
        // 0 album, 1 video, 2 information.
        list_fragmet.clear();
        list_fragmet.add(albumZoneFragment);
        list_fragmet.add(zoneVideoFragment);
        list_fragmet.add(myZoneInformationFragment);
    }

    @Override
    public void requestDataSuccess(ZoneHomeDataEntity dataEntity) {
        if (dataEntity != null) {
            initData(dataEntity);
            mUserData = dataEntity.getData();
            //更新当前账号等级
            AccountInfoUtils.getCurrentUser().level = mUserData.getLevel();
            albumZoneFragment.notifyData(dataEntity.getData().getUserimgs(), true);
            myZoneInformationFragment.notifyData(dataEntity.getData());
        }
    }

    @Override
    public void requestDataFailed(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void requestMediaDataSuc(RespVideoAudioEntity result) {
        // Only the first voice is used: with two voices, index 0 becomes mVoice and the second is
        // ignored.
        if (result.getVoices().size() > 0) {
            mVoice = result.getVoices().get(0);
            mVoiceIntroduceIcon.setVisibility(View.VISIBLE);
            mVoiceIntroduceIcon.setTimeDuration(mVoice.getMediaSize());
            isHasVoice = true;
        } else {
            mVoiceIntroduceIcon.setVisibility(View.GONE);
            isHasVoice = false;
        }
    }

    @Override
    public void requestMediaDataFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void upLoadAudioSuc(String path) {
        // Only shows the icon; mVoice and isHasVoice keep their earlier values until the next
        // media response.
        mVoiceIntroduceIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(ZoneHomeDataEntity entity) {
        super.initData(entity);
    }

    @Subscribe
    public void onEvent(EditInfoEvent event) {
        // Face and nickname are read from the stored current user, while the signature comes from
        // event.value.
        RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
        switch (event.type) {
            case 1: // face
                setZoneUserFace(UiTool.getSrcPic(user.face));
                break;
            case 3: // nickname
                mUserNickName.setText("" + user.nickname);
                break;
            case 7: // signature
                if (StringUtils.isNotEmpty(event.value)) {
                    mUserSign.setText(event.value);
                } else {
                    // An empty or missing signature shows the default tip text instead of a blank
                    // line.
                    mUserSign.setText(getString(R.string.zone_default_sign_tips));
                }
                break;
            default:
                break;
        }
    }

}
