/*
 * Turns a RecentChat update into an optional system notification, a screen wake-up and optional
 * sound or vibration. showNotification first checks the no-disturb setting for the chat type, then
 * looks up that chat type in a SparseArray mapping numeric chat types to enum constants. Each
 * constant builds a MainActivity intent carrying a FragmentIntent for the screen to open and hands
 * it to NotificationHelper. Chat types missing from the map get no system notification, but they
 * still wake the screen and may play sound.
 */
package com.ixnetor.community.helper.notification;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.helper.google.GoogleSignInHelper;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouApplyFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YbHongBaoNoticeFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzNotificationFragment;
import com.ixnetor.community.util.WakeAndLockUtils;

public class RecentNotificationManager  extends BaseNotificationManager{
	private static RecentNotificationManager instance;
	/**
	 * Fills the type-to-operation table. The field initializer of mOperationMap runs before this
	 * body even though it is declared below, so the map already exists here. Only these six chat
	 * type numbers produce notifications.
	 */
	private RecentNotificationManager() {
		mOperationMap.put(0, RecentNotificationOperation.SINGLE_CHAT);
		mOperationMap.put(14, RecentNotificationOperation.SYSTEM_YZ_GF);
		mOperationMap.put(15, RecentNotificationOperation.SYSTEM_CHAT_WTTH);
		mOperationMap.put(20, RecentNotificationOperation.SYSTEM_YZ_NOTIFY);
		mOperationMap.put(16, RecentNotificationOperation.YB_HONGBAO_NOTICE);
		mOperationMap.put(10, RecentNotificationOperation.REQUEST_ADD_FRIEND);
	}

	/**
	 * Creates the single instance on the first call and returns that same instance afterwards.
	 */
	public static RecentNotificationManager getInstance() {
		if(instance==null){
			instance = new RecentNotificationManager();
		}
		return instance;
	}
	
	private SparseArray<RecentNotificationOperation> mOperationMap = new SparseArray<RecentNotificationOperation>();
	
	public void showNotification(RecentChat recentChat,boolean isOpenSound){
		// No-disturb for this chat type ends the call before anything else, so no notification,
		// screen wake or sound happens.
		if (SettingManager.getInstance().isYbHongbaoNoDisturb(recentChat.chatType)) {
			return;
		}
		// A system notification is posted only when three conditions hold: the app is not in the
		// foreground, at least one message is unread, and isGooglePlayAvailable returns false. For
		// example, a chat with unreadCount 0 skips this block but still reaches the screen and
		// sound steps.
		if (!SystemTool.isAppOnForeground(YzApplication.context) && recentChat.unreadCount > 0
				&& !GoogleSignInHelper.INSTANCE.isGooglePlayAvailable(YzApplication.context)) {
			RecentNotificationOperation recentNotificationOperation = mOperationMap.get(recentChat.chatType);
			if (recentNotificationOperation != null) {
				recentNotificationOperation.operate(recentChat);
			}
		}
		// The screen is woken whenever it is off, whether or not a notification was posted above.
		PowerManager pm = (PowerManager) YzApplication.context.getSystemService(Context.POWER_SERVICE);
		boolean screenOn = pm.isScreenOn();
		 if(!screenOn) {  
			 WakeAndLockUtils wakeAndLockUtils = new WakeAndLockUtils();
			wakeAndLockUtils.screenOn();
		 }  
		if (isOpenSound) {
			doVibrateAndSound();
		}
	}
	
	/**
	 * The constants differ only in the FragmentIntent each puts under "extra_fragment_intent". All
	 * use the same MainActivity action and FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, and all pass the
	 * value 1 as NotificationHelper's first argument.
	 */
	enum RecentNotificationOperation{
		SINGLE_CHAT(){
			@Override
			public void operate(RecentChat recentChat) {
				Intent intent = new Intent(YzApplication.context, MainActivity.class);
				FragmentIntent fi = new FragmentIntent(SingleChatFragment.class);
				// Passes the chat's targetId to the fragment under the "uid" key.
				fi.setLaunchFlag(2);
				fi.putString("uid", recentChat.targetId);
				intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
				intent.putExtra("extra_fragment_intent", fi);
				intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				NotificationHelper.showNotification(1, recentChat.title, getContentFromRecent(recentChat), intent);
			}
			
		},
		SYSTEM_YZ_GF(){
			@Override
			public void operate(RecentChat recentChat) {
				Intent intent = new Intent(YzApplication.context, MainActivity.class);
				// The fragment intent comes from YzGuanFangFragment, built with the same value 14
				// that maps to this constant.
				FragmentIntent fi = YzGuanFangFragment.getYzGuanfangFragmentIntent(14);
				intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
				intent.putExtra("extra_fragment_intent", fi);
				intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				NotificationHelper.showNotification(1, recentChat.title, getContentFromRecent(recentChat), intent);
			}
			
		},
		SYSTEM_CHAT_WTTH(){
			@Override
			public void operate(RecentChat recentChat) {
				Intent intent = new Intent(YzApplication.context, MainActivity.class);
				FragmentIntent fi = YzGuanFangFragment.getYaboWithChatFragmentIntent();
				intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
				intent.putExtra("extra_fragment_intent", fi);
				intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				NotificationHelper.showNotification(1, recentChat.title, getContentFromRecent(recentChat), intent);
			}
			
		},
		SYSTEM_YZ_NOTIFY(){
			@Override
			public void operate(RecentChat recentChat) {
				Intent intent = new Intent(YzApplication.context, MainActivity.class);
				FragmentIntent fi = new FragmentIntent(YzNotificationFragment.class);
				intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
				intent.putExtra("extra_fragment_intent", fi);
				intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				NotificationHelper.showNotification(1, recentChat.title, getContentFromRecent(recentChat), intent);
			}
			
		},
		YB_HONGBAO_NOTICE(){
			@Override
			public void operate(RecentChat recentChat) {
				Intent intent = new Intent(YzApplication.context, MainActivity.class);
				FragmentIntent fi = new FragmentIntent(YbHongBaoNoticeFragment.class);
				intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
				intent.putExtra("extra_fragment_intent", fi);
				intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				NotificationHelper.showNotification(1, recentChat.title, getContentFromRecent(recentChat), intent);
			}
			
		},
		REQUEST_ADD_FRIEND(){
			@Override
			public void operate(RecentChat recentChat) {
				Intent intent = new Intent(YzApplication.context, MainActivity.class);
				FragmentIntent fi = new FragmentIntent(ZhaiyouApplyFragment.class);
				intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
				intent.putExtra("extra_fragment_intent", fi);
				intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				NotificationHelper.showNotification(1, recentChat.title, getContentFromRecent(recentChat), intent);
			}
			
		};
		
		/**
		 * Prefixes the content with a bracketed count and the R.string.strip text only when more
		 * than one message is unread. An unreadCount of 3 gives "[3" + strip text + content, while
		 * 1 or 0 gives the content alone.
		 */
		public String getContentFromRecent(RecentChat recentChat){
			return (recentChat.unreadCount>1?
					"["+recentChat.unreadCount+YzApplication.context.getString(R.string.strip):"")+recentChat.content;
		}
		public abstract void operate(RecentChat recentChat);
		
	}

}
