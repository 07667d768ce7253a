/*
 * Adds two toast helpers on top of ToastUtils for reporting failed network requests.
 */
package com.ixnetor.community.util;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;

/**
 * Toast显示工具
 */
public class YzToastUtils extends ToastUtils {


    /**
     * 显示联网失败统一网络错误提示
     */
    public static void showNetWorkError() {
        // Separates having no network at all from a failed connection, so each case shows its own
        // message.
        if (!SystemTool.isNetAvailable(BaseApplication.context)) {
            show(R.string.net_no_available);
        } else {
            show(R.string.connect_error);
        }
    }


    public static void showFailed(int errorCode, String msg) {
        // With an empty message, shows the generic failure text followed by the code, for example
        // " code:500" appended for errorCode 500.
        if (TextUtils.isEmpty(msg)) {
            show(ResourceUtils.getString(R.string.request_fail) + " code:" + errorCode);
        } else {
            show(msg);
        }
    }
}
