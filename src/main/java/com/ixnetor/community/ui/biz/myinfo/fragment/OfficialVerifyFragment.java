/*
 * Shows whether the user is officially verified for voice and video single live, and lets them
 * apply for each. Each time the screen resumes or is shown again, it asks the presenter for the
 * live settings. The success callback keeps the result in resultBean, attaches the click listeners
 * and styles each button by its auth state. A click checks resultBean, then calls
 * presenter.applyCheck with 1 for voice or 2 for video. On success the state is set to under
 * review both locally and on screen; on failure the code picks between a jump to the user's zone
 * and a toast.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentOfficialVerifyLayoutBinding;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.ui.biz.myinfo.contract.OfficialVerifyContract;
import com.ixnetor.community.ui.biz.myinfo.model.OfficialVerifyModel;
import com.ixnetor.community.ui.biz.myinfo.presenter.OfficialVerifyPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 类描述：信息/官方认证
 */

public class OfficialVerifyFragment extends YzBaseFragment<FragmentOfficialVerifyLayoutBinding, OfficialVerifyModel, OfficialVerifyPresenter> implements View.OnClickListener, OfficialVerifyContract.View {
    private YzTextView mVoiceLiveBtn;
    private YzTextView mVideoLiveBtn;
    /**
     * Last loaded settings, null until the first successful load; applyCheckSuc also changes its
     * auth states, so later clicks see the new state without a reload.
     */
    private RespSingleLiveSettingBean.ResultBean resultBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_official_verify_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mVoiceLiveBtn = binding.voiceLiveBtn;
        mVideoLiveBtn = binding.videoLiveBtn;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("---------onResume------------");
        // Reloads on every resume, so the buttons follow the server state each time the screen
        // comes back to the foreground.
        presenter.getSetData(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments shown and hidden through transactions get no onResume, so the reload also has
        // to happen here when the fragment becomes visible.
        if (!hidden) {
            presenter.getSetData(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        // Before any settings load, a click on either button shows the voice-live "not turned on"
        // message.
        if (resultBean == null) {
            YzToastUtils.show(getString(R.string.have_not_turnon_voicelive));
            return;
        }
        switch (v.getId()) {
            case R.id.voice_live_btn:
                // A switch of 0 means that live type is off; an auth state of 1 means under
                // review.
                if (resultBean.getAudioSwitch() == 0) {
                    YzToastUtils.show(getString(R.string.have_not_turnon_voicelive));
                    return;
                }
                // An under-review button stays clickable (see getSetDataSuc), so this check turns
                // a second application into a toast.
                if (1 == resultBean.getAudioAuthState()) {
                    YzToastUtils.show(getString(R.string.is_checking));
                    return;
                }
                // The same type number comes back as liveType in applyCheckSuc and as
                // singleLiveType in applyCheckFail.
                presenter.applyCheck(1);
                break;
            case R.id.video_live_btn:
                if (resultBean.getVideoSwitch() == 0) {
                    YzToastUtils.show(getString(R.string.have_not_turnon_videolive));
                    return;
                }
                if (1 == resultBean.getVideoAuthState()) {
                    YzToastUtils.show(getString(R.string.is_checking));
                    return;
                }
                presenter.applyCheck(2);

                break;
        }
    }

    @Override
    public void getSetDataSuc(RespSingleLiveSettingBean result) {
        // Listeners are attached only here, so the buttons ignore clicks until a load succeeds.
        mVideoLiveBtn.setOnClickListener(this);
        mVoiceLiveBtn.setOnClickListener(this);

        // A null result keeps the previous resultBean and look; a state outside 0 to 2 leaves that
        // button as it was.
        if (result.getResult() != null) {
            resultBean = result.getResult();
            // State 0 (not verified) gives white text on the indicator background and is
            // clickable; 1 (under review) is clickable with no background; 2 (verified) is gray
            // and not clickable.
            switch (result.getResult().getAudioAuthState()) {
                case 0://未认证状况
                    notVerifyStatus(mVoiceLiveBtn, getString(R.string.go_verify), getResColor(R.color.white), true, R.mipmap.icon_singlelive_indicator);
                    break;
                case 1://审核中状况
                    notVerifyStatus(mVoiceLiveBtn, getString(R.string.is_verifing), getResColor(R.color.black3), true, 0);
                    break;
                case 2://审核成功状况
                    mVoiceLiveBtn.setClickable(false);
                    notVerifyStatus(mVoiceLiveBtn, getString(R.string.is_verified), getResColor(R.color.gray), false, 0);
                    break;
            }
            switch (result.getResult().getVideoAuthState()) {
                case 0://未认证状况
                    notVerifyStatus(mVideoLiveBtn, getString(R.string.go_verify), getResColor(R.color.white), true, R.mipmap.icon_singlelive_indicator);
                    break;
                case 1://审核中状况
                    notVerifyStatus(mVideoLiveBtn, getString(R.string.is_verifing), getResColor(R.color.black3), true, 0);
                    break;
                case 2://审核成功状况
                    mVideoLiveBtn.setClickable(false);
                    notVerifyStatus(mVideoLiveBtn, getString(R.string.is_verified), getResColor(R.color.gray), false, 0);
                    break;
            }
        }
    }


    /**
     * Shared by all three states, not only the unverified one; a resId of 0 clears the background.
     */
    private void notVerifyStatus(YzTextView view, String text, int textColor, boolean flag, int resId) {
        view.setText(text);
        view.setTextColor(textColor);
        view.setClickable(flag);
        view.setBackgroundResource(resId);
    }


    @Override
    public void getSetDataFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void applyCheckSuc(RespOfficialVerifyBean result, int liveType) {
        YzToastUtils.show(getString(R.string.apply_suc));
        // 1 means voice and any other value means video. resultBean is updated as well, so the
        // next click on that button is stopped by the under-review check.
        if (liveType == 1) {
            resultBean.setAudioAuthState(1);
            notVerifyStatus(mVoiceLiveBtn, getString(R.string.is_verifing), getResColor(R.color.black3), true, 0);
        } else {
            resultBean.setVideoAuthState(1);
            notVerifyStatus(mVideoLiveBtn, getString(R.string.is_verifing), getResColor(R.color.black3), true, 0);

        }
    }

    @Override
    public void applyCheckFail(String msg) {
        YzToastUtils.show(msg);
    }


    /**
     * Unlike the String overload, this one receives the whole response and the live type, which
     * goMyZone needs for code -3002.
     */
    @Override
    public void applyCheckFail(RespOfficialVerifyBean result, int singleLiveType) {
        if (result.getCode() == -3002)
            BusinessHelper.getInstance().goMyZone(this, singleLiveType);
        else
            result.toastDetail();
    }
}
