/*
 * Splash screen view that binds its presenter to the layout and shows whatever local ad image the
 * presenter loads. onCreate finishes the activity when it is not the root of its task, so a
 * relaunch over a running app closes the extra splash. initView starts location setup and records
 * a log entry only on the first run. The presenter reports the ad result through
 * loadLocalAdPicSuccess or loadLocalAdPicFailed, and reads the launch intent through getIntent.
 */
package com.ixnetor.community.ui.biz.splash.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivitySplashBinding;
import com.ixnetor.community.helper.LogRecorderHelper;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.ui.biz.splash.contract.SplashContract;
import com.ixnetor.community.ui.biz.splash.model.SplashModel;
import com.ixnetor.community.ui.biz.splash.presenter.SplashPresenter;
import com.ixnetor.community.util.DefaultAccountUtils;

/**
 * 闪屏界面.
 */

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashModel, SplashPresenter> implements SplashContract.View {
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initPresenter() {
        // The binding variable receives the presenter, which makes it available to expressions in
        // activity_splash.
        binding.setPresenter(presenter);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        DefaultAccountUtils.initLocationFromGoogleMap();
        if (SettingManager.getInstance().isFirstRun()) {
            LogUtils.i("isFirstRun!!!");
            LogRecorderHelper.getInstance().logNormal(this, null);
        }
    }

    @Override
    public void loadLocalAdPicSuccess(Bitmap bitmap) {
        binding.yivAdvertise.setVisibility(View.VISIBLE);
        binding.yivAdvertise.setImageBitmap(bitmap);
    }

    @Override
    public void loadLocalAdPicFailed(String msg) {
        // INVISIBLE, unlike GONE, keeps the ad view's space, so the layout does not shift.
        binding.yivAdvertise.setVisibility(View.INVISIBLE);
        LogUtils.e(msg + " SplashActivity");
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }
}
