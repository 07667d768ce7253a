/*
 * Carries an int deletType and a url string, both given to the constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class AlbumDeletEvent {
    public int deletType;
    public String url;

    public AlbumDeletEvent(int deletType, String url) {
        this.deletType = deletType;
        this.url = url;
    }
}
