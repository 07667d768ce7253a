/*
 * Serves as the game's entry and exit point. init points ContextHelper at the application context
 * and starts SocketManager. show opens the floating window once per live session, and ExitRoom
 * injects a local exit message. FloatClose destroys the floating window, and its path depends on
 * the isOutSide flag that ExitRoom or setOutSide last set.
 */
package yz.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import yz.game.FloatingWindow;
import yz.model.HeartModel;
import yz.model.MessageReceived;
import yz.model.UserInfo;
import app.sokect.Message;
import app.sokect.SocketManager;

/******************************************* 
 * @brief          :游戏出入口 
 ********************************************/

public class CardgameOpen {
	private static CardgameOpen instance;
	private FloatingWindow pop;
	/**
	 * isShow blocks repeated FloatingShow calls until FloatClose clears it.
	 */
	private boolean isShow = false;
	private boolean isOutSide = false;//false为自己主动退出  true强制退出游戏
	/**
	 * Gate set through LiveShow; while it is false, show does nothing.
	 */
	private boolean isLiveShow = true;
	
	public static CardgameOpen getInstance() {
		if (instance == null) {
			instance = new CardgameOpen();
		}
		return instance;
	}


	/**
	 * @tips 游戏开关初始化
	 * @param cxt 用于初始化ContextHelper的Context
	 *  
	 * */
	public static void init(Context cxt) {
		// The application context is stored so that ContextHelper does not hold an activity; this
		// must run before any resource lookup.
		ContextHelper.init(cxt.getApplicationContext());
		SocketManager.getInstance().start();
	}

	public static void setUserInfo(String userName, String name, String head,
			int sex, String pwd) {
		UserInfo userinfo = UserInfo.getInstance();
		userinfo.setUserInfo(userName, name, head, sex, pwd);
	}
	
	/**
	 * @tips 游戏结束
	 *  
	 * */
	public void CardGameOver() {
		SocketManager.getInstance().stop();
	}

	/**
	 * @tips 用户退出游戏
	 * @param GetOut
	 *  true为强制退出
	 *  false为自主离开游戏
	 * */
	public void ExitRoom(boolean GetOut) {
		isOutSide = GetOut;
		Map<String, Object> map = new HashMap<String, Object>();
		// Builds {"ExitRoom":<flag>} and feeds it straight into MessageReceived as if it had
		// arrived as message 45611.
		map.put("ExitRoom", GetOut);
		String Alldata = JSON.toJSONString(map);
		Message msg = new Message(45611, Alldata);
		UserInfo.getInstance().setPlatAnchorId(null);
		MessageReceived.getInstance().MessageCallBack(msg.toString());
	}

	/**
	 * @tips 游戏悬浮框打开
	 * @param platAnchorId 第三放直播间房间id
	 * */
	public void show(String platAnchorId) {
		if(isLiveShow){
			UserInfo.getInstance().setPlatAnchorId(platAnchorId);
			isOutSide = false;
			if(pop == null){
				pop = new FloatingWindow();
			}
			// A repeat show while already open only updates the anchor id.
			if (!isShow) {
				pop.FloatingShow();
				isShow = true;
			} 
		}
	}

	/**
	 * @tips 游戏悬浮框关闭
	 * 
	 * */
	public void FloatClose() {
		GameLog.log("FloatClose1");
		UserInfo.getInstance().setPlatAnchorId(null);
		// A forced exit destroys the window only if it is still showing.
		if(isOutSide){
			if(pop != null && pop.isShowing()){
				pop.onFloatingDestroy();
				isShow = false;
			}
		}else{
			if(pop != null){
				if(pop.isShowing() && pop != null){
					pop.onFloatingDestroy();
					isShow = false;
				}else{
					// If the window is hidden and HeartModel has no window, nothing is done and
					// isShow stays set.
					if(!pop.isShowing() && HeartModel.getInstance().getWindow() == null){
						
					}else{
						if(!pop.isShowing()){
							// If the floating window is hidden but the HeartModel window is
							// showing, that window is dismissed first and then the floating window
							// is destroyed.
							if(HeartModel.getInstance().getWindow().isShowing()){
								GameLog.log("FloatClose3");
									HeartModel.getInstance().getWindow().dismiss();
								pop.onFloatingDestroy();
								isShow = false;
							}
						}
					}
				}
			}
		}
	}
	
	public void setOutSide(boolean isout){
		isOutSide = isout;
	}
	
	public void LiveShow(boolean isShow){
		
		// The parameter hides the isShow field, so only isLiveShow changes.
		isLiveShow = isShow;
		
	}
	
}
