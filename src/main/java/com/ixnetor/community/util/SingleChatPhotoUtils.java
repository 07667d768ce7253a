/*
 * Turns photo-picker and camera results into a list of album photo entries and posts them on the
 * event bus under the "chat_send_picture" key, wrapped in an Event. Callers reach the single,
 * eagerly created instance through getInstance. Both result handlers end in postAlbum, so
 * subscribers get the same list shape whether one photo or many were chosen.
 */
package com.ixnetor.community.util;

import android.content.Intent;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.PhotoEntity;
import com.ixnetor.community.entity.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

public class SingleChatPhotoUtils {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static SingleChatPhotoUtils instance = new SingleChatPhotoUtils();
    private        ArrayList<PhotoEntity> selectedPhotos;

    private SingleChatPhotoUtils() {
        selectedPhotos = new ArrayList<>();
    }

    public static SingleChatPhotoUtils getInstance() {
        return instance;
    }

    public void postAlbum(List<AlbumPhotoEntity> photoEntities) {
        EventBus.get().post("chat_send_picture", new Event<>(photoEntities));
    }

    public void onChooseAlbumResult(int resultCode, Intent data) {
        if (data != null) {
            // The list comes from the "extra_result" extra. If that extra is absent, the list is
            // null, and postAlbum posts it anyway.
            ArrayList<AlbumPhotoEntity> photoEntities = data.getParcelableArrayListExtra("extra_result");
            postAlbum(photoEntities);
        }
    }

    public void onCameraAlbumResult(int resultCode, Intent data) {
        if (data != null) {
            // Only result code 100 is handled. The camera path from the "RESULT" extra becomes the
            // original path of a one-element list.
            if (resultCode == 100) {
                try {
                    String path = data.getStringExtra("RESULT");
                    AlbumPhotoEntity albumPhotoEntity = new AlbumPhotoEntity();
                    albumPhotoEntity.setOriginalPath(path);
                    ArrayList<AlbumPhotoEntity> photoEntities = new ArrayList<>();
                    photoEntities.add(albumPhotoEntity);
                    postAlbum(photoEntities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
