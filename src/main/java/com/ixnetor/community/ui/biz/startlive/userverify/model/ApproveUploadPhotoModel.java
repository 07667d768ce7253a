/*
 * Forwards the ID-photo upload to HttpUtils and returns its progress-reporting observable for the
 * presenter to subscribe to.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.startlive.userverify.contract.ApproveUploadPhotoContract;

public class ApproveUploadPhotoModel implements ApproveUploadPhotoContract.Model {
    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestUpLoadRealNameApprovePhoto(String[] imgPaths, String phone, String realName, String idNumber) {
        // Arguments are passed in the order the contract defines: paths, phone, real name, ID
        // number.
        return HttpUtils.requestUpLoadRealNameApprovePhoto(imgPaths, phone, realName, idNumber);
    }
}
