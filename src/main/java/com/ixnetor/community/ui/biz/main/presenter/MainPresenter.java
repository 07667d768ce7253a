/*
 * Tracks which bottom tab of the main screen is selected and loads the six bottom-bar icon bitmaps
 * from downloaded files. The selected index survives recreation through onSaveInstanceState and
 * onRestoreInstance, and the view is told to switch tabs only when the index really changes.
 * verifyBottomChangeIcon reloads all six bitmaps at once when the helper reports a change or any
 * bitmap is still missing.
 */
package com.ixnetor.community.ui.biz.main.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.ui.biz.main.contract.MainContract;

public class MainPresenter extends MainContract.Presenter {
    /**
     * -1 means no tab has been chosen yet; it is also the default read back on restore.
     */
    private int mIndex = -1;

    /**
     * Public so the view can read them; they are filled only together by verifyBottomChangeIcon
     * and stay null until then.
     */
    public Bitmap chatDefBitmap, chatSelBitmap, liveDefBitmap,
            liveSelBitmap, zoneDefBitmap, zoneSelBitmap;

    public MainPresenter() {
    }

    @Override
    public void onCreate(Bundle argsBundle, Bundle savedInstanceState) {
        //不用存值
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("MainPresenter_index", mIndex);
    }

    @Override
    public void onRestoreInstance(Bundle savedInstanceState) {
        super.onRestoreInstance(savedInstanceState);
        // A -1 result means nothing was saved or no tab had been chosen, so the view is left
        // alone.
        mIndex = savedInstanceState.getInt("MainPresenter_index", -1);
        if (mIndex != -1) {
            view.switchTab(mIndex);
        }
    }

    public void switchTab(int mIndex) {
        // Selecting the already current tab is ignored, so the view is not switched again.
        if (mIndex != this.mIndex) {
            this.mIndex = mIndex;
            view.switchTab(mIndex);
        }
    }

    /**
     * 当icon改变的时候更新IconBitmap变量
     */
    public void verifyBottomChangeIcon() {

        // Icons reload if the helper flags a change or any bitmap is missing, but only while the
        // feature is active and every bottom icon file is downloaded.
        if ((DynamicIconHelper.INSTANCE.isChangeIcon() || !isAllBtnIconBitmapGet()) && DynamicIconHelper.isActiveOn() && DynamicIconHelper.isAllHomepageBottomIconDownLoad()) {
            chatDefBitmap = getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_CHAT_DEFAULT, 105, 100);
            chatSelBitmap = getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_CHAT_SELECTED, 105, 100);
            liveDefBitmap = getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_LIVE_DEFAULT, 115, 115);
            liveSelBitmap = getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_LIVE_SELECTED, 115, 115);
            zoneDefBitmap = getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_ZONE_DEFAULT, 105, 100);
            zoneSelBitmap = getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_ZONE_SELECTED, 105, 100);
            // Clearing the flag stops later calls from reloading, unless a bitmap came back null.
            DynamicIconHelper.INSTANCE.setChangeIcon(false);
        }

    }

    private Bitmap getIconBitmap(String filePath, int w, int h) {
        return DynamicIconHelper.getIconBitmap(filePath, w, h);
    }

    /**
     * True only when all six bitmaps are non-null.
     */
    public boolean isAllBtnIconBitmapGet() {
        return chatDefBitmap != null && chatSelBitmap != null && liveSelBitmap != null && liveDefBitmap != null
                && zoneDefBitmap != null && zoneSelBitmap != null;
    }
}
