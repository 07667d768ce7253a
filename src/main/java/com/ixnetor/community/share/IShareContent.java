package com.ixnetor.community.share;

/**
 * What is shared: getShareWay() 1 text, 2 image, 3 web page, 4 music.
 */
public interface IShareContent {
    int getShareWay();

    String getTitle();

    String getContent();

    String getURL();

    /** Local image file, or null. */
    String getImageUrl();

    /** Image on the network, or null. */
    String getNetImageUrl();

    String getMusicUrl();
}
