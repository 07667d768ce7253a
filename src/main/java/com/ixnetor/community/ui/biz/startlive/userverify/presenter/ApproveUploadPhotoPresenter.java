/*
 * Uploads real-name verification photos and prepares them locally. requestUploadApprovePhoto sends
 * the image paths and contact fields through the model, runs the request on the io_main
 * schedulers, and passes success, error and completion to the view. Progress ticks are ignored.
 * fromCamera and fromPhotoAlbum each turn an image into a compressed copy and return its path. The
 * caller can upload that path and later clear it with deleteTempPhotoFile.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.ui.biz.startlive.userverify.contract.ApproveUploadPhotoContract;

import java.io.File;
import java.io.FileNotFoundException;

public class ApproveUploadPhotoPresenter extends ApproveUploadPhotoContract.Presenter {
    /**
     * Shared by both image sources, so camera and album photos go through
     * ImageUtil.compressPicture with the same quality setting.
     */
    protected final int COMPRESS_QUALITY = 20;

    public ApproveUploadPhotoPresenter() {

    }

    public void requestUploadApprovePhoto(String[] imgPaths, String phoneNumber, String alipayName, String alipayNum) {
        model.requestUpLoadRealNameApprovePhoto(imgPaths, phoneNumber, alipayName, alipayNum)
                .compose(RxSchedulers.io_main())
                .subscribeProgress(new RxProgressSubscriber<BaseBean>() {
                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void onSuccess(BaseBean o) {
                        view.uploadPhotoSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.uploadPhotoError(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.uploadPhotoCompleted();
                    }
                });
    }

    public void deleteTempPhotoFile(String[] imgPaths) {
        // A null or empty array does nothing. Blank entries are skipped, and a path whose file no
        // longer exists is ignored rather than treated as an error.
        if(imgPaths == null || imgPaths.length == 0) return;
        for (int i = 0; i < imgPaths.length; i++) {
            String imgPath = imgPaths[i];
            if(StringUtils.isNotEmpty(imgPath)){
                File tempPhoto = new File(imgPath);
                if(tempPhoto != null && tempPhoto.exists()){
                    tempPhoto.delete();
                    LogUtils.i("删除身份证临时图片文件："+tempPhoto.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Returns an empty string when the camera file does not exist or when compression throws
     * FileNotFoundException. On success the uncompressed capture is deleted, so only the
     * compressed copy remains on disk.
     */
    public String fromCamera(File cameraFile) {
        String cameraImagePathName = "";
        if(cameraFile.exists()){
            try {
                cameraImagePathName = ImageUtil.compressPicture(cameraFile, COMPRESS_QUALITY);
                if(cameraFile.exists()){
                    cameraFile.delete();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cameraImagePathName;
    }

    public String fromPhotoAlbum(Intent data, Context context) {
        Uri uri = data.getData();
        String imgPath = ImageUtil.getImagePathFromSystemPhotoUri(context, uri);
        File imgFile = new File(imgPath);
        try {
            // If compression throws FileNotFoundException, imgPath keeps the resolved original
            // path, so the method returns the uncompressed picture's path. Unlike fromCamera, the
            // source file is never deleted here.
            imgPath = ImageUtil.compressPicture(imgFile, COMPRESS_QUALITY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return imgPath;
    }

}
