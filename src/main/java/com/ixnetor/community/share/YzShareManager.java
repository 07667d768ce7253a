/*
 * Routes share requests by a numeric social type to Facebook (1), Twitter (2), WeChat chat (3),
 * WeChat Moments (4) or the clipboard (9), and reports results to one stored listener, along with
 * a toast. WeChat results arrive through ShareSDK's PlatformActionListener, are turned into
 * Messages with a ShareInfo, and come back through UIHandler to handleMessage on this singleton.
 * Twitter and Facebook report through their own helper callbacks instead. share logs a request
 * event for each handled type, and a success event is logged only for WeChat completions. When
 * content has no local image, a default image made from the launcher icon is written to the cache
 * on first need.
 */
package com.ixnetor.community.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.R;
import com.mob.tools.utils.UIHandler;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.LoadImageHelper;
import com.ixnetor.community.helper.LogRecorderHelper;
import com.ixnetor.community.helper.facebook.FaceBookShareHelper;
import com.ixnetor.community.helper.facebook.FaceBookShareListener;
import com.ixnetor.community.helper.twitter.ThirdPartyWrapper;
import com.ixnetor.community.helper.twitter.Twitter;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Implements Handler.Callback so that UIHandler can hand ShareSDK results to handleMessage.
 */
public class YzShareManager implements Handler.Callback {
	/**
	 * success receives the social type code (1 Facebook, 2 Twitter, 3 WeChat, 4 Moments); fail
	 * receives a localized message, or Facebook's own error text.
	 */
	public interface IThirdSharePlatformListener {
		void success(int socialType);

		void fail(String error);
	}

	/**
	 * Only one listener is kept and each setThirdShareListener call replaces it. When it is null,
	 * results produce neither a callback nor a toast.
	 */
	private IThirdSharePlatformListener mPlatformListener;

	/**
	 * Synchronized lazy singleton; the first call runs the constructor, which initializes
	 * ShareSDK.
	 */
	public static synchronized YzShareManager getInstance() {
		if (mThirdShareManager == null) {
			mThirdShareManager = new YzShareManager();
		}
		return mThirdShareManager;
	}

	/**
	 * Returns this so calls can be chained, for example
	 * getInstance().setThirdShareListener(l).share(...).
	 */
	public YzShareManager setThirdShareListener(final IThirdSharePlatformListener l) {
		this.mPlatformListener = l;
		return this;
	}

	private YzShareManager() {
		ShareSDK.initSDK(YzApplication.context);
		// ShareSDK debug output stays on only when CommonConfig.DEBUG_MODE is set.
		if (!CommonConfig.DEBUG_MODE) {
			ShareSDK.closeDebug();
		}
	}

	private static YzShareManager	mThirdShareManager;
	/**
	 * Stays null until initImagePath succeeds and is reset to null on failure, so the next share
	 * that needs it tries again.
	 */
	private static String	mDefaultImagePath;

	/**
	 * 初始化默认的分享图标
	 */
	public static void initImagePath(Context context) {
		// After one success the path is kept for the rest of the process, and an existing file is
		// reused without being rewritten.
		if (mDefaultImagePath == null) {
			try {
				String cache = R.getCachePath(context, null);
				mDefaultImagePath = cache + "/pic_image_share1.png";
				File file = new File(mDefaultImagePath);
				if (!file.exists()) {
					// An empty file is created first and the launcher icon is then written into it
					// as a PNG at quality 100; the finally block closes the stream even if
					// compress throws.
					file.createNewFile();
					Bitmap pic = BitmapFactory.decodeResource(context.getResources(),
							com.ixnetor.community.R.mipmap.ic_launcher);
					FileOutputStream fos = new FileOutputStream(file);
					try {
						pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.flush();
					} finally {
						fos.close();
					}
				}
			} catch (Throwable t) {
				// Deleting the partial file stops a later call from finding an existing but
				// incomplete file and skipping the write.
				t.printStackTrace();
				if (mDefaultImagePath != null) {
					new File(mDefaultImagePath).delete();
				}
				mDefaultImagePath = null;
			}
		}
	}

