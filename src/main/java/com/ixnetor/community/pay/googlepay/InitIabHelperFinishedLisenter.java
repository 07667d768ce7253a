package com.ixnetor.community.pay.googlepay;

/**
 * Called once Google billing is ready and old purchases were handed over.
 */
public interface InitIabHelperFinishedLisenter {
    void initIabHelperFinish();
}
