/*
 * Wraps one piece of text as a share of way 1, plain text; only getContent carries data, so the
 * title, link, image and music getters all return null.
 */
package com.ixnetor.community.share;

/**
 * Plain text share.
 */
public class ShareContentText implements IShareContent {

    private final String content;

    public ShareContentText(String content) {
        this.content = content;
    }

    @Override
    public int getShareWay() {
        // In the IShareContent numbering, 1 marks plain text.
        return 1;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getURL() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getNetImageUrl() {
        return null;
    }

    @Override
    public String getMusicUrl() {
        return null;
    }
}
