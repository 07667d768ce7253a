package com.ixnetor.common.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;

/**
 * Video helpers.
 */
public class VideoUtils {

    /**
     * Saves a frame of the video as a JPEG next to it and returns that file's path (null when none could be made).
     */
    public static String getVideoThumbnail(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        File video = new File(videoPath);
        String name = StringUtils.getNameWithoutPostfix(video.getName()) + "_thumb.jpg";
        return ImageUtil.saveBitmap(video.getParent(), name, bitmap, 90) ? new File(video.getParent(), name).getAbsolutePath() : null;
    }
}
