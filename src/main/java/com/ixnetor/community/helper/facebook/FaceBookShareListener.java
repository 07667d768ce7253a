package com.ixnetor.community.helper.facebook;

/**
 * Outcome of a Facebook share.
 */
public interface FaceBookShareListener {
    void success();

    void fail(String error);
}
