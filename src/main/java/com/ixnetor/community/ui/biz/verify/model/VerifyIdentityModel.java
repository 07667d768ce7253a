/*
 * A thin model for identity verification; each method only forwards to HttpUtils.
 */
package com.ixnetor.community.ui.biz.verify.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.verify.contract.VerifyIdentityContract;

/**
 * Checks a certificate number against its type, then uploads it with the photos.
 */
public class VerifyIdentityModel implements VerifyIdentityContract.Model {

    @Override
    public ObservableWrapper<BaseBean> getVerifyCodeMsg(String type, String idNumber) {
        return HttpUtils.requestCheckDataFormat(type, idNumber);
    }

    /**
     * Takes the number before the type but hands HttpUtils the type first; the result is
     * progress-wrapped for the presenter's RxProgressSubscriber.
     */
    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> getIdentifySubmitMsg(String id, String type, String[] url, boolean withFace) {
        return HttpUtils.requestIdentityAuth(type, id, url, withFace);
    }
}
