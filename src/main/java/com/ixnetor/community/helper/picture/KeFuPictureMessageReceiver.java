/*
 * Downloads the image at a picture message's object_path into the temporary message picture
 * directory. From the downloaded file it builds an 80x80 bitmap, caches it in BlurImageCache,
 * saves a copy and fills the message's thumbnail fields, then reports through
 * PictureDownloadCallback. msgSet holds the imgKey of each download in progress. Repeated calls
 * for the same key are dropped until that download ends in success or error.
 */
package com.ixnetor.community.helper.picture;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.StorageUtils;

import io.netty.util.internal.ConcurrentSet;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Subscriber;

public class KeFuPictureMessageReceiver {
	private static volatile KeFuPictureMessageReceiver instance;
	private ExecutorService executorService = Executors.newCachedThreadPool();
	private ExecutorService voiceExecutorService = Executors.newCachedThreadPool();

	private Set<String> msgSet = new ConcurrentSet<String>();

	private KeFuPictureMessageReceiver() {

	}

	public static KeFuPictureMessageReceiver getInstance() {
		if (instance == null) {
			synchronized (KeFuPictureMessageReceiver.class) {
				if (instance == null) {
					instance = new KeFuPictureMessageReceiver();
				}
			}
		}
		return instance;
	}

	public void receivePicture(final SinglePictureMessage message, final PictureDownloadCallback callback) {
		// Duplicate imgKeys return at once without calling the callback; the key is cleared only
		// in OnDownSmallPicCallback's onError or onNext.
		if (!msgSet.contains(message.imgKey)) {
			msgSet.add(message.imgKey);
			executorService.submit(new Runnable() {
				@Override
				public void run() {
					final String bigPath = message.object_path;
					// A path with no "/" starts no download, so the callback is never called and
					// the imgKey stays in msgSet.
					if (bigPath.contains("/")) {
						// For example, an object_path ending in "/a.jpg" is saved locally as
						// "blur_a.jpg".
						final String fileName = bigPath.substring(bigPath.lastIndexOf("/") + 1);
						final File file = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, "blur_" + fileName);
						final String smallPicPath = file.getAbsolutePath();
						HttpUtils.downLoadFile(message.object_path, smallPicPath).compose(RxSchedulers.<File> io_main())
								.subscribe(new OnDownSmallPicCallback(message, callback));

					}
				}

			});
		}
	}

	private class OnDownSmallPicCallback extends Subscriber<File> {
		private SinglePictureMessage message;
		private PictureDownloadCallback callback;

		public OnDownSmallPicCallback(SinglePictureMessage message, PictureDownloadCallback callback) {
			this.message = message;
			this.callback = callback;

		}

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			if (callback != null) {
				callback.onFailed();
			}
			msgSet.remove(message.imgKey);
		}

		@Override
		public void onNext(File result) {
			LogUtils.debug("下载小图成功...");
			// From the downloaded "blur_a.jpg" this gives "small_blur_a.jpg", the name of the
			// saved copy.
			final String blurBitmapName = "small_" + result.getAbsolutePath().substring(result.getAbsolutePath().lastIndexOf("/") + 1);
			final String smallPicPath = result.getAbsolutePath();

			// 转换成缩小展示的图并保存
			Bitmap bitmap = BlurImageCache.getInstance().get(result.getAbsolutePath());

			// On a cache miss the decoded bitmap is cached under the downloaded file's path and
			// written as the small_ copy, whose path goes into thumbnail_path_temp. The downloaded
			// file is then deleted. On a cache hit none of this runs.
			if (bitmap == null) {
				LogUtils.debug("result-->>" + result.getAbsolutePath());
				bitmap = ImageUtil.decodeBitmapFromFile(smallPicPath, 80, 80);
				BlurImageCache.getInstance().put(smallPicPath, bitmap);

				ImageUtil.saveBitmap(StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP).getAbsolutePath(), blurBitmapName, bitmap, 100);
				message.thumbnail_path_temp = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, blurBitmapName).getAbsolutePath();
				if (FileUtil.deleteFileIfExists(result.getAbsolutePath())) {
					LogUtils.debug("=====================删掉了小图的原图=============================");
				}
			}
			// State 1024 and the success callback follow only a non-null bitmap; either way the
			// imgKey is released afterwards.
			if (bitmap != null) {
				LogUtils.debug("bitmap != null");
				LogUtils.debug("存入的key-->>" + smallPicPath);
				message.thumbnail_path = smallPicPath;
				message.state = 1024;
				if (callback != null) {
					callback.onSmallPictureSuccess(message);
				}
			}
			msgSet.remove(message.imgKey);
		}
	}

	public interface PictureDownloadCallback {

		void onSmallPictureSuccess(SinglePictureMessage message);

		void onFailed();
	}
}
