/*
 * Checks the server for a newer app build and optionally offers to download it.
 * startCheckVersionUpdate sends the basic parameters to the update URL and judges "newer" by
 * comparing the answer's versionCode with the installed one. The listener is told the outcome in
 * every case. When asked, it shows a two-button dialog whose confirm button starts YzService with
 * the download action and URL.
 */
package com.ixnetor.community.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.YzNetParams;
import com.ixnetor.community.net.YzNetUtils;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.util.CustomDialogUtils;

import rx.functions.Action1;

/**
 * Asks the server for the newest app version and, when it is newer than this one, offers to
 * download it (YzService DOWNLOAD_NEW_VERSION).
 */
public class UpdateHelper {

    /** Told the outcome of a check. */
    public static class CheckVersionListener {
        /**
         * Does nothing by default, so callers override it only when they need the result.
         */
        public void onChecked(boolean hasNewVersion) {
        }
    }

    /** Answer of the version check. */
    public static class VersionBean extends BaseBean {
        public int versionCode;
        public String versionName;
        public String url;
        public String content;
    }

    /**
     * @param askToDownload show the download offer when a newer version exists
     */
    public void startCheckVersionUpdate(final Activity activity, final CheckVersionListener listener,
            final boolean askToDownload) {
        YzNetParams params = new YzNetParams();
        HttpUtils.addBasic(params);
        YzNetUtils.submitRequest(HttpUrls.URL_CHECK_UPDATE, params, VersionBean.class).subscribe(new Action1<VersionBean>() {
            @Override
            public void call(final VersionBean bean) {
                // A newer version needs a successful answer, a download URL and a strictly greater
                // versionCode: installed 41 against server 42 counts as newer, 42 against 42 does
                // not.
                boolean newer = bean.httpRequestSuccess() && bean.url != null
                        && bean.versionCode > SystemTool.getAppVersionCode(activity);
                // The listener hears the outcome before any dialog, whether or not a dialog
                // follows.
                listener.onChecked(newer);
                // Skips the dialog when the activity is finishing, because a new dialog would have
                // no live window to attach to.
                if (newer && askToDownload && !activity.isFinishing()) {
                    // The text is the label, then the version name after a space and the notes on
                    // a new line, each only when present, for example "label 2.1\nnotes".
                    String text = activity.getString(R.string.new_version)
                            + (bean.versionName != null ? " " + bean.versionName : "")
                            + (bean.content != null ? "\n" + bean.content : "");
                    // A one-slot array lets the click listeners, which are created before the
                    // dialog exists, reach the dialog later to dismiss it.
                    final Dialog[] dialog = new Dialog[1];
                    dialog[0] = CustomDialogUtils.showTextTwoButtonDialog(activity, text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog[0].dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog[0].dismiss();
                            Intent intent = new Intent(activity, YzService.class);
                            intent.setAction("com.ixnetor.community.service.DOWNLOAD_NEW_VERSION");
                            intent.putExtra("extra_download_url", bean.url);
                            activity.startService(intent);
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parse failures count as no new version.
                listener.onChecked(false);
            }
        });
    }
}
