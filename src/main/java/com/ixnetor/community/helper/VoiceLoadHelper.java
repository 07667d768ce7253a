package com.ixnetor.community.helper;

import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.net.HttpUtils;

import java.io.File;

import rx.functions.Action1;

/**
 * Fetches a voice file (zone voice introductions) into the app cache once and hands out the local path; a local path is passed on
 * as it is.
 */
public class VoiceLoadHelper {

    public interface OnLoadVoiceListener {
        void onSuccess(String voicePath);

        void onFailure();
    }

    public static void load(String url, final OnLoadVoiceListener listener) {
        if (url == null) {
            listener.onFailure();
            return;
        }
        if (new File(url).isFile()) {
            listener.onSuccess(url);
            return;
        }
        File cached = new File(new File(YzApplication.context.getCacheDir(), "voice"), MD5Utils.getMD5Str32byte(url));
        if (cached.isFile()) {
            listener.onSuccess(cached.getAbsolutePath());
            return;
        }
        HttpUtils.downLoadFile(url, cached.getAbsolutePath()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                listener.onSuccess(file.getAbsolutePath());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFailure();
            }
        });
    }
}
