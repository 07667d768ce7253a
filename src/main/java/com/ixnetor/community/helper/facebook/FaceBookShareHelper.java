/*
 * Facebook sharing held in a one-value enum, opening share dialogs for links or for photos. A
 * single CallbackManager is created with the enum and shared by every dialog; getCallbackManager
 * exposes it so the host can forward activity results to it. Dialog outcomes pass through
 * facebookCallback to whatever FaceBookShareListener was last set, with success mapped to
 * success() and both cancel and error to fail with a localized message.
 */
package com.ixnetor.community.helper.facebook;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.share.IShareContent;

public enum FaceBookShareHelper {
	INSTANCES;

	/**
	 * Created once in the constructor and reused by every dialog for the enum's lifetime.
	 */
	private CallbackManager callbackManager;

	public void setFaceBookShareListener(FaceBookShareListener faceBookShareListener) {
		this.faceBookShareListener = faceBookShareListener;
	}

	/**
	 * May be null; each callback checks before calling it, so sharing works with no listener set.
	 */
	private FaceBookShareListener faceBookShareListener;

	private FacebookCallback<Sharer.Result> facebookCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onSuccess(Sharer.Result result) {
			if (faceBookShareListener != null) {
				faceBookShareListener.success();
			}
		}

		@Override
		public void onCancel() {
			if (faceBookShareListener != null) {
				// Cancel and error both go to fail, told apart only by the message text.
				faceBookShareListener.fail(YzApplication.context.getString(R.string.share_cancel));
			}
		}

		@Override
		public void onError(FacebookException error) {
			if (faceBookShareListener != null) {
				faceBookShareListener.fail(YzApplication.context.getString(R.string.share_fail));
			}
		}
	};

	FaceBookShareHelper() {
		callbackManager = CallbackManager.Factory.create();
	}

	public void shareLinkContent(IShareContent shareContent, BaseView baseView, String imageUrl) {
		ShareDialog shareDialog = new ShareDialog(baseView.getFragment());
		// Adds the current user's face as a query parameter, e.g. a URL ending p?a=1 with face 7
		// becomes p?a=1&face=7.
		ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(shareContent.getURL()).buildUpon()
						.appendQueryParameter("face", String.valueOf(AccountInfoUtils.getCurrentUser().face))
						.build())
				.build();
		shareDialog.show(shareLinkContent);
		shareDialog.registerCallback(callbackManager, facebookCallback);
	}

	public void sharePhotoContent(IShareContent shareContent, BaseView baseView, String imageUrl) {
		final ShareDialog shareDialog = new ShareDialog(baseView.getFragment());
		// The bitmap loads asynchronously, and the dialog is built and shown only once Glide
		// delivers it; nothing is shown if the load never completes.
		Glide.with(baseView.getContext()).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
				SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
				SharePhotoContent content = new SharePhotoContent.Builder()
						.addPhoto(photo)
						.build();
				shareDialog.show(content);
				shareDialog.registerCallback(callbackManager, facebookCallback);
			}
		});
	}


	/**
	 * The host passes its activity results to this manager so that facebookCallback receives share
	 * outcomes.
	 */
	public CallbackManager getCallbackManager() {
		return callbackManager;
	}
}
