/*
 * Keeps one launch-screen ad image cached in the file `picfile` and decides whether it should be
 * shown. verifyAdPic sends the server the MD5 of the cached file, then sets the "AdPicDisplay"
 * preference from the reply and may call downLoadPic. downLoadPic downloads into that same path
 * and removes the file when the hash does not match or the download fails. getLocalLaunchAdPic
 * reads the flag and the file only when subscribed, and emits one decoded bitmap or an error. All
 * three paths share `picfile` and that preference key.
 */
package com.ixnetor.community.helper;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.AdvertisePicEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.StorageUtils;
import com.ixnetor.community.util.UiTool;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class AdvertisePicHelper {
    /**
     * Shared instance, created on first use by getInstance; the constructor is public, so other
     * instances can still be made.
     */
    public static AdvertisePicHelper advertisePicHelper;


    public AdvertisePicHelper() {
    }

    public static AdvertisePicHelper getInstance() {
        if (advertisePicHelper == null)
            advertisePicHelper = new AdvertisePicHelper();
        return advertisePicHelper;
    }

    public void verifyAdPic() {
        // The hash is computed only when the cached file exists; otherwise an empty string is
        // sent, so the server sees that nothing is cached.
        HttpUtils.getAdvertisePic(isAdPicExist() ? MD5Utils.getFileMD5String(new File(picfile.getAbsolutePath())) : "").subscribeUiHttpRequest(new HttpRxCallbackSubscriber<AdvertisePicEntity>() {
            @Override
            public void onSuccess(AdvertisePicEntity advertisePicEntity) {
                // The display flag is set to true as soon as the download is started, before it
                // finishes; getLocalLaunchAdPic still checks that the file exists. Code -2 turns
                // display off, code -3 turns it on without downloading, and any other reply
                // without data leaves the flag as it was.
                if (advertisePicEntity.httpRequestHasData()) {
                    //下载启动图
                    downLoadPic(advertisePicEntity.splashMd5, advertisePicEntity.imgurl);
                    SharedPrefUtils.write("AdPicDisplay", true);
                } else if (advertisePicEntity.getCode() == -2) {
                    SharedPrefUtils.write("AdPicDisplay", false);
                } else if (advertisePicEntity.getCode() == -3) {
                    SharedPrefUtils.write("AdPicDisplay", true);
                }
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });


    }

    /**
     * 下载广告图
     */
    public void downLoadPic(final String md5, final String picUrl) {
        // An empty URL returns at once and leaves the cached file and the flag untouched.
        if (StringUtils.isEmpty(picUrl)) return;
        try {
            // The download target is `picfile` itself, so a new image replaces the cached one at
            // the same path.
            HttpUtils.downLoadFile(UiTool.getSrcPic(picUrl), picfile.getAbsolutePath()).subscribeUiHttpRequest(new RxCallbackSubscriber<File>() {
                @Override
                public void onSuccess(File file) {
                    if (null != file) {
                        //校验下载图片的md5,不一致则删除
                        if (verifyMD5(file, md5)) {
                            LogUtils.i("md5校验资源成功");
                        } else {
                            LogUtils.i("md5校验失败");
                            // Deleting the mismatched file makes the next verifyAdPic send an
                            // empty hash, so the server can offer the image again.
                            file.delete();
                        }
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Whatever is at the `picfile` path is removed on failure, so a partial
                    // download is never decoded later.
                    deleteFile();
                    LogUtils.i("下载失败：" + UiTool.getSrcPic(picUrl));
                }

                @Override
                public void onException(Throwable e) {
                    deleteFile();
                    LogUtils.i("下载失败：" + UiTool.getSrcPic(picUrl) + "failed：" + e.getMessage());

                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * 获取本地启动广告
     */
    public Observable<Bitmap> getLocalLaunchAdPic(final int screenWidth, final int screenHeight) {
        // The flag and the file are checked when subscribed, not when this Observable is built.
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                boolean display = SharedPrefUtils.readBoolean("AdPicDisplay");
                if (display && isAdPicExist()) {
                    try {
                        // The image is decoded toward the screen size in RGB_565.
                        Bitmap picBitmap = ImageUtil.decodeBitmapFromFile(picfile.getAbsolutePath(),
                                screenWidth, screenHeight, Bitmap.Config.RGB_565);
                        if (picBitmap == null) {
                            subscriber.onError(new RxException("解析图片错误"));
                        } else {
                            subscriber.onNext(picBitmap);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        subscriber.onError(new RxException("解析图片错误"));
                    }

                } else {
                    // The error message records both conditions, so logs show which check failed.
                    subscriber.onError(new RxException("图片不展示或不存在"+"display:"+display+",isAdPicExist"+isAdPicExist()));
                }
            }
        });
    }


    //验证广告图是否存在
    private boolean isAdPicExist() {
        if (picfile.exists()) {
            LogUtils.i("广告图存在");
            return true;
        }
        return false;
    }

    /**
     * 删除图片缓存目录的广告图
     */
    private void deleteFile() {
        if (picfile.exists())
            picfile.delete();
    }

    /**
     * 验证MD5
     */
    private boolean verifyMD5(File file, String md5) {
        boolean result = false;
        String fileMd5 = MD5Utils.getFileMD5String(file);
        LogUtils.i("文件MD5" + fileMd5 + " 需要校验的md5:" + md5);
        if (fileMd5.equalsIgnoreCase(md5)) {
            result = true;
        }
        return result;
    }

    /**
     * This field is initialised with the instance, before any method runs, so every method reads
     * the same path.
     */
    private File picfile = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_TYPE_AD, "launchAd");

}
