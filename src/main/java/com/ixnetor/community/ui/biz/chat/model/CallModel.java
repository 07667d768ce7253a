/*
 * Implements the call contract's model by passing each request straight to HttpUtils: endCall with
 * both user ids and a category, answerCall with a preId. Each method returns the wrapped
 * observable unchanged.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;

public class CallModel implements CallContract.Model {

    @Override
    public ObservableWrapper<BaseBean> endCall(long fromUid, long toUid, int category) {
        return HttpUtils.endCall(fromUid, toUid, category);
    }

    @Override
    public ObservableWrapper<BaseBean> answerCall(int preId) {
        return HttpUtils.answerCall(preId);
    }
}
