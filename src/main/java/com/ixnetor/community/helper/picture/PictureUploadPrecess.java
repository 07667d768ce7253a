/*
 * Prepares a local picture before it is sent: it reads the EXIF rotation into the message, marks
 * state 1, and writes a rotated 200x200 preview PNG whose path becomes thumbnail_path.
 * process_kefu also writes a copy bounded by 1080x1080 and points object_path at it. Both return
 * false when the file cannot be decoded, which the private helpers report as IOException.
 */
package com.ixnetor.community.helper.picture;

import android.graphics.Bitmap;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.util.StorageUtils;

import java.io.IOException;

public class PictureUploadPrecess {
	public boolean process(SinglePictureMessage pictureMessage,String originPath) {
		pictureMessage.rotation = ImageUtil.getBitmapRotationByExif(originPath);
		// state is set before the preview work, so it stays 1 even when this method returns false.
		pictureMessage.state = 1;

		boolean preProcessResult = true;
		try {
			saveBlurBitmap(pictureMessage,originPath);
		} catch (IOException e) {
			e.printStackTrace();
			preProcessResult = false;
		}
		return preProcessResult;
	}
	public boolean process_kefu(SinglePictureMessage pictureMessage,String originPath) {
		pictureMessage.rotation = ImageUtil.getBitmapRotationByExif(originPath);
		pictureMessage.state = 1;

		boolean preProcessResult = true;
		try {
			saveBlurBitmap(pictureMessage,originPath);
			saveScaledBitmap(pictureMessage, originPath);
		} catch (IOException e) {
			e.printStackTrace();
			preProcessResult = false;
		}
		return preProcessResult;
	}

	private void saveBlurBitmap(SinglePictureMessage objectState,String originPath) throws IOException {
		// For example, "/x/photo.jpg" at time T gives "blur_photoT.png"; a name without "." is
		// used whole.
		int nameStart = originPath.lastIndexOf("/")+1;
		int nameEnd = originPath.lastIndexOf(".");
		// Also covers a dot that sits only in a directory name: for "/a.b/photo" the dot at index
		// 2 lies before nameStart 5, so the whole "photo" is used.
		if (nameEnd < nameStart) {
			nameEnd = originPath.length();
		}
		String fileName = "blur_" + originPath.substring(nameStart,nameEnd) + System.currentTimeMillis() + ".png";
		String blurImgPath = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, fileName).getAbsolutePath();
		Bitmap bitmap = BlurImageCache.getInstance().get(blurImgPath);

		if (bitmap == null) {
			bitmap = ImageUtil.decodeBitmapFromFile(originPath, 200, 200, Bitmap.Config.ARGB_8888);
			if(bitmap == null){
				throw new IOException("can not open file: " + originPath);
			}
			// Rotation is read from EXIF again and applied to the pixels, so the saved PNG already
			// carries the rotation.
			bitmap = ImageUtil.rotateBitmapByDegree(bitmap,ImageUtil.getBitmapRotationByExif(originPath));
			ImageUtil.saveBitmap2file(Bitmap.CompressFormat.PNG, bitmap, fileName, StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP).getAbsolutePath(), 100);
			BlurImageCache.getInstance().put(blurImgPath, bitmap);
		}
		objectState.thumbnail_path = blurImgPath;
	}

	private void saveScaledBitmap(SinglePictureMessage objectState,String originPath) throws IOException {
		Bitmap bitmap = ImageUtil.decodeBitmapFromFile(originPath, 1080, 1080);
		if(bitmap == null){
			throw new IOException("can not open file: " + originPath);
		}
		String fileName = originPath.substring(originPath.lastIndexOf("/")+1);
		fileName = StringUtils.getNameWithoutPostfix(fileName) + "_"+ System.currentTimeMillis() + "."  + StringUtils.getFilePostfix(fileName);
		// object_path changes only when saving succeeds. A failed save throws nothing, so
		// process_kefu still returns true with object_path unchanged. The new name adds "_" and
		// the current time between StringUtils' name and postfix parts.
		if(ImageUtil.saveBitmap(StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP).getAbsolutePath(), fileName, bitmap, 100)){
			String path = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, fileName).getAbsolutePath();
			LogUtils.debug("saveScaledBitmap-->>filePath: " + path);
			objectState.object_path = path;
		}
	}

}
