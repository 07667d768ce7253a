/*
 * Carries a photoUrl string, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class UpdateZoneAlbumEvent {
    public String photoUrl;

    public UpdateZoneAlbumEvent(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