	public YzShareManager share(BaseView baseView, final IShareContent shareContent, final int socialType,
			final String roomid, final int stype) {

		// Only the local image URL is checked here, so content with just a network image still
		// triggers creation of the default image.
		if (shareContent.getImageUrl() == null && mDefaultImagePath == null) {
			initImagePath(YzApplication.context);
		}
		// For type 9 and any unlisted type, mode stays null and the request is logged with a null
		// mode.
		LogRecorderHelper.MODE mode = null;
		switch (socialType) {
			case 1:
				mode = LogRecorderHelper.MODE.MODE_FACEBOOK;
				shareToFaceBook(baseView, shareContent, roomid, stype);
				break;
			/** 分享到Twitter */
			case 2:
				// A local image is preferred over a network URL. After cutString, LoadImageHelper
				// supplies a local path; on failure, or when there is no image, the tweet is sent
				// without a picture.
				String imageUrl = shareContent.getImageUrl();
				String netImageUrl = shareContent.getNetImageUrl();
				String urlPath = null;
				if (imageUrl != null) {
					urlPath = imageUrl;
				} else if (netImageUrl != null) {
					urlPath = netImageUrl;
				}
				if (!TextUtils.isEmpty(urlPath)) {
					urlPath = StringUtils.cutString(urlPath);
					LoadImageHelper.load(urlPath, new LoadImageHelper.OnLoadImageListener() {
						@Override
						public void onSuccess(String imagePath) {
							ShareTwitter(shareContent, imagePath);
						}

						@Override
						public void onFailure() {
							ShareTwitter(shareContent, null);
						}
					});
				} else {
					ShareTwitter(shareContent, null);
				}
				// Set right after the image load is started, without waiting for its result.
				mode = LogRecorderHelper.MODE.MODE_TWITTER;
				break;
			/** 分享到微信 */
			case 3:// 微信分享
				// Without a usable WeChat client the method toasts and returns early, so no
				// request event is logged.
				if (isWeChatClientValid()) {
					shareToWeChat(shareContent, roomid, stype);
					mode = LogRecorderHelper.MODE.MODE_WEIXIN;
				} else {
					YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.please_install_weichat_client));
					return YzShareManager.this;
				}
				break;
			case 4:// 朋友圈
				if(isWeChatClientValid()) {
					shareToWeChatMoments(shareContent, roomid, stype);
					mode = LogRecorderHelper.MODE.MODE_PENGYOUQUAN;
				} else {
					YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.please_install_weichat_client));
					return YzShareManager.this;
				}
				break;
			/** 复制到粘贴板 */
			case 9:
				YzToastUtils.show(ResourceUtils.getString(com.ixnetor.community.R.string.copy_success));
				// The + "" turns the URL into a String; a null URL is copied as the four-letter
				// text null.
				SystemTool.copyToClipboard(baseView.getContext(), shareContent.getURL() + "");
				break;
		}
		LogRecorderHelper.getInstance().logShare(mode, LogRecorderHelper.ShareMode_Request, roomid, stype);
		return YzShareManager.this;
	}

	/**
	 * Twitter分享
	 */
	private void ShareTwitter(final IShareContent shareContent, String pic_local_path) {
		// The callback's islogined flag decides the result: true reports success(2), false reports
		// a fail message. Both toasts sit inside the listener check.
		Twitter.share(shareContent.getContent(),
				pic_local_path, shareContent.getURL(), YzApplication.context, new ThirdPartyWrapper.ThirdPartyCallback() {
			@Override
			public void onTwitterShare(boolean islogined) {
				super.onTwitterShare(islogined);
				if (islogined) {
					if (mPlatformListener != null) {
						mPlatformListener.success(2);
						YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.share_succeed));
					}
				} else {
					if (mPlatformListener != null) {
						mPlatformListener.fail(YzApplication.context.getString(com.ixnetor.community.R.string.share_fail));
						YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.share_fail));
					}
				}
			}
		});
	}

	/**
	 * 分享 FaceBook
	 */
	private void shareToFaceBook(BaseView baseView, final IShareContent shareContent, String roomid,
			final int type) {
		String imageUrl = shareContent.getImageUrl();
		String netImageUrl = shareContent.getNetImageUrl();
		shareContent.getURL();
		// Image fallback order is local path, then network URL, then the default image. isEmpty
		// also lets empty strings fall through, unlike the null checks in the WeChat methods.
		if (StringUtils.isEmpty(imageUrl)) {
			imageUrl = netImageUrl;
		}
		if (StringUtils.isEmpty(imageUrl)) {
			imageUrl = mDefaultImagePath;
		}
		// Share way 2 posts a photo and 3 posts a link; any other value makes no Facebook share
		// call, but the listener below is still replaced.
		switch (shareContent.getShareWay()) {
			case 2:
				FaceBookShareHelper.INSTANCES.sharePhotoContent(shareContent, baseView, imageUrl);
				break;
			case 3:
				FaceBookShareHelper.INSTANCES.shareLinkContent(shareContent, baseView, imageUrl);
				break;
		}
		FaceBookShareHelper.INSTANCES.setFaceBookShareListener(new FaceBookShareListener() {
			@Override
			public void success() {
				if(mPlatformListener != null) {
					mPlatformListener.success(1);
					YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.share_succeed));
				}
			}

			@Override
			public void fail(String error) {
				if (mPlatformListener != null) {
					mPlatformListener.fail(error);
					YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.share_fail));
				}
			}
		});
	}

	private void shareToWeChat(IShareContent shareContent, String roomid, int type) {
		// The default image is used only when both the local and network URLs are null.
		String imageUrl = shareContent.getImageUrl();
		String netImageUrl = shareContent.getNetImageUrl();
		if (imageUrl == null && netImageUrl == null) {
			imageUrl = mDefaultImagePath;
		}
		Wechat.ShareParams sp = new Wechat.ShareParams();
		Platform wx = ShareSDK.getPlatform(Wechat.NAME);
		// The ShareInfo carries room id, type and platform name so handleMessage can log success
		// and choose the social type code.
		ActionListener actionListener = new ActionListener(new ShareInfo(roomid, type, Wechat.NAME));
		wx.setPlatformActionListener(actionListener);

		// Share ways 1 to 4 are text, image, webpage and music; any other value shares nothing.
		final int ShareWay = shareContent.getShareWay();
		switch (ShareWay) {
			case 1: {
				sp.setShareType(Platform.SHARE_TEXT);// 文本
				sp.setText(shareContent.getContent());
				wx.share(sp);
				break;
			}
			case 2: {
				sp.setShareType(Wechat.SHARE_IMAGE);// 图片
				sp.setImagePath(imageUrl);
				sp.setImageUrl(netImageUrl);
				wx.share(sp);
				break;
			}
			case 3: {
				sp.setShareType(Platform.SHARE_WEBPAGE);// 网页
				sp.setTitle(shareContent.getTitle());// 标题
				sp.setText(shareContent.getContent());// 描述
				sp.setImagePath(imageUrl);// 从本地读图片
				sp.setImageUrl(shareContent.getNetImageUrl());// 从网络读图片
				sp.setUrl(shareContent.getURL());
				wx.share(sp);
				break;
			}

			case 4: {
				sp.setShareType(Platform.SHARE_MUSIC);// 分享音乐
				sp.setTitle(shareContent.getTitle());
				sp.setText(shareContent.getContent());// 描述
				sp.setImagePath(imageUrl);// 从本地读图片
				sp.setMusicUrl(shareContent.getMusicUrl());
				wx.share(sp);
				break;
			}
		}
	}

	private void shareToWeChatMoments(IShareContent shareContent, String roomid, int type) {
		// Works like shareToWeChat except that image and music shares also carry the link URL, and
		// the listener is set inside each case, so an unknown share way leaves the platform's
		// listener unchanged.
		String imageUrl = shareContent.getImageUrl();
		String netImageUrl = shareContent.getNetImageUrl();
		if (imageUrl == null && netImageUrl == null) {
			imageUrl = mDefaultImagePath;
		}
		WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
		Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
		final int ShareWay = shareContent.getShareWay();
		switch (ShareWay) {
			case 1: {
				shareParams.setShareType(Platform.SHARE_TEXT);// 文本
				shareParams.setText(shareContent.getContent());
				// 点击分享后执行
				wechatMoments.setPlatformActionListener(new ActionListener(new ShareInfo(roomid, type,
						WechatMoments.NAME)));
				wechatMoments.share(shareParams);
				break;
			}
			case 2: {
				shareParams.setShareType(Platform.SHARE_IMAGE);// 图片
				shareParams.setImagePath(imageUrl);
				shareParams.setImageUrl(netImageUrl);
				shareParams.setUrl(shareContent.getURL());
				// 点击分享后执行
				wechatMoments.setPlatformActionListener(new ActionListener(new ShareInfo(roomid, type,
						WechatMoments.NAME)));
				wechatMoments.share(shareParams);
				break;
			}
			case 3: {
				shareParams.setShareType(Platform.SHARE_WEBPAGE);// 网页
				shareParams.setTitle(shareContent.getTitle());// 标题
				shareParams.setText(shareContent.getContent());// 描述
				shareParams.setImagePath(imageUrl);// 从本地读图片
				shareParams.setImageUrl(shareContent.getNetImageUrl());// 从网络读图片
				// 分享链接url
				shareParams.setUrl(shareContent.getURL());
				wechatMoments.setPlatformActionListener(new ActionListener(new ShareInfo(roomid, type,
						WechatMoments.NAME)));
				wechatMoments.share(shareParams);
				break;
			}
			case 4: {
				shareParams.setShareType(Platform.SHARE_MUSIC);// 分享音乐
				shareParams.setTitle(shareContent.getTitle());
				shareParams.setText(shareContent.getContent());// 描述
				shareParams.setImagePath(imageUrl);// 从本地读图片
				shareParams.setMusicUrl(shareContent.getMusicUrl());
				shareParams.setUrl(shareContent.getURL());
				// 点击分享后执行
				wechatMoments.setPlatformActionListener(new ActionListener(new ShareInfo(roomid, type,WechatMoments.NAME)));
				wechatMoments.share(shareParams);
				break;
			}
		}
	}

	/**
	 * Both WeChat targets use this check, since it asks only about the WeChat platform name.
	 */
	public boolean isWeChatClientValid() {
		return isClientValid(Wechat.NAME);
	}

	/**
	 * Asks ShareSDK's Platform object for the named platform whether its client is usable.
	 */
	private boolean isClientValid(String name) {
		Platform wx = ShareSDK.getPlatform(name);
		return wx.isClientValid();
	}

	/**
	 * Does not act on ShareSDK's callbacks itself; it turns each into a Message with code 0 for
	 * cancel, 1 for error or 2 for complete and its ShareInfo, then passes it to UIHandler with
	 * this manager as the callback.
	 */
	private class ActionListener implements PlatformActionListener {
		ShareInfo shareInfo;

		public ActionListener(ShareInfo shareInfo) {
			this.shareInfo = shareInfo;
		}

		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = shareInfo;
			UIHandler.sendMessage(msg, YzShareManager.this);
		}

		public void onError(Platform platform, int action, Throwable t) {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = shareInfo;
			UIHandler.sendMessage(msg, YzShareManager.this);
		}

		@Override
		public void onCancel(Platform platform, int action) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = shareInfo;
			UIHandler.sendMessage(msg, YzShareManager.this);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		ShareInfo shareInfo = (ShareInfo)msg.obj;
		switch (msg.what) {
			case 0:
				if (mPlatformListener != null) {
					mPlatformListener.fail(YzApplication.context.getString(com.ixnetor.community.R.string.share_cancel));
					YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.share_fail));
				}
				break;
			case 1:
				if (mPlatformListener != null) {
					mPlatformListener.fail(YzApplication.context.getString(com.ixnetor.community.R.string.share_fail));
					YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.share_fail));
				}
				break;
			case 2:
				if (mPlatformListener != null) {
					Platform plat = ShareSDK.getPlatform(shareInfo.shareName);
					mPlatformListener.success(getShareType(plat));
					YzToastUtils.show(YzApplication.context.getString(com.ixnetor.community.R.string.share_succeed));
				}
				if(shareInfo != null) {
					LogRecorderHelper.MODE mode = createShareMode(shareInfo);
					LogRecorderHelper.getInstance().logShare(mode, LogRecorderHelper.ShareMode_Success, shareInfo.roomid, shareInfo.stype);
				}
				break;
		}
		return false;
	}

	/**
	 * Returns null for any platform name other than the WeChat chat and Moments names.
	 */
	private LogRecorderHelper.MODE createShareMode(ShareInfo shareInfo) {
		LogRecorderHelper.MODE mode = null;
		if(shareInfo.shareName.equals(Wechat.NAME)) {
			mode = LogRecorderHelper.MODE.MODE_WEIXIN;
		} else if(shareInfo.shareName.equals(WechatMoments.NAME)) {
			mode = LogRecorderHelper.MODE.MODE_PENGYOUQUAN;
		}
		return mode;
	}
	private int getShareType(Platform plat){
		// Example: the Moments platform gives 4, while the WeChat chat platform or a null platform
		// gives 3.
		return plat != null && WechatMoments.NAME.equals(plat.getName()) ? 4 : 3;
	}

	/**
	 * Per-share context created by the WeChat methods and read back in handleMessage.
	 */
	private static class ShareInfo {
		String roomid;
		int	stype;
		String shareName;
		public ShareInfo(String roomid, int stype, String shareName) {
			super();
			this.roomid = roomid;
			this.stype = stype;
			this.shareName = shareName;
		}
	}
	/**
	 * The manager lives in a static field, so clearing the listener stops it holding the caller;
	 * later results then give no callback or toast.
	 */
	public void releaseReference() {
		if((mPlatformListener != null)) {
			mPlatformListener = null;
		}
	}
}
