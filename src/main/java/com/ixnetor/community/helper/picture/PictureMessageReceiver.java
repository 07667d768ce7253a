/*
 * Downloads the full image for a picture message into the temporary message picture directory
 * under its remote file name. It then points object_path at the local copy and makes sure an 80x80
 * preview exists before reporting through PictureDownloadCallback. Each call starts its own
 * download, with no per-message deduplication.
 */
package com.ixnetor.community.helper.picture;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.RxSchedulers;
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

public class PictureMessageReceiver {
	private static volatile PictureMessageReceiver instance;
	private ExecutorService executorService = Executors.newCachedThreadPool();
	private ExecutorService voiceExecutorService = Executors.newCachedThreadPool();

	private Set<String> msgSet = new ConcurrentSet<String>();

	private PictureMessageReceiver() {

	}

	public static PictureMessageReceiver getInstance() {
		if (instance == null) {
			synchronized (PictureMessageReceiver.class) {
				if (instance == null) {
					instance = new PictureMessageReceiver();
				}
			}
		}
		return instance;
	}

	public void receivePicture(final SinglePictureMessage message, final PictureDownloadCallback callback) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final String bigPath = message.object_path;
				// Without a "/" in object_path nothing is downloaded and the callback is never
				// called.
				if (bigPath.contains("/")) {
					final String fileName = bigPath.substring(bigPath.lastIndexOf("/") + 1);
					final File file = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, fileName);
					final String bigPicPath = file.getAbsolutePath();
					// The download is started from an executor thread, and its result reaches
					// OnDownbigPicCallback through the io_main transformer.
					HttpUtils.downLoadFile(message.object_path, bigPicPath).compose(RxSchedulers.<File> io_main())
							.subscribe(new OnDownbigPicCallback(message, callback));

				}
			}

		});
	}

	private class OnDownbigPicCallback extends Subscriber<File> {
		private SinglePictureMessage message;
		private PictureDownloadCallback callback;

		public OnDownbigPicCallback(SinglePictureMessage message, PictureDownloadCallback callback) {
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
		}

		@Override
		public void onNext(File result) {
			LogUtils.debug("下载大图成功...");
			final String blurBitmapName = "small_" + result.getAbsolutePath().substring(result.getAbsolutePath().lastIndexOf("/") + 1);
			final String bigPicPath = result.getAbsolutePath();
			// object_path is replaced with the local path before any preview work, so it changes
			// even when no bitmap is produced.
			message.object_path = bigPicPath;
			// 转换成缩小展示的图并保存
			Bitmap bitmap = BlurImageCache.getInstance().get(message.thumbnail_path);
			if (bitmap == null) {
				LogUtils.debug("result-->>" + result.getAbsolutePath());
				bitmap = ImageUtil.decodeBitmapFromFile(bigPicPath, 80, 80);
				ImageUtil.saveBitmap(StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP).getAbsolutePath(), blurBitmapName, bitmap, 100);
				message.thumbnail_path_temp = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP).getAbsolutePath() + "/" + blurBitmapName;
			}
			// A non-null bitmap, cached or new, sets state 1024 and reports through
			// onSmallPictureSuccess; a null bitmap ends without any callback.
			if (bitmap != null) {
				LogUtils.debug("bitmap != null");
				LogUtils.debug("存入的key-->>" + bigPicPath);
				message.state = 1024;
				if (callback != null) {
					callback.onSmallPictureSuccess(message);
				}
			}
		}
	}

	public interface PictureDownloadCallback {

		void onSmallPictureSuccess(SinglePictureMessage message);

		void onFailed();
	}
}
