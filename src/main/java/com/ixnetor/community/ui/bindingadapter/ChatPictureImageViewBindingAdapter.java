/*
 * Data-binding adapters that drive a ChatPictureImageView from the state code of a
 * SinglePictureMessage. The update method first links the view and the message through tags. It
 * then runs a sender-side pass for the user's own messages, which covers upload progress, resend
 * and a missing local file. A receive-side pass follows, chosen by whether fromUid is official. In
 * that pass, states 256 and 512 start a download with a callback bound to the message, 1024 shows
 * the cached blurred thumbnail, 2048 offers reload, and 16 and 4096 show the picture as destroyed.
 * setAnimation plays a loading animation while sendState is 4.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.helper.picture.KeFuPictureMessageReceiver;
import com.ixnetor.community.helper.picture.PictureMessageReceiver;
import com.ixnetor.community.helper.picture.SingleChatPictureDownloadCallback;
import com.ixnetor.community.helper.picture.SingleChatPictureKeFuDownloadCallback;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.widget.ChatPictureImageView;
import com.ixnetor.community.util.YzBusinessUtils;

public class ChatPictureImageViewBindingAdapter {

	/**
	 * Passes the bound click handler to the view's failed-state listener.
	 */
	@BindingAdapter("onFailedClick")
	public static void setOnFailedClickListener(ChatPictureImageView pictureImageView, View.OnClickListener onClickListener) {
		pictureImageView.setOnFailedClickListener(onClickListener);
	}

	@BindingAdapter(value = {"pictureMessage", "adapter"}, requireAll = false)
	public static void update(ChatPictureImageView pictureImageView, SinglePictureMessage pictureMessage, SingleChatMessageAdapter adapter) {
		// A row may be bound before its message is set, and the view is left unchanged in that
		// case.
		if (pictureMessage == null) {
			return;
		}
		LogUtils.i("pictureMessage:" + pictureMessage.toString());
		LogUtils.i("pictureMessage Length:" + pictureMessage.toString().length());
		String uri = pictureMessage.object_path;
		// The picture path goes on the image's tag and the view goes on the message's tag, which
		// links each to the other for later lookup.
		pictureImageView.getPicImage().setTag(uri);
		// Type 0 is used for the user's own messages and type 1 for received ones.
		pictureImageView.setType(pictureMessage.isFromMe() ? 0 : 1);
		pictureMessage.setTag(pictureImageView);
		// Own messages pass through this switch and then also through the receive-side switch
		// below; states that are not listed leave the view as it is.
		if (pictureMessage.isFromMe()) {
			switch (pictureMessage.state) {
				case 1:
					pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(pictureMessage.thumbnail_path));
					pictureImageView.setPercent(0);
					pictureImageView.setClickable(true);
					pictureImageView.hideResending();
					// State 1 moves to 2 on the first bind, so later rebinds take the progress
					// branch with the message's stored percent.
					pictureMessage.state = 2;
					break;
				case 2:
					pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(pictureMessage.thumbnail_path));
					pictureImageView.setPercent(pictureMessage.percent);
					pictureImageView.setClickable(true);
					pictureImageView.hideResending();
					break;
				case 4:
					pictureImageView.hideResending();
					// In state 4 the local file decides the result: if it exists the thumbnail
					// shows without a percent, otherwise the view shows destroyed and ignores
					// clicks.
					if (FileUtil.isFileExist(pictureMessage.object_path)) {
						pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(pictureMessage.thumbnail_path));
						pictureImageView.showPercent(false);
						pictureImageView.setClickable(true);
					} else {
						pictureImageView.showDestroyed();
						pictureImageView.setClickable(false);
					}
					break;
				case 8:
					pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(pictureMessage.thumbnail_path));
					pictureImageView.showPercent(false);
					// State 8 keeps the thumbnail and shows the resend control.
					pictureImageView.showResending();
					pictureImageView.setClickable(true);
					break;
				default:
					break;
			}
		}
		// Official senders follow their own path; both paths use the same state codes.
		if (YzBusinessUtils.isOfficialUid(pictureMessage.fromUid)) {
			switch (pictureMessage.state) {
				case 256:
				case 512:
					// While this download runs the view shows the no-picture icon and ignores
					// clicks.
					pictureImageView.showImageResource(R.mipmap.icon_picture_no);
					pictureImageView.showPercent(false);
					pictureImageView.getPicImage().setCombine(true);
					pictureImageView.setClickable(false);
					// The callback wraps this message so the download result can be applied to it.
					KeFuPictureMessageReceiver.getInstance().receivePicture(pictureMessage, new SingleChatPictureKeFuDownloadCallback(pictureMessage));
					break;
				case 1024:
					pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(pictureMessage.thumbnail_path));
					pictureImageView.setClickable(true);

					break;
				case 2048:
					pictureImageView.showReloading();
					pictureImageView.setClickable(true);
					break;
				case 16:
					pictureImageView.showDestroyed();
					pictureImageView.setClickable(false);
					break;
				case 4096:
					pictureImageView.showDestroyed();
					pictureImageView.setClickable(false);
					break;
			}

		} else {
			switch (pictureMessage.state) {
				case 256:
				case 512:
					pictureImageView.showPercent(false);
					pictureImageView.getPicImage().setCombine(true);
					pictureImageView.setClickable(false);
					// For other senders a placeholder decoded from resources is shown while the
					// download runs.
					pictureImageView.setCombineBitmap(BitmapFactory.decodeResource(pictureImageView.getResources(), R.mipmap.icon_placeholder));
					PictureMessageReceiver.getInstance().receivePicture(pictureMessage, new SingleChatPictureDownloadCallback(pictureMessage));
					// This only logs when no blurred thumbnail is cached for the path; the view is
					// not changed.
					if (BlurImageCache.getInstance().get(pictureMessage.thumbnail_path) == null) {

						LogUtils.debug("--------yaoshi--------kong");
					}
					break;
				case 1024:
					// The thumbnail cached under thumbnail_path is preferred, and the one under
					// thumbnail_path_temp is the fallback.
					if (BlurImageCache.getInstance().get(pictureMessage.thumbnail_path) != null) {
						pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get(pictureMessage.thumbnail_path));
					} else {
						pictureImageView.setCombineBitmap(BlurImageCache.getInstance().get((pictureMessage.thumbnail_path_temp)));
					}
					pictureImageView.setClickable(true);
					break;
				case 2048:
					pictureImageView.showReloading();
					pictureImageView.setClickable(true);
					break;
				case 16:
					pictureImageView.showDestroyed();
					pictureImageView.setClickable(false);
					break;
				case 4096:
					pictureImageView.showDestroyed();
					pictureImageView.setClickable(false);
					break;
			}
		}
	}

	@BindingAdapter(value = "progressMessage", requireAll = false)
	public static void setAnimation(YzImageView imageView, SinglePictureMessage message) {
		// The resource is set again on every bind and its drawable is cast to AnimationDrawable,
		// so button_load_black must be an animation list.
		imageView.setImageResource(R.drawable.button_load_black);
		AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();//获取AnimationDrawable
		// Only sendState 4 runs the animation; any other value stops it.
		if (message.sendState == 4) {
			ad.start();
		} else {
			ad.stop();
		}
	}

}
