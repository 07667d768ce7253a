/*
 * Runs as a started (never bound) Android service that picks its work from the action string of
 * each start intent: startup and login tasks, contact and friend syncs, server and patch checks,
 * opening a file, playing a sound, routing a notification tap to a chat screen, and downloading a
 * new APK. The download runs on its own thread, and its success and failure callbacks post back to
 * the main looper to update the notification and reset hasDownloadApk. Progress updates reuse the
 * builder and manager stored by showNotification, so showNotification must run before
 * progressUpdateNotification. A finished download leaves a notification whose tap sends OPEN_FILE
 * back to this service.
 */
package com.ixnetor.community.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.ResourceUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixnetor.community.R;
import com.ixnetor.community.fcm.MyFirebaseMessagingService;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.AdvertisePicHelper;
import com.ixnetor.community.helper.ContactsSyncHelper;
import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.HotFixManager;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.util.DefaultAccountUtils;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.SoundPlayUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

public class YzService extends Service {
	private NotificationManager	notificationManager;
	/**
	 * Holds the builder from the latest showNotification call; progressUpdateNotification changes
	 * its text in place, so it is null until a notification has been shown.
	 */
	private Notification.Builder	notifiBuilder;
	 /** 是否已经下载了安装包 */
    boolean                       hasDownloadApk        = false;
	/** 同步通讯录 */
	private ContactsSyncHelper contactsSyncHelper;
	/**
	 * Builds an explicit intent that carries only the action, which selects the branch in
	 * onStartCommand. It adds no extras, so actions that read extras get them only from intents
	 * built elsewhere, such as the OPEN_FILE intent in the download success path.
	 */
	public static void start(Context context, String action) {
		Intent server = new Intent(context, YzService.class);
		server.setAction(action);
		context.startService(server);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Fetched once per service instance and shared by the SERVICE_START and SYNC_CONTACTS
		// branches.
		contactsSyncHelper = ContactsSyncHelper.getInstace();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky service can be restarted with a null intent; then no branch runs and the
		// service just stays started.
		if (intent != null) {
			String action = intent.getAction();
			// An action that matches no case does nothing and still returns START_STICKY.
			switch (action) {
				case "com.ixnetor.community.service.SERVICE_START":
					// 服务启动的时候拉取最新的热数据
					HotDataUpdateHelper.getInstance().checkUpdate();
					UserConfigHelper.getInstance().startSyncConfig(null);
					// Opens the IM socket, sends the push token and sets up location, which are
					// the steps grouped in doSomethingAfterLogin.
					doSomethingAfterLogin();
					AdvertisePicHelper.getInstance().verifyAdPic();
					// 同步通讯录
					contactsSyncHelper.syncContacts();
					break;

				case "com.ixnetor.community.service.SYNC_FRIENDS": {
					SyncFriendsHelper.getInstance().startSync();
					break;
				}
				/**
				 * 软件升级包下载及安装
				 */
				case "com.ixnetor.community.service.DOWNLOAD_NEW_VERSION":
					// The URL is read from the extras bundle and passed on; downloadNewVersionApk
					// ignores it while an earlier download is still running.
					String url = intent.getExtras().getString("extra_download_url");
					downloadNewVersionApk(url);
					break;
				// Reached both from outside callers and from tapping the download-finished
				// notification, whose PendingIntent.getService re-sends this action with the APK
				// path.
				case "com.ixnetor.community.service.OPEN_FILE": {
					String filePath = intent.getStringExtra("extra_file_path");
					if (filePath != null) {
						FileUtil.openFile(new File(filePath), YzService.this);
					}
					break;
				}
				case "com.ixnetor.community.service.SYNC_CONTACTS":
					contactsSyncHelper.syncContacts();
					break;
				case "com.ixnetor.community.service.STARTUP_MUSIC":
					// 播放启动音乐
					SoundPlayUtils.playStartupMusic(YzService.this, R.raw.startup);
					break;
				case "com.ixnetor.community.service.UPDATE_HOT_DATA":
					// 拉取热数据
					HotDataUpdateHelper.getInstance().checkUpdate();
					break;
				case "com.ixnetor.community.service.GET_HOT_FIX_PATCH":
					// 检查热更新补丁
					HotFixManager.INSTANCE.checkHotFixPatch();
					break;
				case "com.ixnetor.community.service.VERIFY_CHANGE_ICON":
					// 去拿动态的Icon
					DynamicIconHelper.INSTANCE.getChangeIcon();
					break;
				case "com.ixnetor.community.service.GET_AVAILABLE_SERVERS":
					HostManager.INSTANCE.getAndSaveAvailableServer();
					break;
				case "com.ixnetor.community.service.ACTION_GO_ROOM_FROM_NOTIFICATION":
					// When the live state is 2, the user only gets the toast and no screen is
					// opened.
					if (BaseLivePresentImpl.getLiveState() == 2) {
						YzToastUtils.show(R.string.is_living_now);
					} else {
						FragmentIntent fragmentIntent = intent.getParcelableExtra("extra_fragment_intent");
						if (fragmentIntent != null) {
							// Uses the application context, and FLAG_ACTIVITY_NEW_TASK is needed
							// because an activity started from a Service has no calling task to
							// join.
							Intent dataInter = new Intent(YzApplication.context, MainActivity.class);
							dataInter.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
							dataInter.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
							dataInter.putExtra("extra_fragment_intent", fragmentIntent);
							dataInter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(dataInter);
						}
					}
					break;
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed, possibly with a
		// null intent, which the guard above handles.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Starts the IM socket before afterLogin, then sends the current Firebase token, shows a
	 * debug-only toast naming the test or production server, and finally sets up location.
	 */
	private void doSomethingAfterLogin() {
		LogUtils.logIm("doSomethingAfterLogin");
		MySocketService.startImSocket();
		MySocketService.afterLogin();
		MyFirebaseMessagingService.sendToken(FirebaseInstanceId.getInstance().getToken());

		if (CommonConfig.DEBUG_MODE) {
			YzToastUtils.show("当前处于可调式状态的：" + (YzConfig.IS_TEST_ENVIRONMENT ? "测试服" : "正式服"));
		}

		DefaultAccountUtils.initLocationFromGoogleMap();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 下载新版本安装包，并在通知栏显示进度
	 */
	private void downloadNewVersionApk(final String urlKey) {
		// onStartCommand runs on the main thread and both resets are posted to the main looper, so
		// this flag is only read and written on the main thread. While it is true, repeat download
		// requests only log.
		if (hasDownloadApk) {
			LogUtils.i("正在下载了");
		} else {
			hasDownloadApk = true;
			// All download notifications use id 101, so each one replaces the last. This first
			// call also creates notifiBuilder, which onProgressUpdate depends on.
			showNotification(101, ResourceUtils.getString(R.string.new_version_downloading),
					ResourceUtils.getString(R.string.ya_bo),
					ResourceUtils.getString(R.string.new_version_download) + " 0%", null, 0, R.mipmap.ic_launcher);
			new Thread() {
				@Override
				public void run() {
					// The file name is derived from MD5Utils.getMD5Str16byte(urlKey), so the same
					// URL always maps to the same path in the new-APK directory.
					final File file = new File(FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_NEW_APK)
							+ "/" + MD5Utils.getMD5Str16byte(urlKey) + ".apk");
					FileUtil.downloadFile(file, urlKey, new FileUtil.FileDownloadListener() {
						// updateCount is the next percent that may refresh the notification;
						// downloadSpeed is how far that threshold rises after each refresh.
						int	updateCount	= 0;
						int	downloadSpeed	= 1;// 每提示一次进度，增加的进度
						@Override
						public void success() {
							// Posted to the main looper so the notification and the flag reset
							// happen on the thread that reads the flag.
							new Handler(getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									// intentType 1 below makes showNotification wrap this with
									// PendingIntent.getService, so a tap sends OPEN_FILE back to
									// this service.
									Intent intent = new Intent(YzService.this, YzService.class);
									intent.putExtra("extra_file_path", file.getAbsolutePath());
									intent.setAction("com.ixnetor.community.service.OPEN_FILE");
									showNotification(101, ResourceUtils.getString(R.string.new_version),
											ResourceUtils.getString(R.string.ya_bo),
											ResourceUtils.getString(R.string.download_succ_click_install), intent, 1,
											R.mipmap.ic_launcher);
									// The installer is opened right away as well; the notification
									// stays for a later tap.
									FileUtil.openFile(file, YzService.this);
									hasDownloadApk = false;
								}
							});
						}

						@Override
						public void onProgressUpdate(long totalSize, long downloadSize) {
							// Example: 512 of 2048 bytes gives (int)(0.25*100) = 25.
							int progress = (int)((downloadSize * 1.0 / totalSize)*100);
							// The threshold rises by one per shown update and does not jump to
							// progress. Trace: the first call always shows and sets the threshold
							// to 1; progress 0 is then skipped; progress 5 shows and sets it to 2;
							// further 5% callbacks keep showing until the threshold passes 5.
							if (updateCount == 0 || progress >= updateCount) {
								updateCount += downloadSpeed;
								String content = ResourceUtils.getString(R.string.new_version_download) + progress + "%";
								progressUpdateNotification(101, content);
							}
						}

						@Override
						public void onFail() {
							new Handler(getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									// The failure notice has no tap action; clearing the flag lets
									// a later DOWNLOAD_NEW_VERSION start over.
									showNotification(101, ResourceUtils.getString(R.string.new_version),
											ResourceUtils.getString(R.string.download_fail),
											ResourceUtils.getString(R.string.download_fail), null, 0,
											R.mipmap.ic_launcher);
									hasDownloadApk = false;
								}
							});
						}
					});
				};
			}.start();
		}

	}

	/**
	 * Maps intentType 0 to an activity PendingIntent and 1 to a service PendingIntent; a null
	 * intent or any other type leaves the notification with no tap action. Each call builds a
	 * fresh builder and stores it, so later progress updates change this newest notification.
	 */
	private void showNotification(int noticeId, String trackText, String title, String content, Intent intent,
			int intentType, int iconId) {
		if (notificationManager == null) {
			// Fetched on first use and cached for later calls, including
			// progressUpdateNotification.
			notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		}
		PendingIntent contentIntent = null;
		if (intent != null && intentType == 0) {
			contentIntent = PendingIntent.getActivity(YzApplication.context, 0, intent, 0);
		} else if (intent != null && intentType == 1) {
			contentIntent = PendingIntent.getService(YzApplication.context, 0, intent, 0);
		}
		notifiBuilder = new Notification.Builder(YzApplication.context);
		notifiBuilder.setWhen(System.currentTimeMillis());
		notifiBuilder.setSmallIcon(iconId);
		notifiBuilder.setTicker(trackText);
		notifiBuilder.setContentTitle(title);
		notifiBuilder.setContentText(content);
		notifiBuilder.setContentIntent(contentIntent);
		Notification notification = notifiBuilder.getNotification();
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(noticeId, notification);
	}

	/**
	 * Keeps the stored title, icon, ticker and tap intent and changes only the text; reusing the
	 * id replaces the shown notification.
	 */
	public void progressUpdateNotification(int noticeId, String contentText) {
		notifiBuilder.setContentText(contentText);

		notificationManager.notify(noticeId, notifiBuilder.getNotification());
	}
}
