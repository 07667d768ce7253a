/*
 * Holds a web page share, way 3, made from a title, text and link, with an optional network image;
 * the local image and music getters always return null.
 */
package com.ixnetor.community.share;

/**
 * Web page share (title, text, link, optional network image).
 */
public class ShareContentWebpage implements IShareContent {

    private final String title;
    private final String content;
    private final String url;
    private final String netImageUrl;

    public ShareContentWebpage(String title, String content, String url) {
        // The three-argument form passes a null network image, so getNetImageUrl returns null for
        // such shares.
        this(title, content, url, null);
    }

    public ShareContentWebpage(String title, String content, String url, String netImageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.netImageUrl = netImageUrl;
    }

    @Override
    public int getShareWay() {
        // In the IShareContent numbering, 3 is a web page.
        return 3;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getNetImageUrl() {
        return netImageUrl;
    }

    @Override
    public String getMusicUrl() {
        return null;
    }
}
