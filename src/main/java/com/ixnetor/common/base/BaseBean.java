/*
 * Envelope of a server reply as fastjson maps it: code and msg travel in JSON, while fromCache is
 * excluded both ways and changes only through setFromCache. Both success tests reduce to code
 * equal to 1, and the toast methods show msg only when it is non-empty.
 */
package com.ixnetor.common.base;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixnetor.common.util.ToastUtils;

/**
 * The server's answer envelope: code 1 means success, msg carries the server's text.
 */
public class BaseBean {
    public int code;
    public String msg;
    /**
     * Kept out of JSON in both directions, so a freshly parsed reply holds false until
     * setFromCache is called.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean fromCache;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetail() {
        return msg;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean httpRequestSuccess() {
        return code == 1;
    }

    public boolean httpRequestHasData() {
        return code == 1;
    }

    /**
     * Shows the server's text, if it sent one.
     */
    public void toastDetail() {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    public void toastSuccessOrDetails() {
        toastDetail();
    }
}
