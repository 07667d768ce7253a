package com.ixnetor.community.ui.biz.startlive.userverify.callback;

/**
 * What the steps of the real-name verification ask of their container.
 */
public interface VerifyCallBack {

    /** Shows the step with this tag (FRAGMENT_TAG_...). */
    void switchFragment(String tag);

    String getRealName();

    String getIdCardId();

    String getPhoneNumber();

    VerifyInfo getVerifyInfo();

    class VerifyInfo {
        /** 1 Alipay login, 2 Zhima (face) verification. */
        public int verifyType = 1;
        /** 1 verified (Alipay confirmed), 2 submitted and waiting for the result. */
        public int verifyState;
    }
}
