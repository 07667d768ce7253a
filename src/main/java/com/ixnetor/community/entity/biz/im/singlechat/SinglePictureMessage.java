/*
 * Picture message in a one-to-one chat that also drives the ChatPictureImageView showing it.
 * setTag links message and view both ways: the view's keyed tag points at this message, and
 * pictureImageView points at the view. A reused view is first detached from the message it showed
 * before. notifyChanged then redraws the bound view from state, percent, thumbnail_path and
 * object_path. States 8, 4, 1024 and 2048 end the link by clearing pictureImageView, so further
 * calls do nothing until setTag binds a view again.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

import com.ixnetor.common.util.FileUtil;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

public class SinglePictureMessage extends BaseSingleContentMessage {

    public SinglePictureMessage() {
        msgType = 2;
    }

    public String imgKey;

    public String md5;

    public String thumbnail_path;
    public String thumbnail_path_temp;

    /**
     * 图片路径，一定是本地图片路径
     */
    public String object_path;

    public String face;
    public int rotation;

    public int state;

    public float percent;

    public String msgid_;

    /**
     * Marked transient, so Java serialization skips the bound view; it is only set between setTag
     * and a state that clears it.
     */
    public transient ChatPictureImageView pictureImageView;

    /**
     * If the view still belongs to another message, that message's back reference is cleared, so
     * its later notifyChanged calls cannot redraw a view now showing this message.
     */
    public void setTag(ChatPictureImageView pictureImageView) {
        if (pictureImageView != null) {
            // 解除该控件与之前绑定消息的关联
            if (pictureImageView.getTag(134217728) != null && ((SinglePictureMessage) pictureImageView.getTag(134217728)).pictureImageView == pictureImageView) {
                ((SinglePictureMessage) pictureImageView.getTag(134217728)).pictureImageView = null;
            }
            // The tag is replaced only after the old owner is read and detached above, since this
            // line overwrites the tag that check relies on.
            pictureImageView.setTag(134217728, this);
        }
        // A null argument only clears this message's link; no view tag changes in that case.
        this.pictureImageView = pictureImageView;
    }

    public void notifyChanged() {
        if (pictureImageView != null) {
            // A state without a case leaves the view untouched and keeps the link.
            switch (state) {
                case 1:
                    pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                    pictureImageView.setPercent(0);
                    pictureImageView.hideResending();
                    break;
                case 2:
                    pictureImageView.hideResending();
                    // Only the progress changes here, and the link is kept so further percent
                    // updates can reach the same view.
                    pictureImageView.setPercent(percent);
                    break;
                case 8:
                    pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                    pictureImageView.showPercent(false);
                    pictureImageView.showResending();
                    pictureImageView.setClickable(true);
                    // Dropping the view means later notifyChanged calls are no-ops until setTag
                    // runs again.
                    pictureImageView = null;
                    break;
                case 4:
                    pictureImageView.hideResending();
                    // The thumbnail is shown only while the local file at object_path still
                    // exists; otherwise the bubble shows as destroyed and stops taking clicks.
                    if (FileUtil.isFileExist(object_path)) {
                        pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                        pictureImageView.showPercent(false);
                        pictureImageView.setClickable(true);
                    } else {
                        pictureImageView.showDestroyed();
                        pictureImageView.setClickable(false);
                    }
                    pictureImageView = null;
                    break;
                case 1024:
                    pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(thumbnail_path));
                    pictureImageView.setClickable(true);
                    pictureImageView = null;
                    break;
                case 2048:
                    pictureImageView.showReloading();
                    pictureImageView.setClickable(true);
                    pictureImageView = null;
                    break;
            }
        }
    }

    @Override
    public String toString() {
        // Omits thumbnail_path_temp and prints the bound view through its own toString.
        return "SinglePictureMessage{" +
               "imgKey='" + imgKey + '\'' +
               ", md5='" + md5 + '\'' +
               ", thumbnail_path='" + thumbnail_path + '\'' +
               ", object_path='" + object_path + '\'' +
               ", face='" + face + '\'' +
               ", rotation=" + rotation +
               ", state=" + state +
               ", percent=" + percent +
               ", msgid_='" + msgid_ + '\'' +
               ", pictureImageView=" + pictureImageView +
               '}';
    }
}
