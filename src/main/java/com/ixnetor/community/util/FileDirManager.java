package com.ixnetor.community.util;

import android.os.Environment;

import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.AccountInfoUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件目录统一管理
 */
@Deprecated
public class FileDirManager {
	/**
	 * Computed once when the class loads, so a later change in storage state does not move the
	 * root. The trailing separator plus each leading "/" gives a doubled slash, which File
	 * collapses.
	 */
	private static String APPLICATION_ROOT_DIR = getAppFilePath() + File.separator + "Ixnetor" + File.separator;

	/**
	 * 存储卡是否可用
	 */
	private static boolean isSDCardAvailable() {
		String sdcardState = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(sdcardState);
	}

	private static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	private static String getAppFilePath() {
		String root = null;
		// Prefers external storage when it is mounted; otherwise uses the app's internal files
		// directory.
		if (isSDCardAvailable()) {
			root = getSDCardPath();
		} else {
			root = YzApplication.context.getFilesDir().getAbsolutePath();
		}

		File dir = new File(root);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return root;
	}

	public enum DirType {
		DIR_TYPE_FACE, // 表情文件夹
		DIR_TYPE_PHOTO, // 相册
		DIR_TYPE_COLLECTION, // 收藏
		DIR_TYPE_COMBINE_FACE_TEMP, // 合成表情的临时文件
		DIR_TYPE_ZONE_BG, // 我的相册中的背景图
		DIR_TYPE_CHAT_SCENE, // 聊天场景
		DIR_TYPE_CHAT_SCENERY;// 聊天贴边
	}

	public enum PubDirType {
		PUB_DIR_TYPE_FACE, // 表情文件夹
		PUB_DIR_TYPE_ANIMATION_PRE_PATH,
		PUB_DIR_TYPE_AD, // 广告文件
		PUB_DIR_TYPE_LOG, // 日志文件夹
		PUB_DIR_TYPE_PIC_TEMP, // 相册编辑临时文件夹
		PUB_DIR_MSG_PIC, // 消息的图片文件
		PUB_DIR_MSG_PIC_TEMP, // 消息的缓存图片文件
		PUB_DIR_NET_CACHE, // 网络的缓存文件
		PUB_DIR_NEW_APK, // 新版本的APK文件
		PUB_DIR_GAME_APK, // 游戏的Temp文件
		PUB_UNI_IMAGE_LOADER, // android-universal-image-loader 的缓存文件
		PUB_SHAPE_WORD, // shap_word
		PUB_DIR_TYPE_HOT_DATA, // 其他推荐
		PUB_DIR_MSG_AUDIO_TEMP, // 消息的缓存音频文件
		PUB_DIR_COCOS2D, // cocos2d-x动画
		PUB_DIR_TYPE_PIC_DYNAMIC, // 相册设置壁纸的临时路径
		PUB_DIR_TYPE_VIDEO, // 视频播放器播放的视频存放的位置
		PUB_DIR_TYPE_VIDEO_NO_MEDIA, // 视频播放器封面存放的位置

	}

	/** 获取文件夹 */
	public static String getPublicDir(PubDirType pubDirType) {
		File dir = null;
		String dirPath = null;
		// Every constant needs a case. An unhandled one leaves dirPath null, and the concatenation
		// below would then create a directory named "null".
		switch (pubDirType) {
			case PUB_DIR_TYPE_ANIMATION_PRE_PATH:// 动画前缀目录
				dirPath = "/resources/animation/";
				break;
			case PUB_DIR_TYPE_PIC_TEMP:// 相册编辑临时文件夹
				dirPath = "/pic_temp/";
				break;
			case PUB_DIR_TYPE_LOG:// 日志文件夹
				dirPath = "/log/";
				break;
			case PUB_DIR_TYPE_AD:// 广告文件
				dirPath = "/ad/";
				break;
			case PUB_DIR_TYPE_FACE:// 表情文件夹
				dirPath = "/resources/animation/faces/";
				break;
			case PUB_DIR_TYPE_PIC_DYNAMIC:// 动态中的图片
				dirPath = "/pic_dynamic/";
				break;
			case PUB_DIR_TYPE_VIDEO:// 视频播放器播放的视频存放的位置
				// The video directory sits directly under the storage root, outside the Ixnetor
				// root. It is returned with a trailing slash, and it returns before the .nomedia
				// step.
				dirPath = getAppFilePath() + "/yazhaivideo/";
				dir = new File(dirPath);
				if (!FileUtil.isDirExist(dir)) {
					LogUtils.i("创建目录：" + dir.getAbsolutePath());
					dir.mkdirs();
					try {
						dir.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return dirPath;
			case PUB_DIR_TYPE_VIDEO_NO_MEDIA:// 视频播放器封面存放的位置
				dirPath = "/video";
				break;
			case PUB_DIR_MSG_PIC:// 消息的图片文件
				// These message paths are per account, keyed by the current uid, so they change
				// when the user changes.
				dirPath = "/resources/msgPic/" + AccountInfoUtils.getCurrentUid() + "/";
				break;
			case PUB_DIR_MSG_PIC_TEMP:// 消息的缓存图片文件
				dirPath = "/resources/msgPic/" + AccountInfoUtils.getCurrentUid() + "/temp/";
				break;
			case PUB_SHAPE_WORD:// shapeword 的路径
				dirPath = "/resources/shapeword/";
				break;
			case PUB_DIR_NET_CACHE:// 网络的缓存文件
				dirPath = "/net/cache/";
				break;
			case PUB_DIR_NEW_APK:// 新版本的APK文件
				dirPath = "/temp_apk/";
				break;
			case PUB_DIR_GAME_APK:// 游戏的Temp文件
				dirPath = "/temp_game_apk/";
				break;
			case PUB_UNI_IMAGE_LOADER:// 图片加载器的缓存文件
				dirPath = "/imageloader/cache/";
				break;
			case PUB_DIR_TYPE_HOT_DATA:
				dirPath = "/hot_data/";
				break;
			case PUB_DIR_MSG_AUDIO_TEMP:// 消息的缓存音频文件
				dirPath = "/audio/";
				break;
			case PUB_DIR_COCOS2D:
				dirPath = "/cocos/";
				break;
		}

		dir = new File(APPLICATION_ROOT_DIR + dirPath);
		if (!FileUtil.isDirExist(dir)) {
			LogUtils.i("创建目录：" + dir.getAbsolutePath());
			dir.mkdirs();
		}
		// A .nomedia file at the Ixnetor root keeps media scanners from indexing everything beneath
		// it. It is recreated whenever it is missing.
		File file = new File(APPLICATION_ROOT_DIR + "/.nomedia");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returned without a trailing separator. getAbsPath adds one before the file name.
		return dir.getAbsolutePath();
	}

	public static String getAbsPath(PubDirType pubDirType, String fileName) {
		return getPublicDir(pubDirType) + File.separator + fileName;
	}

}
