/*
 * Hosts the verification steps as child fragments inside a FrameLayout built in code, and shows
 * one step at a time through switchFragment. It keeps the name, ID number and phone that the first
 * step passes to setUserInfo, plus a single VerifyInfo that all steps reach through
 * VerifyCallBack. The three strings survive recreation through onSaveInstanceState. On a fresh
 * start, onCreateView opens either the submit step or the result page.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.startlive.userverify.callback.VerifyCallBack;

/**
 * Real-name verification needed before going live: personal data, then Alipay/Zhima check (or
 * manual ID photos), then the result page. "EXTRA_SUBMITTED" opens the last page.
 */
public class UserVerifyFragment extends RootFragment implements VerifyCallBack {
    /**
     * There is one instance for the host's whole lifetime; steps change its fields instead of
     * replacing it.
     */
    private final VerifyInfo verifyInfo = new VerifyInfo();
    private String realName;
    private String idCardId;
    private String phoneNumber;

    /**
     * Passing submitted as true opens the result page right away with verifyState 2, so the page
     * shows the under-review text.
     */
    public static void start(BaseView view, boolean submitted) {
        FragmentIntent intent = new FragmentIntent(UserVerifyFragment.class);
        intent.putBoolean("EXTRA_SUBMITTED", submitted);
        view.startFragment(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // switchFragment's replace targets this id, so the root must have it before any step is
        // added.
        root.setId(R.id.fl_user_verify);
        // This branch runs only on a fresh start. After recreation, the child fragment manager
        // restores the step that was showing, so only the saved fields are read.
        if (savedInstanceState == null) {
            if (getArguments() != null && getArguments().getBoolean("EXTRA_SUBMITTED")) {
                verifyInfo.verifyState = 2;
                switchFragment("FRAGMENT_TAG_RESULT_FRAGMENT");
            } else {
                switchFragment("FRAGMENT_TAG_SUBMIT_INFO");
            }
        } else {
            realName = savedInstanceState.getString("EXTRA_REAL_NAME");
            idCardId = savedInstanceState.getString("EXTRA_ID_CARD_ID");
            phoneNumber = savedInstanceState.getString("EXTRA_PHONE_NUMBER");
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_REAL_NAME", realName);
        outState.putString("EXTRA_ID_CARD_ID", idCardId);
        outState.putString("EXTRA_PHONE_NUMBER", phoneNumber);
    }

    /**
     * Package-private; RealNameApproveSubmitInfoFragment calls it before submitting.
     */
    void setUserInfo(String realName, String idCardId, String phoneNumber) {
        this.realName = realName;
        this.idCardId = idCardId;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void switchFragment(String tag) {
        Fragment step;
        // Unknown tags fall through to the submit step, and so does FRAGMENT_TAG_SUBMIT_INFO,
        // which has no case of its own.
        switch (tag) {
            case "FRAGMENT_TAG_ALIPAY":
                step = new RealNameApproveAlipayFragment();
                break;
            case "FRAGMENT_TAG_UPLOAD_BY_USER":
                step = new RealNameApproveUploadPhotoFragment();
                break;
            case "FRAGMENT_TAG_RESULT_FRAGMENT":
                step = new VerifySuccessFragment();
                Bundle args = new Bundle();
                // The page's "state" 1 is under review (PersonVerifyFragment gives it so), here verifyState 2.
                args.putInt("state", verifyInfo.verifyState == 2 ? 1 : 0);
                step.setArguments(args);
                break;
            default:
                step = new RealNameApproveSubmitInfoFragment();
                break;
        }
        // replace drops the previous step and nothing is put on the back stack, so pressing back
        // does not return to an earlier step. commitAllowingStateLoss avoids the exception a plain
        // commit throws when a network callback switches steps after the state was saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_user_verify, step, tag).commitAllowingStateLoss();
    }

    @Override
    public String getRealName() {
        return realName;
    }

    @Override
    public String getIdCardId() {
        return idCardId;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }
}
