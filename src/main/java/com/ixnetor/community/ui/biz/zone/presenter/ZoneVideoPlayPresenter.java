/*
 * Turns a relative video url into a local file for the player. When the cached file already
 * exists, the view's success callback runs synchronously, before playNetVideo returns. Otherwise
 * the url is prefixed with the API host and downloaded into that same path. Success reaches the
 * view only while both activities are still running, but a failure is always reported.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoPlayContract;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;

/**
 * Downloads a zone video into the message-picture cache (file named by the url's MD5) and hands
 * the local path to the player; a cached file is used directly.
 */
public class ZoneVideoPlayPresenter {
    private final FragmentActivity activity;
    private final ZoneVideoPlayContract.View view;

    public ZoneVideoPlayPresenter(FragmentActivity activity, ZoneVideoPlayContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    public void playNetVideo(Activity host, String mediaUrl) {
        // The same url always gives the same name, so repeated plays of one url share one file;
        // the key is the url without the host.
        final File file = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, MD5Utils.getMD5Str32byte(mediaUrl) + ".mp4");
        if (file.exists()) {
            view.downLoadVideoSuc(file.getAbsolutePath(), true);
            return;
        }
        HttpUtils.downLoadFile(HostManager.INSTANCE.getApiHost() + mediaUrl, file.getAbsolutePath())
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<File>() {
                    @Override
                    public void onSuccess(File result) {
                        // Both the presenter's activity and the caller's host must still be
                        // running; the downloaded file stays on disk either way, so a later play
                        // finds it through the exists check.
                        if (!activity.isFinishing() && !host.isFinishing()) {
                            view.downLoadVideoSuc(result.getAbsolutePath(), true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        view.downLoadVideoFail();
                    }
                });
    }
}
