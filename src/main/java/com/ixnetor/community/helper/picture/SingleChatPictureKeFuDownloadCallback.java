/*
 * Receives the result of an official customer-service picture's download from
 * KeFuPictureMessageReceiver. Success saves the downloaded message under its sender after
 * promoting any temporary thumbnail path; failure marks the message held since construction as
 * failed and saves it. In both cases the saved message then notifies its chat cell.
 */
package com.ixnetor.community.helper.picture;

import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;

/**
 * Stores the outcome of an official (customer service) picture's download and redraws its chat cell.
 */
public class SingleChatPictureKeFuDownloadCallback implements KeFuPictureMessageReceiver.PictureDownloadCallback {

    /**
     * Value stored in message.state when the download fails.
     */
    private static final int STATE_DOWNLOAD_FAILED = 2048;
    private final SinglePictureMessage message;

    public SingleChatPictureKeFuDownloadCallback(SinglePictureMessage message) {
        this.message = message;
    }

    @Override
    public void onSmallPictureSuccess(SinglePictureMessage downloaded) {
        // Keeps the existing thumbnail_path when no temporary one was set.
        if (downloaded.thumbnail_path_temp != null) {
            downloaded.thumbnail_path = downloaded.thumbnail_path_temp;
        }
        SingleChatMessageManager.getInstance().addOrUpdateMessage(downloaded.fromUid, downloaded);
        downloaded.notifyChanged();
    }

    @Override
    public void onFailed() {
        // Failure carries no message, so the one from the constructor is marked and stored.
        message.state = STATE_DOWNLOAD_FAILED;
        SingleChatMessageManager.getInstance().addOrUpdateMessage(message.fromUid, message);
        message.notifyChanged();
    }
}
