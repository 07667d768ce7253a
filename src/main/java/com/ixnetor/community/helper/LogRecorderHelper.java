package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Usage statistics sent to the server: device/launch log and share log.
 */
public class LogRecorderHelper {

    public static final int ShareMode_Request = 1;
    public static final int ShareMode_Success = 2;

    /** Share target; the name is sent as the log's "mode". */
    public enum MODE {
        MODE_FACEBOOK, MODE_TWITTER, MODE_WEIXIN, MODE_PENGYOUQUAN
    }

    private static final LogRecorderHelper INSTANCE = new LogRecorderHelper();

    public static LogRecorderHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the device log; onLogged (may be null) gets the server's answer.
     */
    public void logNormal(Context context, Action1<BaseBean> onLogged) {
        ObservableWrapper<BaseBean> request = HttpUtils.requestNormalLog(context);
        if (onLogged != null) {
            request.subscribe(onLogged, Actions.empty());
        } else {
            request.subscribe(Actions.empty(), Actions.empty());
        }
    }

    /**
     * Logs a share request or success; a share without a known target (mode null) is not logged.
     */
    public void logShare(MODE mode, int shareMode, String roomid, int stype) {
        if (mode == null) {
            return;
        }
        HttpUtils.requestShareLog(String.valueOf(shareMode), mode.name(), roomid, stype)
                .subscribe(Actions.empty(), Actions.empty());
    }
}
