/*
 * Static facade that turns each app action into one server request: a method builds a YzNetParams,
 * fills it with the common device and app fields, adds its own fields and hands the set, with an
 * HttpUrls endpoint and a response class, to YzNetUtils, returning the resulting
 * ObservableWrapper. Most methods start from getBasicParam, which calls addBasic and then attaches
 * the stored uid and token only when both are present. Login, SMS code and registration-code
 * requests, plus the normal and share logs, call addBasic on a fresh set instead, so no session
 * pair is attached. Plain calls go through submitRequest or submitBaseRequest, file sends go
 * through uploadFile with a parallel array of form field names and yield progress wrappers, and
 * downLoadFile writes to a local path. Shared state is read from AccountInfoUtils (session, device
 * ids, city code) and CallHelper (the current call pre-order id).
 */
package com.ixnetor.community.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.ForgetPwdRequest;
import com.ixnetor.community.entity.biz.GetReconmmendAnchorList;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.entity.biz.ShareEntity;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.AdvertisePicEntity;
import com.ixnetor.community.entity.net.AvailableServerBean;
import com.ixnetor.community.entity.net.DynamicChangeIconBean;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.entity.net.GiftNewsBean;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.HotDataChecking;
import com.ixnetor.community.entity.net.HotFixBean;
import com.ixnetor.community.entity.net.ImIpAndPort;
import com.ixnetor.community.entity.net.MyCountryBean;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.MyZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.RespCallConsumeBean;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.RespChangeSet;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.entity.net.RespGetActiveHongbao;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.entity.net.RespGettingRedPacket;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.RespLogin;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.entity.net.RespPreOrderBean;
import com.ixnetor.community.entity.net.RespRegister;
import com.ixnetor.community.entity.net.RespRoomActivities;
import com.ixnetor.community.entity.net.RespRoomHongbaoDetail;
import com.ixnetor.community.entity.net.RespSendHongbao;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.entity.net.RespSyncContact;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.RespZhaiyouApplyGiftIdBean;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.RoomRecommendAnchorEntity;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.entity.net.UploadImgEntity;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.entity.net.VerifyMobileBindBean;
import com.ixnetor.community.entity.net.VerifyMobileCodeBean;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.entity.net.ZoneGiftListEntity;
import com.ixnetor.community.entity.net.ZoneHonorNameEntity;
import com.ixnetor.community.entity.net.ZoneUpLoadPicEntity;
import com.ixnetor.community.entity.net.pay.RechargeOrderQueryRequest;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespLiveManager;
import com.ixnetor.community.entity.net.room.RespRedPacket;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomPlayUrl;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.entity.net.room.RespSendDiamondHongbao;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.entity.net.room.RespSendGiftNum;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.entity.net.startlive_userverify.RespAliLogin;
import com.ixnetor.community.entity.net.startlive_userverify.RespApproveTypeBean;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerify;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerifyResult;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.HeatRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.entity.ranklist.RankListShareBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.entity.zone.UploadPhotoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.util.CountryRegionInfoUtils;
import com.ixnetor.community.util.ObfuseTableBase64;

import java.io.File;
import java.util.List;

/**
 * @说明 网络请求封装
 */
public class HttpUtils {


	/**
	 * 上传 日志 统计
	 *
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestNormalLog(Context context) {
		// Starts from an empty parameter set instead of getBasicParam, so no token is ever
		// attached; the uid is put only when a non-empty one is stored, which lets this log go out
		// even without a signed-in user.
		YzNetParams params = new YzNetParams();
		String uid = AccountInfoUtils.getCurrentUid();
		if (StringUtils.isNotEmpty(uid)) {
			params.put("uid", uid);
		}
		// Device details come straight from Build and SystemTool; the int network type is turned
		// into its text form here, while requestCreateLive sends the raw int under another key.
		params.put("model", android.os.Build.MODEL);
		params.put("version", AccountInfoUtils.getAppversion());
		params.put("net", SystemTool.transNetWorkToString(SystemTool.getNetWorkType(context)));
		params.put("osversion", SystemTool.getSystemVersion());
		// Resolution is sent as width, a literal asterisk, then height, e.g. a 1080 by 1920 screen
		// yields the text 1080*1920.
		params.put("resolution", ScreenUtils.getScreenWidth(context) + "*" + ScreenUtils.getScreenHeight(context));
		// Common device and app fields are appended after the log-specific ones, so this request
		// carries both sets.
		addBasic(params);
		// Only a BaseBean is parsed from the reply, so callers learn success or failure but
		// receive no data.
		return YzNetUtils.submitRequest(HttpUrls.URL_NORMAL_LOG, params, BaseBean.class);
	}


	/**
	 * Paypal 支付验证
	 *
	 * @param payid
	 * @param cid
	 * @return
	 */
	public static ObservableWrapper<BaseBean> verifyPayPalPayment(String payid, String cid) {
		// getBasicParam supplies device fields plus the session pair when stored; the payment id
		// and cid given by the caller are added on top for the server-side payment check.
		YzNetParams params = getBasicParam();
		params.add("payid", payid);
		// addBasic has already added a cid key taken from AccountInfoUtils.getCid, so this adds a
		// second cid entry with the caller's value; which one reaches the server depends on how
		// YzNetParams handles repeated add calls.
		params.add("cid", cid);
		// submitBaseRequest is used where only a BaseBean status matters, in place of
		// submitRequest with an explicit result class.
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_PAYPAL_PAY_VERIFY, params);
	}

	/**
	 * 动态图标
	 *
	 * @return
	 */
	public static ObservableWrapper<DynamicChangeIconBean> getChangeIcon() {
		YzNetParams params = getBasicParam();
		// Nothing beyond the common fields and session pair is sent; the reply is parsed into
		// DynamicChangeIconBean.
		return YzNetUtils.submitRequest(HttpUrls.URL_DYNAMIC_CHANGE_ICON, params, DynamicChangeIconBean.class);
	}

	/**
	 * 验证密码
	 *
	 * @param password
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestCheckPwd(String password) {
		YzNetParams params = getBasicParam();
		// The password is put unchanged, with no hashing in this method, so whatever form the
		// caller passes is what the server receives.
		params.put("password", password);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_CHECK_PWD, params);
	}


	/**
	 * 直播间分享内容
	 *
	 * @param roomid
	 * @return
	 */
	public static ObservableWrapper<BaseBean> statRoomShareData(int roomid) {
		YzNetParams params = getBasicParam();
		// The int room id is turned into text by concatenation before being added, e.g. 1024
		// becomes the text 1024; most other methods pass ints to add directly.
		params.add("roomid", roomid+"");
		return YzNetUtils.submitRequest(HttpUrls.URL_ROOM_DATA_SHARE, params, BaseBean.class);
	}

	/**
	 * Google pay 充值
	 *
	 * @param orderID       订单ID
	 * @param signature     签名
	 * @param purchaseJSON purchaseJSON
	 * @return
	 */
	public static ObservableWrapper<BaseBean> googlePayAuthen(String orderID, String signature, String purchaseJSON) {
		YzNetParams params = getBasicParam();
		// The order id, signature and raw purchase JSON are passed through unchanged so the server
		// can verify the store purchase; purchaseJSON is sent under the shorter key purchase.
		params.add("orderid", orderID);
		params.add("signature", signature);
		params.add("purchase", purchaseJSON);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_GOOGLE_PAY_AUTHEN, params);
	}


	/**
	 * 切换坐骑
	 *
	 * @param mid
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestSwitchZuojia(String mid) {
		YzNetParams params = getBasicParam();
		// mid is sent unchanged to the equip endpoint; the reply only reports status.
		params.add("mid", mid);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_ZUOJIA_EQUIP, params);
	}

	/**
	 * 推送到达率 和 点击数据 统计
	 *
	 * @param pushid 对应标识符 , 推送的对方uid或者房间id
	 * @param type   推送类型
	 * @return
	 */
	public static ObservableWrapper<BaseBean> getPushReachClickStatics(String pushid, int type) {
		YzNetParams params = getBasicParam();
		params.add("pushid", pushid);
		// type goes as an int while pushid stays text, so callers must already have turned a uid
		// or room id into a string.
		params.add("type", type);
		return YzNetUtils.submitRequest(HttpUrls.URL_PUSH_REACH_STATISTICS, params, BaseBean.class);
	}


	/**
	 * 芝麻认证 授权状态查询
	 *
	 * @param buzzId   流水ID
	 * @param idNumber 身份证
	 * @param name     姓名
	 * @param phone    电话
	 * @return
	 */
	public static ObservableWrapper<RespZhimaVerifyResult> requestZhimaVerifyStateCheck(String buzzId, String idNumber, String name, String phone) {
		// Keys differ from parameter names: idNumber is sent as id, while buzzId, name and phone
		// keep their own names.
		YzNetParams params = getBasicParam();
		params.add("buzzId", buzzId);
		params.add("id", idNumber);
		params.add("name", name);
		params.add("phone", phone);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZHIMA_AUTH_CHECK, params, RespZhimaVerifyResult.class);
	}

	/**
	 * 创建直播间
	 *
	 * @param introduce 标题
	 * @return
	 */
	public static ObservableWrapper<RespCreateRoom> requestCreateLive(String introduce) {
		YzNetParams params = getBasicParam();
		// City code comes from AccountInfoUtils and the network type from SystemTool against the
		// static YzApplication.context, so this method needs the application context to be set
		// before it runs.
		params.add("cityCode", AccountInfoUtils.getCurrentCityCode());
		// Unlike requestNormalLog, the network type is sent as the raw int returned by
		// getNetWorkType, not as text.
		params.add("network", SystemTool.getNetWorkType(YzApplication.context));
		params.add("introduce", introduce);
		return YzNetUtils.submitRequest(HttpUrls.URL_CREATE_LIVE, params, RespCreateRoom.class);
	}


	/**
	 * 开始创建单个人的直播间
	 *
	 * @param fid
	 * @param introduce
	 * @return
	 */
	public static ObservableWrapper<RespCreateRoom> requestCreateSinglePrivateLive(int fid, String introduce) {
		// Compared with requestCreateLive this sends the target fid and omits the network field;
		// title and city code are sent the same way.
		YzNetParams params = getBasicParam();
		params.add("fid", fid);
		params.add("introduce", introduce);
		params.add("cityCode", AccountInfoUtils.getCurrentCityCode());
		return YzNetUtils.submitRequest(HttpUrls.URL_CREATE_SINGLE_PRIVATE_LIVE, params, RespCreateRoom.class);
	}


	/**
	 * 开播实名认证验证
	 *
	 * @param phone
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestLiveApprovePhoneVerificationCode(String phone) {
		YzNetParams params = getBasicParam();
		// Only the phone number is added; the code the server sends to that phone is what
		// requestSubmitLiveApproveVerifyInfo later takes as yzauthcode.
		params.add("phone", phone);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_REAL_NAME_APPROVE_PHONE_VERIFICATION_CODE, params);
	}


	/**
	 * Sends the room under the key roomId with a capital I, while requestHongbaoList sends roomid;
	 * each endpoint expects its own spelling, so keep them as they are.
	 */
	public static ObservableWrapper<RespRoomHongbaoDetail> requestActiveHongbaoDetail(int roomId, int bagid) {
		YzNetParams params = getBasicParam();
		params.add("roomId", roomId);
		params.add("bagid", bagid);
		return YzNetUtils.submitRequest(HttpUrls.URL_ACTIVE_HONGBAO_DETAIL, params, RespRoomHongbaoDetail.class);
	}

	public static ObservableWrapper<RespHongbaoList> requestHongbaoList(int roomId) {

		// One room id is the only extra field; the list comes back parsed into RespHongbaoList.
		YzNetParams params = getBasicParam();
		params.add("roomid", roomId);
		return YzNetUtils.submitRequest(HttpUrls.URL_HONGBAO_LIST, params, RespHongbaoList.class);
	}

	/**
	 * 开播实名认证上传资料
	 *
	 * @param realname
	 * @param idcard
	 * @param phone
	 * @param yzauthcode
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestSubmitLiveApproveVerifyInfo(String realname, String idcard, String phone, String yzauthcode) {
		// All four identity fields are added as given, with no checks here, so empty or null
		// values reach YzNetParams unchanged.
		YzNetParams params = getBasicParam();
		params.add("realname", realname);
		params.add("idcard", idcard);
		params.add("phone", phone);
		params.add("yzauthcode", yzauthcode);
		return YzNetUtils.submitRequest(HttpUrls.URL_REAL_NAME_APPROVE_SUBMIT_VERIFY_INFO, params, BaseBean.class);
	}


	/**
	 * 支付宝 登录认证
	 *
	 * @return
	 */
	public static ObservableWrapper<RespAliLogin> requestAliLoginSign() {
		YzNetParams params = getBasicParam();
		// Uses the longer submitRequest overload with a leading 1 and the flags true, false, false
		// instead of the three-argument form; requestPay passes the same arguments.
		return YzNetUtils.submitRequest(1, HttpUrls.URL_ALI_LOGIN, true, false, false, params, RespAliLogin.class);
	}

	/**
	 * 支付宝 淘宝 验证状态
	 *
	 * @param authCode
	 * @param name
	 * @param phone
	 * @param id
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestAliLoginState(String authCode, String name, String phone, String id) {
		// authCode is sent under the lowercase key authcode; the other three keys match their
		// parameter names.
		YzNetParams params = getBasicParam();
		params.add("authcode", authCode);
		params.add("name", name);
		params.add("phone", phone);
		params.add("id", id);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_ALI_VERIFY, params);
	}

	/**
	 * 开播实名验证 上传证件照
	 *
	 * @param filePath
	 * @param phone
	 * @param realName
	 * @param idnumber
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestUpLoadRealNameApprovePhoto(String[] filePath, String phone, String realName, String idnumber) {
		// Identity text fields are added first; the photos go as multipart parts in the upload
		// call below.
		YzNetParams params = getBasicParam();
		params.add("phone", phone);
		params.add("realname", realName);
		params.add("idnumber", idnumber);
		// Field names idone, idtwo and idthree are given in that order next to filePath, and
		// uploadFile returns a progress wrapper, so callers can show upload progress before the
		// BaseBean reply arrives.
		return YzNetUtils.uploadFile(HttpUrls.URL_UPLOAD_REAL_NAME_PHOTO, params, filePath, new String[]{"idone", "idtwo", "idthree"}, BaseBean.class);
	}


	/**
	 * 芝麻认证 生成授权 URL
	 *
	 * @param returnUrl 芝麻认证授权成功后跳转地址
	 * @param name
	 * @param phone
	 * @param id        身份证
	 * @return
	 */
	public static ObservableWrapper<RespZhimaVerify> requestZhimaVerifyUrl(String returnUrl, String name, String phone, String id) {
		// Fields are added in the order id, name, phone, returnUrl; returnUrl is passed through
		// unchanged, so the caller must give a complete address.
		YzNetParams params = getBasicParam();
		params.add("id", id);
		params.add("name", name);
		params.add("phone", phone);
		params.add("returnUrl", returnUrl);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZHIMA_URL, params, RespZhimaVerify.class);
	}

	/**
	 * roomId is a String here, unlike the int room ids most room methods take, and is sent under
	 * the lowercase key roomid along with the page number.
	 */
	public static ObservableWrapper<RankListShareBean> getShareRankList(String roomId, int page) {

		YzNetParams params = getBasicParam();

		params.add("roomid", roomId);
		params.add("page", page);

		return YzNetUtils.submitRequest(HttpUrls.URL_SHARE_RANK_LIST, params, RankListShareBean.class);
	}

    /**
     * 获取第三方认证列表
     *
     * @return
     */
    public static ObservableWrapper<RespApproveTypeBean> requestThirdApproveType() {
        // Only the current city code is sent with the common fields; the server replies with the
        // verification types for that city.
        YzNetParams params = getBasicParam();
        params.add("citycode", AccountInfoUtils.getCurrentCityCode());
        return YzNetUtils.submitRequest(HttpUrls.URL_REAL_NAME_APPROVE_THIRD_TYPE, params, RespApproveTypeBean.class);
    }
	

	/**
	 * 重新连接房间
	 *
	 * @param roomid     房间号
	 * @param livingType 如果是在某个房间观看的是直播则 类型是直播的, 如果观看的是回看视频则为 回播
	 * @param vdoid      房间key
	 * @return
	 */
	public static ObservableWrapper<RespJoinRoom> requestReconnectRoom(int roomid, int livingType, String vdoid) {
		// Reconnect sends the same three fields as join and exit, so one room id, living type and
		// vdoid triple identifies the session across all three calls.
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("livingType", livingType);
		params.add("vdoid", vdoid);
		return YzNetUtils.submitRequest(HttpUrls.URL_RECONNECT_ROOM, params, RespJoinRoom.class);
	}

    /**
     * 进入房间
     *
     * @param roomid     房间号
	 * @param livingType 如果是在某个房间观看的是直播则 类型是直播的, 如果观看的是回看视频则为 回播
     * @param vdoid      房间key
     * @return
     */
    public static ObservableWrapper<RespJoinRoom> requestJoinRoom(int roomid, int livingType, String vdoid) {
        // livingType tells the server whether a live stream or a replay is being watched; vdoid is
        // the room key, which requestLiveSuccess also sends under the same name.
        YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("livingType", livingType);
        params.add("vdoid", vdoid);
        return YzNetUtils.submitRequest(HttpUrls.URL_JOIN_ROOM, params, RespJoinRoom.class);
    }

    /**
     * 退出房间
     *
     * @param roomid     房间号
	 * @param livingType 如果是在某个房间观看的是直播则 类型是直播的, 如果观看的是回看视频则为 回播
     * @param vdoid      房间key
     * @return
     */
    public static ObservableWrapper<RespLeaveRoom> requestExitRoom(int roomid, int livingType, String vdoid) {
        // Leaving mirrors joining field for field but parses the reply into RespLeaveRoom.
        YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("livingType", livingType);
        params.add("vdoid", vdoid);
        return YzNetUtils.submitRequest(HttpUrls.URL_EXIT_ROOM, params, RespLeaveRoom.class);
    }

	/**
	 * 校验注册密码验证码
	 *
	 * @return
	 */

	public static ObservableWrapper<BaseBean> requestRegisterPwdSmsCode(String authcode, String countryCode, String phone) {
		// Only common device fields are used, with no session pair, since this runs during
		// registration.
		YzNetParams params = new YzNetParams();
		addBasic(params);
		// The leading plus sign is stripped, e.g. +44 becomes 44; a null countryCode would throw
		// NullPointerException on replace.
		params.add("countrycode", countryCode.replace("+", ""));
		// The code is sent as smsCode while the parameter is named authcode.
		params.add("smsCode", authcode);
		params.add("phone", phone);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_VERIFY_SMS_CODE, params);
	}

	/**
	 * 获取房间内在线用户列表
	 *
	 * @param roomid
	 * @param offset
	 * @return
	 */
	public static ObservableWrapper<RespRoomAllViewer> requestRoomOnlineMember(int roomid, int offset) {
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		// The offset parameter is sent under the key count, so the server reads it as a count
		// value whatever the caller means by it.
		params.add("count", offset);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_ALL_VIEWER, params, RespRoomAllViewer.class);
	}

	/**
	 * @param @param  roomId
	 * @param @param  fid
	 * @param @return 设定文件
	 * @return ObservableWrapper<RespRoomUserInfo> 返回类型
	 * @Title: getRoomUserInfo
	 * @Description: 得到房间内 用户信息
	 */
	public static ObservableWrapper<RespRoomUserInfo> getRoomUserInfo(long roomID, long fid) {
		YzNetParams params = getBasicParam();
		// Both ids are longs here, while most room methods take int room ids; fid is added before
		// roomid.
		params.add("fid", fid);
		params.add("roomid", roomID);
		return YzNetUtils.submitRequest(HttpUrls.GET_ROOM_USERINFO, params, RespRoomUserInfo.class);
	}

	/**
	 * 取消管理员
	 *
	 * @param roomid
	 * @param toUid
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestCancalManager(int roomid, List<Integer> toUid) {
		// Joins the user ids into one comma-separated string, e.g. [12, 34, 56] gives 12,34,56; a
		// comma is written only between items, so there is no trailing one.
		StringBuilder uids = new StringBuilder();

		for (int i = 0; i < toUid.size(); i++) {
			uids.append(toUid.get(i));
			// Skipping the comma after the last index keeps the list free of an empty trailing
			// entry; a single-item list gives just that id.
			if (i < (toUid.size() - 1)) {
				uids.append(",");
			}
		}

		// toType stays 0 for one user and becomes 1 for more than one; an empty list gives an
		// empty toUid string with toType 0, and a null list throws NullPointerException at size().
		int toType = 0;
		if (toUid.size() > 1) {
			toType = 1;
		}

		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("toType", toType); //多个用户时为1
		params.add("toUid", uids.toString());     //被操作的用户
		return YzNetUtils.submitRequest(HttpUrls.URL_CANCEL_MANAGER, params, BaseBean.class);
	}

	/**
	 * @param @param  roomId
	 * @param @return 设定文件
	 * @return ObservableWrapper<RespLiveManager> 返回类型
	 * @Title: requestRoomManagerList
	 * @Description: 获取管理员列表
	 */
	public static ObservableWrapper<RespLiveManager> requestRoomManagerList(int roomId) {
		YzNetParams params = getBasicParam();
		params.add("roomId", roomId);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_MANAGER_LIST, params, RespLiveManager.class);
	}


	/**
	 * Grants manager rights to one user; requestCancalManager undoes it and also accepts several
	 * users at once.
	 */
	public static ObservableWrapper<BaseBean> requestSetRoomManager(int roomid, int toUid) {
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("toUid", toUid);
		return YzNetUtils.submitRequest(HttpUrls.URL_SET_ROOM_MANAGER, params, BaseBean.class);
	}

	/**
	 * Removes one user from the room; only the room and target uid are sent with the common
	 * fields.
	 */
	public static ObservableWrapper<BaseBean> requestKitUser(int roomid, int toUid) {
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("toUid", toUid);
		return YzNetUtils.submitRequest(HttpUrls.URL_KICK_USER, params, BaseBean.class);
	}

	/**
	 * danmu is an int flag sent as given; the text message is added unchanged and the reply is
	 * parsed into RespSendText.
	 */
	public static ObservableWrapper<RespSendText> requestSendMsg(int roomid, int danmu, String message) {
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("danmu", danmu);
		params.add("message", message);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEND_MSG, params, RespSendText.class);
	}

	/**
	 * Silences one user in the room, taking the same two fields as requestKitUser and
	 * requestSetRoomManager.
	 */
	public static ObservableWrapper<BaseBean> requestGag(int roomid, int toUid) {
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("toUid", toUid);
		return YzNetUtils.submitRequest(HttpUrls.URL_GAG, params, BaseBean.class);
	}

	/**
	 * 改变开播状态
	 *
	 * @param roomid
	 * @param state
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestChangLiveState(int roomid, int state) {
		// state is sent as the raw int, so callers must use the values the server expects for each
		// live state.
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("state", state);
		return YzNetUtils.submitRequest(HttpUrls.URL_ANCHOR_STATE_CHANGE, params, BaseBean.class);
	}

	/**
	 * 呼叫过程中 查看是否会被扣费
	 *
	 * @param uid      主叫用户ID
	 * @param toUid    被叫用户ID
	 * @param category 呼叫分类
	 * @return
	 */
	public static ObservableWrapper<RespCallConsumeBean> requestCallConsume(long uid, long toUid, int category) {
		// Caller and callee go as fromUid and toUid, with category marking the kind of call.
		YzNetParams params = getBasicParam();
		params.add("fromUid", uid);
		params.add("toUid", toUid);
		params.add("category", category);
		// preId is read from the shared CallHelper instance at request time, so this check is tied
		// to whatever pre-order id CallHelper holds at that moment.
		params.add("preId", CallHelper.getInstance().getPreId());
		return YzNetUtils.submitRequest(HttpUrls.URL_CALL_CONSUME, params, RespCallConsumeBean.class);
	}

	public static ObservableWrapper<RespGetActiveHongbao> requestActiveHongbao(int roomId, int bagid) {
		// Same two fields as requestActiveHongbaoDetail, roomId and bagid, sent to a different
		// endpoint and parsed into RespGetActiveHongbao.
		YzNetParams params = getBasicParam();
		params.add("roomId", roomId);
		params.add("bagid", bagid);
		return YzNetUtils.submitRequest(HttpUrls.URL_ACTIVE_HONGBAO, params, RespGetActiveHongbao.class);
	}

	/**
	 * @param
	 * @return ObservableWrapper<RankListAreaBean>
	 * @Title: getAreaList
	 * @Description: 获取地域排行榜 Area
	 */
	public static ObservableWrapper<RankListAreaBean> getAreaList() {
		// Sends only the common fields; the area list comes back as RankListAreaBean.
		YzNetParams params = getBasicParam();
		return YzNetUtils.submitRequest(HttpUrls.URL_AREA_LIST, params, RankListAreaBean.class);
	}

	/**
	 * 告诉服务器 开播成功
	 *
	 * @param roomid
	 * @return
	 */
	public static ObservableWrapper<RespStreamingStarted> requestLiveSuccess(int roomid, int livingType, String roomkey) {
		// The roomkey parameter is sent under the key vdoid, matching join and exit, so the server
		// can link this start report to that room session.
		YzNetParams params = getBasicParam();
		params.add("roomid", roomid);
		params.add("livingType", livingType);
		params.add("vdoid", roomkey);
		return YzNetUtils.submitRequest(HttpUrls.URL_LIVE_STARTED, params, RespStreamingStarted.class);
	}

	public static ObservableWrapper<RoomFamilyMemberEntity> getFamilyList(int roomid) {
		YzNetParams params = getBasicParam();
		// Only the room id is added; the member list is parsed into RoomFamilyMemberEntity.
		params.add("roomid", roomid);

		return YzNetUtils.submitRequest(HttpUrls.URL_GET_FAMILY_LIST, params, RoomFamilyMemberEntity.class);
	}

	public static ObservableWrapper<RoomRecommendAnchorEntity> getRecommendAnchor(int roomid) {
		YzNetParams params = getBasicParam();
		// Same single field as getFamilyList, sent to the recommended-anchor endpoint instead.
		params.add("roomid", roomid);

		return YzNetUtils.submitRequest(HttpUrls.URL_RECOMMEND_ANCHOR, params, RoomRecommendAnchorEntity.class);
	}

	/**
	 * 礼物接口
	 *
	 * @param fid
	 * @param gift
	 * @param num
	 * @param msg
	 * @param atBar
	 * @param exchange    友谊值和钻石兑换
	 * @param livingType
	 * @param md5
	 * @return
	 */
	public static ObservableWrapper<RespSendGift> requestSendGift(long fid, int gift, int num, String msg, int atBar, int exchange, int livingType, String md5) {
		YzNetParams params = getBasicParam();
		// Every number is turned into text with concatenation and put, e.g. num 10 becomes the
		// text 10; a null msg or md5 goes into put unchanged.
		params.put("fid", fid + "");
		params.put("num", num + "");
		params.put("gift", gift + "");
		params.put("msg", msg);
		// The atBar parameter is sent under the key atRoom.
		params.put("atRoom", atBar+"");
		// exchange marks a friendship-value-for-diamond exchange per the parameter doc and is sent
		// as text like the other numbers.
		params.put("exchange", exchange+"");
		params.put("livingType", livingType+"");
		params.put("md5", md5);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEND_GIFT, params, RespSendGift.class);
	}

	public static ObservableWrapper<RespSendGift> requestSendGift_IM(long toUid, int gid, String md5) {
		// Gifts sent in chat use toUid and gid rather than fid and gift, plus the same md5 field
		// as requestSendGift.
		YzNetParams params = getBasicParam();
		params.add("toUid", toUid);
		params.add("gid", gid);
		params.add("md5", md5);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEND_GIFT_IM, params, RespSendGift.class);
	}

	/**
	 * 接受或者拒绝好友申请
	 *
	 * @param fid
	 * @param result
	 * @param remark
	 * @param groupId
	 */
	public static ObservableWrapper<BaseBean> handleRequestOfAddFriend(String fid, String result, String remark, String groupId) {
		YzNetParams params = getBasicParam();
		// groupId goes under the key group; result and remark are sent as given text.
		params.add("fid", fid);
		params.add("result", result);
		params.add("remark", remark);
		params.add("group", groupId);
		return YzNetUtils.submitRequest(HttpUrls.URL_HANDLE_FRIEND_APPLY, params, BaseBean.class);
	}


	public static ObservableWrapper<BaseBean> requestShareLog(String modetype, String mode, String roomid, int stype) {
		// Builds params from scratch and puts the current uid with no emptiness check, unlike
		// requestNormalLog, so the uid goes out even when it is empty.
		YzNetParams params = new YzNetParams();
		params.put("uid", AccountInfoUtils.getCurrentUid());
		params.put("modetype", modetype);
		params.put("mode", mode);
		params.put("roomid", roomid);
		params.put("stype", stype);
		// mode is put a second time with the same value, so the key ends up holding that value
		// either way.
		params.put("mode", mode);
		addBasic(params);
		// version is taken from SystemTool.getAppVersionName after addBasic, which sends the
		// AccountInfoUtils version under the separate key appversion.
		params.put("version", SystemTool.getAppVersionName(YzApplication.context));

		return YzNetUtils.submitRequest(HttpUrls.URL_SHARE_LOG, params, BaseBean.class);
	}

	/**
	 * 发送好友请求
	 *
	 * @param fid
	 * @param from   room 来自房间
	 * @param reason
	 * @return
	 */
	public static ObservableWrapper<BaseBean> sendRequestOfAddFriend(String fid, String from, String reason) {
		YzNetParams params = getBasicParam();
		// from carries the origin of the request, e.g. room when sent from a room; reason is free
		// text.
		params.add("fid", fid);
		params.add("from", from);
		params.add("reason", reason);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEND_FRIEND_REQUEST, params, BaseBean.class);
	}

	/**
	 * 发送通讯录联系人
	 *
	 * @param phone
	 * @param state 0 : 退出登录时   1:  退出应用时
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestFriendUpSms(String phone, int state) {
		YzNetParams params = getBasicParam();
		params.add("phone", phone);
		// The int state is turned into text with String.valueOf; per the parameter doc 0 means
		// logging out and 1 means leaving the app.
		params.add("state", String.valueOf(state));
		return YzNetUtils.submitRequest(HttpUrls.URL_FRIEND_UPSMS, params, BaseBean.class);
	}

	/**
	 * 获取分组信息
	 *
	 * @return
	 */
	public static ObservableWrapper<RespSet> getSetFriends() {
		YzNetParams params = getBasicParam();
		// Only common fields and the session pair are sent; groups come back in RespSet.
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_SET_URL, params, RespSet.class);
	}

	/**
	 * 修改 备注名称
	 *
	 * @param fid
	 * @param remarkName
	 * @return
	 */
	public static ObservableWrapper<BaseBean> modifyRemarkName(String fid, String remarkName) {
		YzNetParams params = getBasicParam();
		params.add("fid", fid);
		// remarkName goes under the key markname; requestZoneUpdateRemark sends the same two keys
		// to another endpoint.
		params.add("markname", remarkName);
		return YzNetUtils.submitRequest(HttpUrls.URL_MODIFY_MARKNAME, params, BaseBean.class);
	}

	/**
	 * 获取好友列表
	 *
	 * @return
	 */
	public static ObservableWrapper<RespFriend> getFriends() {
		YzNetParams params = getBasicParam();
		// Uses the submitRequest overload that takes a leading 1 before the URL, as do login and
		// zoneDeletePhoto.
		return YzNetUtils.submitRequest(1, HttpUrls.URL_GET_FRIENDS_URL, params, RespFriend.class);
	}

	/**
	 * 关注主播
	 *
	 * @param roomId
	 * @return
	 */
	public static ObservableWrapper<BaseBean> followRoom(int roomId) {
		YzNetParams params = getBasicParam();
		// followRoom and likeRoom hit the same URL; this one takes an int and returns through
		// submitBaseRequest, likeRoom takes a String and names BaseBean explicitly.
		params.add("roomId", roomId);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_LIKE_ROOM, params);
	}

	/**
	 * 取消关注
	 *
	 * @param roomId 房间Id
	 * @return
	 */
	public static ObservableWrapper<BaseBean> cancelFollow(int roomId) {
		YzNetParams params = getBasicParam();
		// Mirror of followRoom: same roomId key, unlike-room endpoint, status-only reply.
		params.add("roomId", roomId);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_UNLIKE_ROOM, params);
	}


	/**
	 * 同步其它用户信息
	 *
	 * @param fid ---> 其它人的 uid
	 * @return
	 */
	public static ObservableWrapper<RespSyncOthers> syncOtherUserInfo(String fid) {
		YzNetParams params = getBasicParam();
		// fid is the other user's uid and is put as text; the reply carries that user's data in
		// RespSyncOthers.
		params.put("fid", fid);
		return YzNetUtils.submitRequest(HttpUrls.URL_SYNC_USER_INFO, params, RespSyncOthers.class);
	}

	/**
	 * 同步我的信息
	 *
	 * @return
	 */
	public static ObservableWrapper<RespSyncMe> syncMyInfo(String uid, String token) {
		YzNetParams params = getBasicParam();
		// Puts the caller's uid and token instead of relying on getBasicParam, which adds the
		// stored pair only when both are non-empty.
		params.put("uid", uid);
		params.put("token", token);
		return YzNetUtils.submitRequest(HttpUrls.URL_SYNC_MY_INFO, params, RespSyncMe.class);
	}

	/**
	 * 发红包
	 *
	 * @param fid  ---> 好友的 uid
	 * @param num  金额
	 * @param pwd  密码
	 * @param msg  红包文字说明
	 * @return
	 */
	public static ObservableWrapper<RespSendHongbao> requestSendHongbao(String fid, float num, String pwd, String msg) {
		YzNetParams params = getBasicParam();
		params.put("fid", fid);
		// The float amount is formatted by UnitUtils.formatFloat before being put, so the server
		// gets that text rather than the default float text.
		params.put("num", UnitUtils.formatFloat(num));
		// The password is put as given, with no hashing here.
		params.put("pwd", pwd);
		params.put("msg", msg);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEND_HONGBAO, params, RespSendHongbao.class);
	}

	/**
	 * 收红包
	 *
	 * @param bonusid 红包Id
	 * @return
	 */
	public static ObservableWrapper<RespGettingRedPacket> requestGetHongBao(String bonusid, String pwd) {
		YzNetParams params = getBasicParam();
		// bonusid and pwd are added as given.
		params.add("bonusid", bonusid);
		params.add("pwd", pwd);
		return YzNetUtils.submitRequest(HttpUrls.URL_RECEIVE_HONGBAO, params, RespGettingRedPacket.class);
	}

	public static ObservableWrapper<RespGetHongbaoDetail> requestHongbaoDetail(String bonusid) {
		YzNetParams params = getBasicParam();
		// Concatenating with an empty string turns a null bonusid into the text null rather than
		// leaving it null.
		params.put("bonusid", bonusid + "");
		return YzNetUtils.submitRequest(HttpUrls.URL_HONGBAO_DETAIL, params, RespGetHongbaoDetail.class);
	}

	/**
	 * 登录
	 *
	 * @param pwd
	 * @param phone
	 * @return
	 */
	public static ObservableWrapper<RespLogin> login(String countrycode, String phone, String pwd) {
		// Only common device fields are attached, since no session exists yet at login.
		YzNetParams params = new YzNetParams();
		addBasic(params);
		// The plus sign is stripped from the country code, e.g. +44 becomes 44; a null code throws
		// NullPointerException.
		params.add("countrycode", countrycode.replace("+", ""));
		params.add("pwd", pwd);
		params.add("phone", phone);
		// Uses the submitRequest overload with a leading 1 before the URL.
		return YzNetUtils.submitRequest(1, HttpUrls.URL_IXNETOR_LOGIN, params, RespLogin.class);
	}

	/**
	 * 根据ID 登录
	 *
	 * @param pwd
	 * @param yaboid
	 * @return
	 */
	public static ObservableWrapper<RespLogin> loginWithID(String yaboid, String pwd) {
		// Login by id skips the country code and phone fields; yaboid and pwd are the only extra
		// keys.
		YzNetParams params = new YzNetParams();
		addBasic(params);
		params.add("yaboid", yaboid);
		params.add("pwd", pwd);
		return YzNetUtils.submitRequest(1, HttpUrls.URL_YABO_ID_LOGIN, params, RespLogin.class);
	}

	/**
	 * 获取 绑定三方平台的状态 , 哪些绑定和哪些未绑定
	 *
	 * @return
	 */
	public static ObservableWrapper<ThirdAccountBindBean> getBindThirdAccountInfo() {
		// Hits the same endpoint with the same params as requestThirdAccountBindInfo, so either
		// method gives the same reply.
		YzNetParams params = getBasicParam();
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_THIRD_BIND_INFO, params, ThirdAccountBindBean.class);
	}

	/**
	 * 获取注册验证码
	 *
	 * @param phone
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestSmsCode(String countrycode, String phone) {
		// Runs without a session and strips the plus sign from the country code before sending.
		YzNetParams params = new YzNetParams();
		addBasic(params);
		params.add("phone", phone);
		params.add("countrycode", countrycode.replace("+", ""));
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_GET_SMS_CODE, params);
	}


	/**
	 * 注册
	 *
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<RespRegister>> requestRegister(RegisterBean registerBean, String[] faceImgPath) {
		// Registration starts from getBasicParam, so a stored uid and token would be sent along if
		// both are present.
		YzNetParams params = getBasicParam();
		// Each field is concatenated with an empty string, so a null nickname, phone, pwd or
		// smsCode is sent as the text null; countryCode alone has its plus sign stripped and must
		// not be null.
		params.add("sex", registerBean.sex + "");
		params.add("countrycode", registerBean.countryCode.replace("+", ""));
		params.add("nickname", registerBean.nickName + "");
		params.add("phone", registerBean.phone + "");
		params.add("pwd", registerBean.pwd + "");
		params.add("smsCode", registerBean.smsCode + "");
		// The face image paths go as multipart parts under the single field name face, and the
		// reply arrives as a progress wrapper around RespRegister.
		return YzNetUtils.uploadFile(HttpUrls.URL_REGISTER_IXNETOR, params, faceImgPath, new String[]{"face"}, RespRegister.class);
	}


	/**
	 * 第三方平台用户 赋于昵称 后, 注册
	 *
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<RespRegister>> requestThirdPlatformRegister(String nickname, String[] faceImgPath, ThirdUserInfoBean thirdUserInfoBean) {
		// Starts from addBasic alone, with no session pair; the third-party uid is added only when
		// it is non-empty.
		YzNetParams params = new YzNetParams();
		addBasic(params);
		if (StringUtils.isNotEmpty(thirdUserInfoBean.uid)) {
			params.add("uid", thirdUserInfoBean.uid);
		}
		params.add("nickname", nickname);
		params.add("phone", thirdUserInfoBean.phoneNumber);
		params.add("openid", thirdUserInfoBean.openId);
		// The remote face URL is sent as facepath while a local face image can also be uploaded
		// under face; userSex and openType are turned into text with concatenation.
		params.add("facepath", thirdUserInfoBean.netUrlFace);
		params.add("sex", thirdUserInfoBean.userSex + "");
		params.add("opentype", thirdUserInfoBean.openType + "");
		// name carries the third-party nickname while nickname carries the value chosen in the
		// app.
		params.add("name", thirdUserInfoBean.nickName);
		return YzNetUtils.uploadFile(HttpUrls.URL_THIRD_REGISTER, params, faceImgPath, new String[]{"face"}, RespRegister.class);
	}

	public static ObservableWrapper<File> downLoadFile(String url, String localFilePath) {
		// The URL comes from the caller rather than HttpUrls; common fields and session pair are
		// still passed, and the reply is the downloaded File at localFilePath.
		YzNetParams params = getBasicParam();
		return YzNetUtils.downLoadFile(url, params, localFilePath);
	}

	/**
	 * 第三方平台 登录
	 *
	 * @param authToken
	 * @param authSecret
	 * @param openId
	 * @param openType
	 * @return
	 */
	public static ObservableWrapper<RespLogin> requestThirdPlatLogin(String authToken, String authSecret, String openId, int openType) {
		// getBasicParam already runs addBasic, and addBasic runs once more on the same set here.
		YzNetParams params = getBasicParam();
		addBasic(params);
		params.add("openid", openId);
		// openType is turned into text with String.valueOf; authToken and authSecret pass through
		// unchanged.
		params.add("opentype", String.valueOf(openType));
		params.add("authToken", authToken);
		params.add("authSecret", authSecret);
		// Adds the current token whenever one is stored, even when no uid is stored and
		// getBasicParam therefore left both out.
		if (StringUtils.isNotEmpty(AccountInfoUtils.getCurrentToken())) {
			params.add("token", AccountInfoUtils.getCurrentToken());
		}
		return YzNetUtils.submitRequest(HttpUrls.URL_THIRD_PLAT_LOGIN, params, RespLogin.class);

	}

	/**
	 * 绑定三方平台的帐号
	 *
	 * @param thirdUserInfoBean
	 * @return
	 */
	public static ObservableWrapper<BaseBean> bindThirdAccount(ThirdUserInfoBean thirdUserInfoBean) {
		// addBasic runs a second time on the set that getBasicParam already filled.
		YzNetParams params = getBasicParam();
		addBasic(params);
		params.add("openid", thirdUserInfoBean.openId);
		params.add("opentype", thirdUserInfoBean.openType + "");
		params.add("face", thirdUserInfoBean.netUrlFace);
		params.add("nickname", thirdUserInfoBean.nickName);
		// authToken and authSecret are each added twice with the same values, so the set ends up
		// holding them whichever way YzNetParams treats repeats.
		params.add("authToken", thirdUserInfoBean.getAuthToken());
		params.add("authSecret", thirdUserInfoBean.getAuthSecret());
		params.add("authToken", thirdUserInfoBean.getAuthToken());
		params.add("authSecret", thirdUserInfoBean.getAuthSecret());
		// Uses the submitRequest overload with a leading 1 before the URL.
		return YzNetUtils.submitRequest(1, HttpUrls.URL_BIND_THIRD_LOGIN, params, BaseBean.class);
	}

	/**
	 * 请求 三方登录信息
	 *
	 * @return
	 */
	public static ObservableWrapper<ThirdAccountBindBean> requestThirdAccountBindInfo() {
		YzNetParams params = getBasicParam();
		// Same endpoint, params and result class as getBindThirdAccountInfo.
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_THIRD_BIND_INFO, params, ThirdAccountBindBean.class);
	}

	/**
	 * 获取 找回密码验证码
	 *
	 * @return
	 */
	public static ObservableWrapper<ForgetPwdRequest> requestGetPwdSmsCode(String countryCode, String phone) {
		YzNetParams params = getBasicParam();
		// Strips the plus sign from the country code; unlike requestSmsCode this goes through
		// getBasicParam, and the reply is parsed into ForgetPwdRequest.
		params.add("countrycode", countryCode.replace("+", ""));
		params.add("phone", phone);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_FIND_PWD_SMS_CODE, params, ForgetPwdRequest.class);
	}

	/**
	 * 重置密码
	 *
	 * @param countryCode
	 * @param phone
	 * @param pwd
	 * @param smsCode
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestResetPwd(String countryCode, String phone, String pwd, String smsCode) {
		YzNetParams params = getBasicParam();
		// The new password and the SMS code are sent together with the plus-stripped country code
		// and phone.
		params.add("pwd", pwd);
		params.add("smsCode", smsCode);
		params.add("countrycode", countryCode.replace("+", ""));
		params.add("phone", phone);
		return YzNetUtils.submitRequest(HttpUrls.URL_RESET_PWD, params, BaseBean.class);
	}

	/**
	 * 修改密码
	 *
	 * @param newPwd 新密码
	 * @param oldPwd 旧密码
	 * @return ObservableWrapper<BaseBean>
	 * @Title: requestModifyPwd
	 */
	public static ObservableWrapper<BaseBean> requestModifyPwd(String newPwd, String oldPwd) {
		YzNetParams params = getBasicParam();
		// oldPwd goes under pwd and newPwd under newpwd; swapping the arguments would send the new
		// password as the old one.
		params.put("pwd", oldPwd);
		params.put("newpwd", newPwd);
		return YzNetUtils.submitRequest(HttpUrls.URL_MODIFY_PWD, params, BaseBean.class);
	}

	/**
	 * @param @param  number  通讯录联系人 手机号 + 联系人名字字符串
	 * @param @return 设定文件
	 * @return ObservableWrapper<RespSyncContact> 返回类型
	 * @Title: requestSyncContacts
	 * @Description: 上传通讯录联系人
	 */
	public static ObservableWrapper<RespSyncContact> requestSyncContacts(String number) {
		YzNetParams params = getBasicParam();
		// number is one string holding phone numbers and contact names, built by the caller and
		// sent unchanged.
		params.add("number", number);
		return YzNetUtils.submitRequest(HttpUrls.URL_CONTACTS, params, RespSyncContact.class);
	}

	/**
	 * @param @param  keyword     搜索关键字
	 * @param @param  cityCode     城市码
	 * @param @param  page        当前页面
	 * @param @return 设定文件
	 * @return ObservableWrapper<SearchAddFriendListBean> 返回类型
	 * @Title: requestHomeSearchAddFriend
	 * @Description: 首页 好友列表搜索用户
	 */
	public static ObservableWrapper<SearchAddFriendListBean> requestHomeSearchAddFriend(String keyword,int cityCode, int page) {
		YzNetParams params = getBasicParam();
		// The int city code is added after the page number; keyword is sent as given.
		params.add("keyword", keyword);
		params.add("page", page);
		params.add("cityCode", cityCode);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEARCH_ADD_FRIEND, params, SearchAddFriendListBean.class);
	}

	/**
	 * @param @param  fid        好友的uid
	 * @param @param  gid        好友现在所在的组id
	 * @param @return 设定文件
	 * @return ObservableWrapper<RespChangeSet> 返回类型
	 * @Title: changeFriendSet
	 * @Description: 修改好友的分组状态
	 */
	public static ObservableWrapper<RespChangeSet> changeFriendSet(String fid, String gid) {
		YzNetParams params = getBasicParam();
		// gid is the group the friend should move to; the reply is parsed into RespChangeSet.
		params.add("fid", fid);
		params.add("gid", gid);
		return YzNetUtils.submitRequest(HttpUrls.URL_CHANGE_GROUP, params, RespChangeSet.class);
	}

	/**
	 * @param @return 设定文件
	 * @return ObservableWrapper<OnLineRankListBean> 返回类型
	 * @Title: getRichDayList
	 * @Description: 富豪榜 日榜
	 */
	public static ObservableWrapper<OnLineRankListBean> getRichDayList(int day, boolean cache) {
		YzNetParams params = getBasicParam();
		params.add("day", day);
		// Rank lists use the overload that takes the URL, true, and the caller's cache flag, so
		// the caller decides per call whether the cache flag is set.
		return YzNetUtils.submitRequest(HttpUrls.URL_RICH_RANK_DAY_LIST, true, cache, params, OnLineRankListBean.class);
	}

	/**
	 * @param @param  datekey 月份
	 * @param @param  page    请求页码
	 * @param @return 设定文件
	 * @return ObservableWrapper<OnLineRankListBean> 返回类型
	 * @Title: getRichMonthList
	 * @Description: 富豪榜 月榜
	 */
	public static ObservableWrapper<OnLineRankListBean> getRichMonthList(boolean cache, String datekey, int page) {
		YzNetParams params = getBasicParam();
		params.add("page", page);
		// The datekey parameter is sent under the key datakey.
		params.add("datakey", datekey);
		return YzNetUtils.submitRequest(HttpUrls.URL_RICH_RANK_MONTH_LIST, true, cache, params, OnLineRankListBean.class);
	}

	/**
	 * @param @param  week       上周则为0  上上周则为 1
	 * @param @param  cache
	 * @param @return 设定文件
	 * @return ObservableWrapper<OnLineRankListBean> 返回类型
	 * @Title: getRichWeekList
	 * @Description: 富豪榜 周榜
	 */
	public static ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean cache, int week, int page) {
		YzNetParams params = getBasicParam();
		// week is sent as lastweek: 0 for last week, 1 for the week before.
		params.add("lastweek", week);
		params.add("page", page);
		return YzNetUtils.submitRequest(HttpUrls.URL_RICH_LIST_WEEK, true, cache, params, OnLineRankListBean.class);
	}

	/**
	 * @param @param  datekey 日期
	 * @param @param  cache
	 * @param @param  page     请求页面
	 * @param @return 设定文件
	 * @return ObservableWrapper<OnLineRankListBean> 返回类型
	 * @Title: getCharmMonthList
	 * @Description: 魅力Charm 月榜list
	 */
	public static ObservableWrapper<OnLineRankListBean> getCharmMonthList(boolean cache, String datekey, int page) {
		YzNetParams params = getBasicParam();
		// datekey goes as datakey, as in getRichMonthList, using the charm month endpoint.
		params.add("datakey", datekey);
		params.add("page", page);
		return YzNetUtils.submitRequest(HttpUrls.URL_RANK_CHARM_MONTH, true, cache, params, OnLineRankListBean.class);
	}

	/**
	 * @param @param  day 分为当天0及历史1
	 * @param @param  cache
	 * @param @return 设定文件
	 * @return ObservableWrapper<OnLineRankListBean> 返回类型
	 * @Title: getCharmDayRankList
	 * @Description: 魅力charm日榜
	 */
	public static ObservableWrapper<OnLineRankListBean> getCharmDayRankList(int day, boolean cache) {
		YzNetParams params = getBasicParam();
		// day is 0 for today or 1 for history, sent as an int.
		params.add("day", day);
		return YzNetUtils.submitRequest(HttpUrls.URL_RANK_CHARM_DAY, true, cache, params, OnLineRankListBean.class);
	}

	/**
	 * @param @param  week       上周则为0  上上周则为 1
	 * @param @param  cache
	 * @param @return 设定文件
	 * @return ObservableWrapper<OnLineRankListBean> 返回类型
	 * @Title: getCharmWeekList
	 * @Description: 魅力Charm 周榜list
	 */
	public static ObservableWrapper<OnLineRankListBean> getCharmWeekList(int week, boolean cache) {
		YzNetParams params = getBasicParam();
		// Unlike getRichWeekList no page is sent, only lastweek.
		params.add("lastweek", week);
		return YzNetUtils.submitRequest(HttpUrls.URL_CHARM_RANK_WEEK_LIST, true, cache, params, OnLineRankListBean.class);
	}

	/**
	 * @param @param  week       周数标识
	 * @param @param  cache
	 * @param @return 设定文件
	 * @return ObservableWrapper<FamilyRankListBean> 返回类型
	 * @Title: getFamilyWeekList
	 * @Description: FamilyRanlist 周榜
	 */
	public static ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String week, boolean cache) {
		YzNetParams params = getBasicParam();
		// week is a String here and sent under week, not lastweek.
		params.add("week", week);
		return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_RANK_LIST, true, cache, params, FamilyRankListBean.class);
	}

	/**
	 * @param @param  datekey
	 * @param @param  page
	 * @param @return 设定文件
	 * @return ObservableWrapper<OnLineRankListBean> 返回类型
	 * @Title: getLiveWatchRankList
	 * @Description: 看直播人数日榜
	 */
	public static ObservableWrapper<OnLineRankListBean> getLiveWatchRankList(String datekey, int page) {
		YzNetParams params = getBasicParam();
		params.add("datakey", datekey);
		params.add("page", page);
		// Uses the plain three-argument form, with no cache flag, unlike the other rank lists.
		return YzNetUtils.submitRequest(HttpUrls.URL_RANK_WATCH_LIVE, params, OnLineRankListBean.class);
	}

	/**
	 * 获取 国家码
	 *
	 * @param lat
	 * @param lng
	 * @return
	 */
	public static ObservableWrapper<MyCountryBean> requestGetCountry(String lat, String lng) {
		YzNetParams params = getBasicParam();
		// Latitude and longitude are put as strings, so callers format them before calling.
		params.put("lat", lat);
		params.put("lng", lng);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_COUNTRYCODE, params, MyCountryBean.class);
	}

	/**
	 * 获取充值加密订单信息
	 *
	 * @param info 需要加密的订单信息
	 * @return
	 */
	public static ObservableWrapper<YzPayOrderBean> requestPay(String info) {
		YzNetParams params = getBasicParam();
		// The current uid is added explicitly on top of getBasicParam, so it goes out even when no
		// token is stored.
		params.add("uid", AccountInfoUtils.getCurrentUid());
		params.add("info", info);
		// Same leading 1 and flags true, false, false as requestAliLoginSign.
		return YzNetUtils.submitRequest(1, HttpUrls.URL_PAY, true, false, false, params, YzPayOrderBean.class);
	}

	/**
	 * Shared starting point for signed-in requests: common device fields plus the stored session
	 * pair.
	 */
	private static YzNetParams getBasicParam() {
		YzNetParams params = new YzNetParams();
		String token = AccountInfoUtils.getCurrentToken();
		String uid = AccountInfoUtils.getCurrentUid();
		// addBasic runs before the session fields, so every set built here carries the device
		// fields first.
		addBasic(params);

		// uid and token are attached only when both are non-empty; if either is missing, neither
		// is sent and the request goes out as from a logged-out device.
		if (StringUtils.isNotEmpty(uid) && StringUtils.isNotEmpty(token)) {
			params.add("uid", uid);
			params.add("token", token);
		}
		return params;
	}


	/**
	 * 添加设备与应用的公共参数
	 */
	public static void addBasic(YzNetParams params) {
		// The return value of getPlat is not kept, so this line adds no field.
		AccountInfoUtils.getPlat();
		String os = "android";
		String cid = AccountInfoUtils.getCid();
		String imsi = AccountInfoUtils.getImsi();
		String driverid = SystemTool.getDeviceId();
		String appversion = AccountInfoUtils.getAppversion();
		// cert is the 32-character MD5 of cid, device id, os and app version joined with no
		// separator, in that order; changing the order or any part changes the cert.
		String cert = MD5Utils.getMD5Str32byte(cid + driverid + os + appversion);
		// The MD5 text is then passed through ObfuseTableBase64.encode, and that encoded form is
		// what gets sent.
		cert = ObfuseTableBase64.encode(cert);
		// Every request carries the same fixed pkg value and os value android.
		params.add("pkg", "android.ybch");
		params.add("cid", cid);
		params.add("imei", AccountInfoUtils.getImei());
		// advertisingId is put only when the stored value is not null; an empty string would still
		// be sent.
		if (AccountInfoUtils.getAdvertID() != null) {
			params.put("advertisingId", AccountInfoUtils.getAdvertID());
		}
		params.add("model", Build.MODEL);
		params.add("device", Build.DEVICE);
		params.add("brand", Build.BRAND);
		params.add("bootloader", Build.BOOTLOADER);
		// The key is spelled manufactruer and must stay as it is for the server to read it.
		params.add("manufactruer", Build.MANUFACTURER);
		params.add("imsi", imsi);
		params.add("os", os);
		params.add("driverid", driverid);
		// The device id is also written to the log each time common fields are built.
		LogUtils.i("driverid:" + driverid);
		params.add("appversion", appversion);
		params.add("cert", cert);

		// lang comes from CountryRegionInfoUtils.getLanguageInfo(1) and is added after the rest.
		params.add("lang", CountryRegionInfoUtils.getLanguageInfo(1));
	}

	public static ObservableWrapper<RechargeOrderQueryRequest> requestRechargeOrderQuery(String orderid) {
		// Only the order id is added; the state comes back in RechargeOrderQueryRequest.
		YzNetParams params = getBasicParam();
		params.add("orderid", orderid);
		return YzNetUtils.submitRequest(HttpUrls.URL_RECHARGE_ORDER_QUERY, params, RechargeOrderQueryRequest.class);
	}

	/**
	 * 关注主播
	 *
	 * @param
	 * @return
	 */
	public static ObservableWrapper<BaseBean> likeRoom(String roomId) {
		YzNetParams params = getBasicParam();
		// String form of followRoom with the same endpoint and key; the reply is named as BaseBean
		// through submitRequest.
		params.add("roomId", roomId);
		return YzNetUtils.submitRequest(HttpUrls.URL_LIKE_ROOM, params, BaseBean.class);
	}

	/**
	 * 取消关注主播
	 *
	 * @param
	 * @return
	 */
	public static ObservableWrapper<BaseBean> unlikeRoom(String roomId) {
		YzNetParams params = getBasicParam();
		// String form of cancelFollow with the same endpoint and key.
		params.add("roomId", roomId);
		return YzNetUtils.submitRequest(HttpUrls.URL_UNLIKE_ROOM, params, BaseBean.class);
	}

	public static ObservableWrapper<RxProgressSubscriber.Progress<UploadImgEntity>> uploadPicture(String filePath, int rotation) {
		YzNetParams params = getBasicParam();
		// The rotation int is turned into text with String.valueOf, and the single file path is
		// wrapped in a one-item array under the field name img.
		params.add("rotation", String.valueOf(rotation));
		return YzNetUtils.uploadFile(HttpUrls.URL_UPLOAD_IMG, params, new String[]{filePath}, new String[]{"img"}, UploadImgEntity.class);
	}


	/**
	 * 获取坐骑仓库列表
	 *
	 * @return
	 */
	public static ObservableWrapper<RespZuojiaWarehouse> requestZuojiaWareHouseList() {
		YzNetParams params = getBasicParam();
		// Only common fields and session pair; the warehouse list is parsed into
		// RespZuojiaWarehouse.
		return YzNetUtils.submitRequest(HttpUrls.URL_ZUOJIA_WAREHOSUE, params, RespZuojiaWarehouse.class);
	}

	/**
	 * 请求热更新数据
	 *
	 * @param rechargeMd5      充值的md5
	 * @param giftMd5           礼物的md5
	 * @param motringMd5       每日任务
	 * @param giftCountMd5     礼物次数数据
	 * @param expressionMd5    表情数据
	 * @param bannerMd5        右侧广告横幅数据
	 * @param chatGiftMd5      聊天礼物
	 * @param levelMd5         等级数据
	 * @return
	 */
	public static ObservableWrapper<HotDataChecking> hotDataUpdateChecking(String rechargeMd5, String giftMd5
			, String motringMd5, String giftCountMd5, String expressionMd5, String bannerMd5, String chatGiftMd5, String levelMd5) {
		// Each stored MD5 is sent so the server can compare it with its own and flag which data
		// sets changed.
		YzNetParams params = getBasicParam();
		params.add("rechargeMd5", rechargeMd5);
		params.add("giftMd5", giftMd5);
		params.add("motringMd5", motringMd5);
		params.add("giftCountMd5", giftCountMd5);
		params.add("expressionMd5", expressionMd5);
		params.add("bannerMd5", bannerMd5);
		// The chat gift hash goes under chatgiftMd5 with a lowercase g, unlike the parameter name.
		params.add("chatgiftMd5", chatGiftMd5);
		params.add("levelMd5", levelMd5);
		return YzNetUtils.submitRequest(HttpUrls.URL_HOT_DATA_UPDATE_CHECKING, params, HotDataChecking.class);
	}

	/**
	 * 拉取充值阶梯数据
	 *
	 * @param md5
	 * @param paytype
	 * @return
	 */
	public static ObservableWrapper updateRechargeHotData(String md5, String paytype) {
		YzNetParams params = getBasicParam();
		params.add("paytype", paytype);
		// md5 is added only when non-empty, so a first fetch with no stored hash omits the key.
		if (!TextUtils.isEmpty(md5)) {
			params.add("md5", md5);
		}
		// The method returns a raw ObservableWrapper while the reply is parsed into
		// RechargeHotData.
		return YzNetUtils.submitRequest(HttpUrls.URL_HOT_DATA_RECHARGE, params, RechargeHotData.class);
	}

	public static ObservableWrapper updateHotData(String url, Class cls) {
		// Generic fetch for any hot data set: the caller supplies both the URL and the class the
		// reply is parsed into.
		YzNetParams params = getBasicParam();
		return YzNetUtils.submitRequest(url, params, cls);
	}

	/**
	 * 举报接口
	 *
	 * @param suspectid 被举报人uid
	 * @param reason    举报原因
	 * @param
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> barReport(String suspectid, String reason, String[] file) {
		YzNetParams params = getBasicParam();
		// suspectid is concatenated with an empty string, so null becomes the text null; evidence
		// files go under the field name file.
		params.add("suspectid", suspectid + "");
		params.add("reason", reason);
		return YzNetUtils.uploadFile(HttpUrls.URL_REPORT_BAR, params, file, new String[]{"file"}, BaseBean.class);

	}


	/**
	 * 获取用户配置信息
	 *
	 * @return
	 */
	public static ObservableWrapper<RespUserConfig> requestUserConfig() {
		YzNetParams params = getBasicParam();
		// Only common fields and session pair; the reply is parsed into RespUserConfig.
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_USER_CONFIG, params, RespUserConfig.class);
	}

	public static ObservableWrapper<ImIpAndPort> getImIpAndAddress() {
		// Same empty extra set; the reply names the IM server address in ImIpAndPort.
		YzNetParams params = getBasicParam();
		return YzNetUtils.submitRequest(HttpUrls.URL_GETTING_IM_IP_AND_PORT, params, ImIpAndPort.class);
	}

	/**
	 * 保存个人信息
	 *
	 * @return
	 */
	public static ObservableWrapper<EditInfoBean> updateUserInfo(String addr, String birth, String nickname, String school) {
		// All four fields are added as given; null values are handed to YzNetParams unchanged.
		YzNetParams params = getBasicParam();
		params.add("addr", addr);
		params.add("birth", birth);
		params.add("nickname", nickname);
		params.add("school", school);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_UPDATE_USER_INFO, params, EditInfoBean.class);
	}

	/**
	 * 修改昵称
	 *
	 * @return
	 */
	public static ObservableWrapper<AccountChangeBean> updateUserNickName(int uid, String nickname) {
		YzNetParams params = getBasicParam();
		// The int uid from the caller is added next to the one getBasicParam may already hold.
		params.add("uid", uid);
		params.add("nickname", nickname);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_UPDATE_USER_NICKNAME, params, AccountChangeBean.class);
	}

	/**
	 * 修改性别
	 *
	 * @return
	 */
	public static ObservableWrapper<EditInfoBean> updateUserSex(int uid, int sex) {
		YzNetParams params = getBasicParam();
		// sex goes as an int next to the caller's uid.
		params.add("uid", uid);
		params.add("sex", sex);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_UPDATE_USER_SEX, params, EditInfoBean.class);
	}

	/**
	 * 编辑页面 头像上传
	 *
	 * @param filePath
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<UploadPhotoBean>> requestEditUploadPhoto(String[] filePath) {
		YzNetParams params = getBasicParam();
		// The avatar file paths go under the field name face.
		return YzNetUtils.uploadFile(HttpUrls.URL_EDIT_UPLOAD_PHOTO, params, filePath, new String[]{"face"}, UploadPhotoBean.class);
	}

	/**
	 * 家族logo上传
	 *
	 * @param filePath
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestEditUploadPhoto_family_zone_logo(String[] filePath, int familyId, String week) {
		YzNetParams params = getBasicParam();
		// familyId goes under fid and week as text; the logo file goes under the field name file.
		params.add("fid", familyId);
		params.add("week", week);
		return YzNetUtils.uploadFile(HttpUrls.URL_EDIT_UPLOAD_FAMILY_LOGO, params, filePath, new String[]{"file"}, BaseBean.class);
	}

	/**
	 * 修改备注名称
	 *
	 * @param fid      好友uid
	 * @param markname 备注
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestZoneUpdateRemark(String fid, String markname) {
		YzNetParams params = getBasicParam();
		// Same keys as modifyRemarkName, aimed at the zone endpoint.
		params.add("fid", fid);
		params.add("markname", markname);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_UPDATE_REMARK, params, BaseBean.class);
	}

	/**
	 * 获取个人中心基础数据
	 *
	 * @return
	 */
	public static ObservableWrapper<MyZoneHamePageDataEntity> requestMyZoneHomePageData() {
		YzNetParams params = getBasicParam();
		// Uses the overload with the URL, true, true before params.
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_MY_ZONE_HOME_PAGE_DATA, true, true, params, MyZoneHamePageDataEntity.class);
	}


	/**
	 * 上传图片
	 *
	 * @param filePath 图片路径
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<ZoneUpLoadPicEntity>> zoneUploadImag(String[] filePath) {
		YzNetParams params = getBasicParam();
		// Photo paths go under the field name file; the reply is a progress wrapper around
		// ZoneUpLoadPicEntity.
		return YzNetUtils.uploadFile(HttpUrls.URL_ZONE_UPLOAD_PHOTO, params, filePath, new String[]{"file"}, ZoneUpLoadPicEntity.class);
	}

	/**
	 * 获取stream地址
	 *
	 * @param roomid     房间ID
	 * @param livingType 直播
	 * @param vdoid      房间KEY
	 * @return
	 */
	public static ObservableWrapper<RespRoomPlayUrl> getRoomPlayUrl(int roomid, int livingType, String vdoid) {
		YzNetParams params = getBasicParam();
		// Keys differ from join and exit: the room id goes under roomId and the vdoid under
		// roomKey.
		params.add("roomId", roomid);
		params.add("livingType", livingType);
		params.add("roomKey", vdoid);
		// The stored city code is read at call time and added as an int.
		int cityCode = AccountInfoUtils.getCurrentCityCode();
		params.add("cityCode", cityCode);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_BAR_SOCK_ADDR, params, RespRoomPlayUrl.class);
	}


	/**
	 * 登出
	 *
	 * @return
	 */
	public static ObservableWrapper<BaseBean> exitYz() {
		YzNetParams params = getBasicParam();
		// Only common fields and session pair, so the server can end the session in the stored
		// token.
		return YzNetUtils.submitRequest(HttpUrls.URL_EXIT, params, BaseBean.class);
	}

	/**
	 * 获取礼物数据
	 *
	 * @param userid
	 * @return
	 */
	public static ObservableWrapper<ZoneGiftListEntity> getZoneGiftList(String userid) {
		YzNetParams params = getBasicParam();
		// Adds userid, then uses the overload with a leading 1 and flags true, true.
		params.add("userid", userid);
		return YzNetUtils.submitRequest(1, HttpUrls.URL_ZONE_GET_GIFT_LIST, true, true, params, ZoneGiftListEntity.class);
	}

	/**
	 * 设置封面接口
	 *
	 * @param resourceKey 封面地址
	 * @return
	 */
	public static ObservableWrapper<BaseBean> zoneSettingHeader(String resourceKey) {
		YzNetParams params = getBasicParam();
		// The resource key is sent under resource.
		params.add("resource", resourceKey);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_SET_HEADER_IMAG, params, BaseBean.class);
	}


	/**
	 * 删除个人空间照片
	 *
	 * @param resource 完整图片地址
	 * @return
	 */
	public static ObservableWrapper<BaseBean> zoneDeletePhoto(String resource) {
		YzNetParams params = getBasicParam();
		// The full image address goes under resource; the call uses the leading 1 overload.
		params.add("resource", resource);
		return YzNetUtils.submitRequest(1, HttpUrls.URL_ZONE_DELETE_IMAGE, params, BaseBean.class);
	}

	/**
	 * 标注与取消标注黑名单接口
	 *
	 * @param fid         好友uid
	 * @param enableBlack true 设置为黑名单 false 取消设置为黑名单
	 * @return
	 */
	public static ObservableWrapper<RespCancelDefriend> blackOperation(String fid, boolean enableBlack) {
		YzNetParams params = getBasicParam();
		params.add("fid", fid);
		// The URL starts as the mark endpoint and switches to the unmark endpoint only when
		// enableBlack is false; both share the fid key and result class.
		String url = HttpUrls.URL_ZONE_MARK_BLACK_FRIEND;
		if (!enableBlack) {
			url = HttpUrls.URL_ZONE_CANCEL_MARK_BLACK_FRIEND;
		}
		return YzNetUtils.submitRequest(url, params, RespCancelDefriend.class);
	}

	/**
	 * 删除好友
	 *
	 * @param uid
	 * @param fid
	 * @return
	 */
	public static ObservableWrapper<BaseBean> deleteFriend(String uid, String fid) {
		YzNetParams params = getBasicParam();
		// Puts the caller's uid alongside the one getBasicParam may have added.
		params.put("uid", uid);
		params.put("fid", fid);
		return YzNetUtils.submitRequest(HttpUrls.URL_DELETE_FRIEND, params, BaseBean.class);
	}


	/**
	 * 请求首页的房间数据
	 */
	public static ObservableWrapper requestHomepageHouseByType(boolean cache, String cityCode, int page, int pageSize, int type, String dataKey) {
		YzNetParams params = getBasicParam();
		// page, pageSize and type are turned into text before being put; dataKey is put as given.
		params.put("cityCode", cityCode);
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
		params.put("type", type + "");
		params.put("dataKey", dataKey);
		// With cache false the plain form is used; with cache true the overload with a leading 1
		// and flags true, true is used.
		return cache == false ? YzNetUtils.submitRequest(HttpUrls.REQUEST_HOUSE_LIST_BY_TYPE, params, HomePageRoomDataBean.class)
				: YzNetUtils.submitRequest(1, HttpUrls.REQUEST_HOUSE_LIST_BY_TYPE, true, true, params, HomePageRoomDataBean.class);
	}

	/**
	 * 拉去附近的人
	 *
	 * @param cache
	 * @param sex
	 * @param pageSize
	 * @param uid
	 * @param cityCode
	 * @param page
	 * @param location
	 * @param dataKey
	 * @return
	 */
	public static ObservableWrapper requestNearByUserList(boolean cache, int sex, int pageSize, String uid, String cityCode, int page, String location, String dataKey) {
		YzNetParams params = getBasicParam();
		// The caller's uid goes in alongside the stored one getBasicParam may already hold.
		params.add("uid", uid);
		params.add("cityCode", cityCode);
		params.add("page", page);
		params.add("location", location);
		params.add("dataKey", dataKey);
		params.add("pageSize", pageSize);
		params.add("sex", sex);
		// Chooses between plain and cached forms the same way as requestHomepageHouseByType, with
		// the nearby endpoint and HomePageRoomDataBean.
		return cache == false ? YzNetUtils.submitRequest(HttpUrls.URL_NEAR_BY, params, HomePageRoomDataBean.class)
				: YzNetUtils.submitRequest(1, HttpUrls.URL_NEAR_BY, true, true, params, HomePageRoomDataBean.class);
	}

	public static ObservableWrapper<TaskEntity> getRoomTaskList() {
		// Only common fields and session pair; tasks are parsed into TaskEntity.
		YzNetParams params = getBasicParam();

		return YzNetUtils.submitRequest(HttpUrls.GET_ROOM_TASK, params, TaskEntity.class);

	}


	/**
	 * 请求分享信息
	 *
	 * @param tid
	 * @return
	 */
	public static ObservableWrapper<ShareEntity> getShareContent(int tid) {
		YzNetParams params = getBasicParam();
		// The share content, prize and done calls all send one tid, so the same task id ties the
		// three together.
		params.add("tid", tid);
		return YzNetUtils.submitRequest(HttpUrls.GET_Share_Content, params, ShareEntity.class);
	}

	public static ObservableWrapper<AccountChangeBean> getSharePrize(int tid) {
		YzNetParams params = getBasicParam();
		// Same tid key as getShareContent; the prize reply is parsed into AccountChangeBean.
		params.add("tid", tid);
		return YzNetUtils.submitRequest(HttpUrls.GET_Share_Prize, params, AccountChangeBean.class);
	}

	public static ObservableWrapper<BaseBean> doneShare(int tid) {
		YzNetParams params = getBasicParam();
		// Reports the finished share for the tid with a status-only reply.
		params.add("tid", tid);
		return YzNetUtils.submitRequest(HttpUrls.DONE_Share, params, BaseBean.class);
	}

	/**
	 * 获取礼物动态
	 *
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public static ObservableWrapper<GiftNewsBean> getGiftNewsRecord(int page, int pageSize) {
		YzNetParams params = getBasicParam();
		// page and pageSize are turned into text; pageSize goes under pagesize in lowercase.
		params.add("page", page + "");
		params.add("pagesize", pageSize + "");
		return YzNetUtils.submitRequest(HttpUrls.URL_GIFT_NEWS_RECORD, params, GiftNewsBean.class);
	}

	/**
	 * 获取好友申请列表（新的朋友）
	 *
	 * @param page
	 * @param
	 * @return
	 */
	public static ObservableWrapper<RespFriendApplyList> getFriendApplyList(int page) {
		YzNetParams params = getBasicParam();
		// page is concatenated to text before add.
		params.add("page", page + "");
		return YzNetUtils.submitRequest(HttpUrls.URL_FRIEND_APPLY, params, RespFriendApplyList.class);
	}

	/**
	 * 删除一条申请好友记录
	 *
	 * @param fid
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestFriendApplyListDeleteItem(String fid) {
		YzNetParams params = getBasicParam();
		// fid names the request to remove.
		params.add("fid", fid);
		return YzNetUtils.submitRequest(HttpUrls.URL_DELETE_FRIEND_APPLY, params, BaseBean.class);
	}

	/**
	 * 获取送给斋友礼物列表
	 *
	 * @param
	 * @return
	 */
	public static ObservableWrapper<RespZhaiyouApplyGiftIdBean> getFriendApplyGiftList(String fid) {
		YzNetParams params = getBasicParam();
		// Adds the current uid explicitly alongside fid, in addition to any uid getBasicParam
		// holds.
		params.add("uid", AccountInfoUtils.getCurrentUid());
		params.add("fid", fid);
		return YzNetUtils.submitRequest(HttpUrls.URL_FRIEND_APPLY_GIFT_LIST, params, RespZhaiyouApplyGiftIdBean.class);
	}

	/**
	 * 进入充值记录标记
	 *
	 * @return
	 */
	public static ObservableWrapper<BaseBean> enterBuyDiamondRecord() {
		YzNetParams params = getBasicParam();
		// Only common fields; the reply is status only.
		return YzNetUtils.submitRequest(HttpUrls.URL_ENTER_RECHARGE_RECORD, params, BaseBean.class);
	}

	/**
	 * 邀请债券兑换钻石
	 *
	 * @param uid
	 * @param diamondNum
	 * @return
	 */
	public static ObservableWrapper<AccountChangeBean> bondsExchangeDiamond(int uid, int diamondNum) {
		YzNetParams params = getBasicParam();
		// uid and the diamond count go as ints under uid and diamond.
		params.add("uid", uid);
		params.add("diamond", diamondNum);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZHAIQUAN_EXCHANGE_DIAMOND, params, AccountChangeBean.class);
	}

	/**
	 * 获取守护榜列表
	 *
	 * @param user
	 * @return
	 */
	public static ObservableWrapper<OnLineRankListBean> getProtectedRankList(String user, int page, int type) {
		YzNetParams params = getBasicParam();
		// user, page and type are sent as given; the reply is parsed into OnLineRankListBean.
		params.add("user", user);
		params.add("page", page);
		params.add("type", type);
		return YzNetUtils.submitRequest(HttpUrls.URL_RANK_PROTECT, params, OnLineRankListBean.class);
	}

	/**
	 * 获取热度榜列表
	 *
	 * @return
	 */
	public static ObservableWrapper<HeatRankListBean> getHeatRankList(String roomid) {
		YzNetParams params = getBasicParam();
		// roomid is a String here, sent under roomid.
		params.add("roomid", roomid);
		return YzNetUtils.submitRequest(HttpUrls.URL_RANK_HEAT_DEGREE, params, HeatRankListBean.class);
	}

	/**
	 * 获取通讯录列表关注的房间
	 *
	 * @param fid
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public static ObservableWrapper<HomePageRoomDataBean> getCareRoomList(boolean isCahce, String fid, int pageIndex, int pageSize) {
		YzNetParams params = getBasicParam();
		params.add("fid", fid);
		params.add("page", pageIndex);
		// pageSize goes under the uppercase key PAGE_SIZE.
		params.add("PAGE_SIZE", pageSize);
		// Picks the plain form when isCahce is false and the cached overload with leading 1 and
		// flags true, true otherwise.
		return isCahce == false ? YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_CARE_ROOM_LIST, params, HomePageRoomDataBean.class)
				: YzNetUtils.submitRequest(1, HttpUrls.URL_ZONE_GET_CARE_ROOM_LIST, true, true, params, HomePageRoomDataBean.class);
	}

	/**
	 * 获取首页轮播数据
	 *
	 * @return
	 */
	public static ObservableWrapper<LoopBroadcastBean> getSyncLoopBroadCast() {
		YzNetParams params = getBasicParam();
		// Only common fields; the banner data comes back in LoopBroadcastBean.
		return YzNetUtils.submitRequest(HttpUrls.URL_SYNC_LOOP_BROADCAST, params, LoopBroadcastBean.class);
	}

	/**
	 * 获取昨日魅力值排行榜
	 *
	 * @return
	 */
	public static ObservableWrapper<OnLineRankListBean> getCharmYesterdayRankList() {
		YzNetParams params = getBasicParam();
		// Only common fields; the yesterday charm list uses OnLineRankListBean.
		return YzNetUtils.submitRequest(HttpUrls.URL_CHARM_LIST_YESTERDAY, params, OnLineRankListBean.class);
	}

	/**
	 * 请求获取在线时长等级和排行榜
	 *
	 * @param
	 * @return
	 */
	public static ObservableWrapper<OnLineLevelRankEntity> getOnLineTimeLevelAndRankList(String uid, int page) {
		YzNetParams params = getBasicParam();
		// uid and page are added as given.
		params.add("uid", uid);
		params.add("page", page);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_ONLINE_TIME_LEVEL_AND_RANK_LIST, params, OnLineLevelRankEntity.class);
	}

	/**
	 * 请求获取在线时长my rank 接口
	 *
	 * @param
	 * @return
	 */
	public static ObservableWrapper<MyOnLineRankEntity> getOnLineTimeMyRankList(String uid) {
		YzNetParams params = getBasicParam();
		// uid is the one extra field.
		params.add("uid", uid);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_ONLINE_TIME_RANK_LIST, params, MyOnLineRankEntity.class);
	}


	/**
	 * 获取推荐主播列表接口
	 *
	 * @return
	 */
	public static ObservableWrapper<GetReconmmendAnchorList> getReconmmendAnchorList() {
		YzNetParams params = getBasicParam();
		// Only common fields; the list comes back in GetReconmmendAnchorList.
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_RECONMMEND_ANCHOR, params, GetReconmmendAnchorList.class);
	}

	/**
	 * 关注主播接口
	 *
	 * @return
	 */
	public static ObservableWrapper<BaseBean> mutileCareAboutAnchor(String uid, String uids) {
		YzNetParams params = getBasicParam();
		params.add("uid", uid);
		// uids is one pre-built string of the anchors to follow, sent unchanged.
		params.add("uids", uids);
		return YzNetUtils.submitRequest(HttpUrls.URL_MUTILE_CARE_ANCHOR, params, BaseBean.class);
	}

	public static ObservableWrapper<AdvertisePicEntity> getAdvertisePic(String splashMd5) {
		YzNetParams params = getBasicParam();
		// splashMd5 is the stored hash of the splash image, sent so the server can compare it.
		params.add("splashMd5", splashMd5);
		return YzNetUtils.submitRequest(HttpUrls.URL_ADVERTISE_PIC, params, AdvertisePicEntity.class);
	}


	/**
	 * 获取家族信息
	 *
	 * @param familyID 家族id
	 * @param week     时间
	 * @param cache    是否缓存
	 */
	public static ObservableWrapper<FamilyDetailEntity> getFamilyDetail(String familyID, String week, boolean cache) {
		YzNetParams params = getBasicParam();
		params.add("fid", familyID);
		params.add("week", week);
		// Uses the overload with URL, true and the caller's cache flag.
		return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_DETAIL_PAGE, true, cache, params, FamilyDetailEntity.class);
	}

	/**
	 * 获取护卫列表
	 *
	 * @param page
	 * @param uid
	 * @return
	 */
	public static ObservableWrapper<GuardDataListEntity> getGuardList(int page, String uid) {
		YzNetParams params = getBasicParam();
		// The uid parameter goes under the key fid.
		params.add("fid", uid);
		params.add("page", page);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_GURADS_LIST, params, GuardDataListEntity.class);
	}

	/**
	 * @param optype     操作类型
	 * @param network    网络状态
	 * @param servercode 服务器的错误码
	 * @param ret        服务器的返回码
	 * @param costtime   响应服务器的耗时
	 * @param signtype   三方平台的帐号类型 , 注册,登录时用
	 * @param log        附带的错误描述信息
	 */
	public static ObservableWrapper<BaseBean> sendStatistics(int optype, int network, int servercode, int ret, long costtime, int signtype, String log) {
		YzNetParams params = getBasicParam();
		// version and a formatted current time are added on top of the common fields.
		params.add("version", AccountInfoUtils.getAppversion());
		params.add("time", DateUtils.simpleFormatDateTime(System.currentTimeMillis()));
		params.add("optype", optype);
		params.add("network", network);
		// servercode is sent only when non-zero, so 0 means no server error code.
		if (servercode != 0) {
			params.add("servercode", servercode);
		}
		params.add("ret", ret);
		params.add("costtime", costtime);
		// signtype is sent only when not -1, so -1 means no third-party account type applies.
		if (signtype != -1) {
			params.add("signtype", signtype);
		}
		// log is sent only when non-empty.
		if (!TextUtils.isEmpty(log)) {
			params.add("log", log);
		}
		return YzNetUtils.submitRequest(HttpUrls.URL_STATTISTICS, params, BaseBean.class);
	}


	//////////////////////////////////////////////////////////////空间相关
	/**
	 * 获取空间粉丝，关注列表
	 *
	 * @param userID
	 * @param pageIndex
	 * @return
	 */
	public static ObservableWrapper<ZoneGetFenSiListEntity> getZoneFenSiList(String userID, int pageIndex) {
		YzNetParams params = getBasicParam();
		// userID goes under the lowercase key userid.
		params.add("userid", userID);
		params.add("page", pageIndex);
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_FENSI_LIST, params, ZoneGetFenSiListEntity.class);
	}


	/**
	 * 获取其他界面个人中心右侧信息
	 *
	 * @return
	 */
	public static ObservableWrapper<OtherZoneHamePageDataEntity> requestOtherZoneHomePageData(String fid) {
		YzNetParams params = getBasicParam();
		params.add("fid", fid);
		// Uses the URL, true, true overload.
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_OTHER_ZONE_HOME_PAGE_DATA, true, true, params, OtherZoneHamePageDataEntity.class);
	}

	/**
	 * 拉取周星榜列表
	 *
	 * @return
	 */
	public static ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean cache) {
		YzNetParams params = getBasicParam();
		// The week star list takes the caller's cache flag through the same overload.
		return YzNetUtils.submitRequest(HttpUrls.URL_RANK_LIST_WEEK_STAR, true, cache, params, WeekStarRankListBean.class);
	}


	/**
	 * 热修复，拉取patch配置列表
	 *
	 * @return
	 */
	public static ObservableWrapper<HotFixBean> checkHotFixPatch() {
		YzNetParams params = getBasicParam();
		// Only common fields; the patch list comes back in HotFixBean.
		return YzNetUtils.submitRequest(HttpUrls.URL_CHECK_HOT_FIX_PATCH, params, HotFixBean.class);
	}

	/**
	 * 拉取可用服务器列表
	 *
	 * @return
	 */
	public static ObservableWrapper<AvailableServerBean> getAvailableServer() {
		YzNetParams params = getBasicParam();
		// Only common fields; the server list is parsed into AvailableServerBean.
		return YzNetUtils.submitRequest(HttpUrls.URL_UPDATE_SERVER, params, AvailableServerBean.class);
	}

	/**
	 * 点赞接口
	 *
	 * @param roomId 房间id
	 * @return
	 */
	public static ObservableWrapper<RespSendLike> sendLike(int roomId) {
		YzNetParams params = getBasicParam();
		// The room id goes under lowercase roomid.
		params.add("roomid", roomId);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEND_LIKE, params, RespSendLike.class);
	}

	/**
	 * 请求用户称号列表
	 *
	 * @return
	 */
	public static ObservableWrapper<ZoneHonorNameEntity> getZoneHonorNameList() {
		YzNetParams params = getBasicParam();
		// Only common fields; titles come back in ZoneHonorNameEntity.
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_ZONE_HONOR_TITLE, params, ZoneHonorNameEntity.class);
	}

	/**
	 * 请求更换用户称号
	 *
	 * @param priority 称号
	 * @return ObservableWrapper<BaseBean>
	 */
	public static ObservableWrapper<BaseBean> changeZoneTitles(String priority) {
		YzNetParams params = getBasicParam();
		// priority names the chosen title and is sent as given.
		params.add("priority", priority);
		return YzNetUtils.submitBaseRequest(HttpUrls.URL_CHANGE_ZONE_TITLES, params);
	}

	/**
	 * 获取认证列表
	 *
	 * @return
	 */
	public static ObservableWrapper<VerifyBean> requestGetUserAuths() {
		YzNetParams params = getBasicParam();
		// Only common fields and session pair.
		return YzNetUtils.submitRequest(HttpUrls.URL_USER_VERIFY, params, VerifyBean.class);
	}

	/**
	 * 获取验证码
	 *
	 * @param phone
	 * @return
	 */
	public static ObservableWrapper<VerifyMobileCodeBean> requestGetBindMobileSms(String phone) {
		YzNetParams params = getBasicParam();
		// Only the phone is added to request a bind code.
		params.add("phone", phone);
		return YzNetUtils.submitRequest(HttpUrls.URL_BIND_CODE, params, VerifyMobileCodeBean.class);
	}

	/**
	 * 验证提交
	 *
	 * @param phone
	 * @param pwd
	 * @param captcha
	 * @return
	 */
	public static ObservableWrapper<VerifyMobileBindBean> requestGetBindMobileFinish(String phone, String pwd, String captcha) {
		YzNetParams params = getBasicParam();
		params.add("phone", phone);
		params.add("pwd", pwd);
		// captcha is the code from requestGetBindMobileSms for the same phone.
		params.add("captcha", captcha);
		return YzNetUtils.submitRequest(HttpUrls.URL_BIND_finish, params, VerifyMobileBindBean.class);
	}

	/**
	 * 证件类型&证件照上传
	 */

	/**
	 * 检测证件类型的审核状态
	 *
	 * @param type
	 * @return
	 */
	public static ObservableWrapper<BaseBean> requestCheckDataFormat(String type, String idnumber) {
		YzNetParams params = getBasicParam();
		// type and idnumber are sent as given.
		params.add("type", type);
		params.add("idnumber", idnumber);
		return YzNetUtils.submitRequest(HttpUrls.URL_IDENTITY_CHECKTYPE, params, BaseBean.class);
	}

	/**
	 * 提交证件照
	 *
	 * @param type            证件类型
	 * @param idnumber        证件
	 * @param photoFilePaths  照片
	 * @param isuploadhead    是否同时上传头像
	 * @return ObservableWrapper<BaseBean>
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestIdentityAuth(String type, String idnumber, String[] photoFilePaths, boolean isuploadhead) {
		YzNetParams params = getBasicParam();
		params.add("type", type);
		params.add("idnumber", idnumber);
		// With isuploadhead true the field names gain a leading face entry, giving four names
		// instead of three next to photoFilePaths.
		return isuploadhead ?
				YzNetUtils.uploadFile(HttpUrls.URL_IDENTITYAUTH, params, photoFilePaths, new String[]{"face", "idone", "idtwo", "idthree"}, BaseBean.class) :
				YzNetUtils.uploadFile(HttpUrls.URL_IDENTITYAUTH, params, photoFilePaths, new String[]{"idone", "idtwo", "idthree"}, BaseBean.class);
	}

	public static ObservableWrapper<BaseBean> requestCheckAuthState() {
		// Only common fields and session pair.
		YzNetParams params = getBasicParam();
		return YzNetUtils.submitRequest(HttpUrls.URL_CHECKAUTHSTATE, params, BaseBean.class);
	}

	/**
	 * 空间上传视频
	 *
	 * @param videoImage 视频封面
	 * @param videoPath  视频文件
	 * @param videLength
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> upLoadZoneVideo(String videoImage, String videoPath, long videLength) {
		YzNetParams params = getBasicParam();
		// The long length goes under mediaSize.
		params.add("mediaSize", videLength);
		// The video path comes first under media and the cover image second under mediaImg, the
		// reverse of the parameter order.
		return YzNetUtils.uploadFile(HttpUrls.URL_ZONE_UPLOAD_VIDE, params, new String[]{videoPath, videoImage}, new String[]{"media", "mediaImg"}, RespVideoUpLoadEntity.class);
	}

	/**
	 * 获取空间视频音频
	 *
	 * @return
	 */
	public static ObservableWrapper<RespVideoAudioEntity> getZoneVideoAndAudio(String fid) {
		YzNetParams params = getBasicParam();
		params.add("fid", fid);
		// Uses the URL, true, true overload.
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_ZONE_VIDEO_AUDIO, true, true, params, RespVideoAudioEntity.class);
	}

	/**
	 * 空间删除音频和视频
	 *
	 * @param mid
	 * @return
	 */
	public static ObservableWrapper<BaseBean> deleteMediaData(String mid) {
		YzNetParams params = getBasicParam();
		// mid names the media item to delete.
		params.add("mid", mid);
		return YzNetUtils.submitRequest(HttpUrls.URL_DELETE_MEDIA_DATA, params, BaseBean.class);
	}

	/**
	 * 空间上传音频
	 *
	 * @param faceImgPath
	 * @param videLength
	 * @return
	 */
	public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestUpLoadZoneAudio(String faceImgPath, long videLength) {
		YzNetParams params = getBasicParam();
		// The single path goes under media with its length under mediaSize.
		params.add("mediaSize", videLength);
		return YzNetUtils.uploadFile(HttpUrls.URL_UPLOAD_VOICE, params, new String[]{faceImgPath}, new String[]{"media"}, BaseBean.class);
	}

	/**
	 * 获取个人空间额外数据
	 *
	 * @return
	 */
	public static ObservableWrapper<RespZonePersonalInfoEntity> getZoneExtraPersonalData(String fid) {
		YzNetParams params = getBasicParam();
		params.add("fid", fid);
		// Uses the URL, true, true overload.
		return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_EXTRA_DATA, true, true, params, RespZonePersonalInfoEntity.class);
	}


	/**
	 * 更新空间设置数据
	 *
	 * @return
	 */
	public static ObservableWrapper<BaseBean> updateZoneUserInfo(String uid, String signStr, int height, int weight, String educationStr, String salaryStr, ZoneInfoEditFragment.EditType editType) {
		YzNetParams params = getBasicParam();
		// uid is always added; the switch then adds only the one field that editType names.
		params.add("uid", uid);
		// e.g. TypeHeight with height 175 sends just height 175; a type with no case sends only
		// uid, and a null editType throws NullPointerException.
		switch (editType) {
			case TypeSign:
				params.add("sign", signStr);
				break;
			case TypeHeight:
				params.add("height", height);
				break;
			case TypeWeight:
				params.add("weight", weight);
				break;
			case TypeSchool:
				params.add("school", educationStr);
				break;
			case TypeSalary:
				params.add("salary", salaryStr);
				break;
			default:
				break;
		}
		return YzNetUtils.submitRequest(HttpUrls.URL_UPADTE_USER_ZONE_INFO, params, BaseBean.class);
	}


	//////////////////////////////////////////////////////////////空间相关 結束

	/**
	 * 发送钻石红包
	 *
	 * @param roomid
	 * @param title
	 * @param num
	 * @param diamond
	 * @param type
	 * @return
	 */
	public static ObservableWrapper<RespSendDiamondHongbao> requestSendRedPacket(long roomid, String title, int num, int diamond, int type) {
		YzNetParams params = getBasicParam();
		// roomid is a long; title, num, diamond and type are added as given.
		params.add("roomid", roomid);
		params.add("title", title);
		params.add("num", num);
		params.add("diamond", diamond);
		params.add("type", type);
		return YzNetUtils.submitRequest(HttpUrls.URL_SEND_RED_PACKET, params, RespSendDiamondHongbao.class);
	}

	/**
	 * 获取钻石红包
	 *
	 * @return
	 */
	public static ObservableWrapper<RespRedPacket> requestGetRedPacket(long roomid, String key) {
		YzNetParams params = getBasicParam();
		// key identifies the packet to claim.
		params.add("roomid", roomid);
		params.add("key", key);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_RED_PACKET, params, RespRedPacket.class);
	}

	/**
	 * 拉取钻石红包房间配置
	 *
	 * @return
	 */
	public static ObservableWrapper<RespHongbaoConfig> requestRedPacketConfig() {
		YzNetParams params = getBasicParam();
		// Only common fields; the config comes back in RespHongbaoConfig.
		return YzNetUtils.submitRequest(HttpUrls.URL_RED_PACKET_CONFIG, params, RespHongbaoConfig.class);
	}

	/**
	 * 请求我的信息页
	 *
	 * @return
	 */
	public static ObservableWrapper<RespMinePageBean> requestMyInfoPageData() {
		YzNetParams params = getBasicParam();
		// Only common fields and session pair.
		return YzNetUtils.submitRequest(HttpUrls.URL_MY_IINFO_PAGE, params, RespMinePageBean.class);
	}

	/**
	 * 获取钻石红包详情
	 *
	 * @param key
	 * @return
	 */
	public static ObservableWrapper<RespHongbaoDetailList> requestRedPacketDetailList(String key) {
		YzNetParams params = getBasicParam();
		// The same packet key as requestGetRedPacket selects which details come back.
		params.add("key", key);
		return YzNetUtils.submitRequest(HttpUrls.URL_RED_PACKET_DETAIL_LIST, params, RespHongbaoDetailList.class);
	}

	public static ObservableWrapper<RespSingleLiveBean> getSingleLiveDataByType(int page, int pageSize, int singleLiveType, int type, int filterSex) {
		// singleLiveType goes under category; page, pageSize, type and filterSex keep their names.
		YzNetParams params = getBasicParam();
		params.add("page", page);
		params.add("pageSize", pageSize);
		params.add("category", singleLiveType);
		params.add("type", type);
		params.add("filterSex", filterSex);
		// Uses the URL, true, true overload.
		return YzNetUtils.submitRequest(HttpUrls.URL_SINGLEA_LIVE_GET_DATA_BY_TYPE, true, true, params, RespSingleLiveBean.class);
	}

	public static ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSettingData(long userid) {
		// userid is a long sent as given.
		YzNetParams params = getBasicParam();
		params.add("userid", userid);
		return YzNetUtils.submitRequest(HttpUrls.URL_GET_SINGLE_LIVE_SUER_SETTING_DATA, params, RespSingleLiveSettingBean.class);
	}

	/**
	 * 设置单人直播配置
	 *
	 * @return
	 */
	public static ObservableWrapper<BaseBean> setSingleLiveConfig(int audioSwitch, int videoSwitch, int audioPrice, int
			videoPrice, int defaultType) {
		YzNetParams params = getBasicParam();
		// Each switch and price goes as an int under its own name.
		params.add("audioSwitch", audioSwitch);
		params.add("videoSwitch", videoSwitch);
		params.add("audioPrice", audioPrice);
		params.add("videoPrice", videoPrice);
		params.add("defaultType", defaultType);
		return YzNetUtils.submitRequest(HttpUrls.URL_SET_SINGLE_LIVE_CONFIG, params, BaseBean.class);
	}


	/**
	 * 单人直播申请官聘 检测官聘
	 *
	 * @param singlLiveType
	 * @return
	 */
	public static ObservableWrapper<RespOfficialVerifyBean> checkOfficialCheck(int singlLiveType) {
		YzNetParams params = getBasicParam();
		// singlLiveType goes under category.
		params.add("category", singlLiveType);
		return YzNetUtils.submitRequest(HttpUrls.URL_APPLY_OFFICIAL_AUTH, params, RespOfficialVerifyBean.class);
	}

	/**
	 * 主动挂断
	 *
	 * @param fromUid  主叫
	 * @param toUid    被叫
	 * @param category 类型
	 * @return
	 */
	public static ObservableWrapper<BaseBean> endCall(long fromUid, long toUid, int category) {
		YzNetParams params = getBasicParam();
		// Same call fields as requestCallConsume; preId again comes from CallHelper at call time.
		params.add("fromUid", fromUid);
		params.add("toUid", toUid);
		params.add("category", category);
		params.add("preId", CallHelper.getInstance().getPreId());
		return YzNetUtils.submitRequest(HttpUrls.URL_END_CALL, params, BaseBean.class);
	}

	/**
	 * 接听来电请求接口
	 *
	 * @param preId 预订单id
	 * @return
	 */
	public static ObservableWrapper<BaseBean> answerCall(int preId) {
		YzNetParams params = getBasicParam();
		// Here the caller supplies preId directly, rather than it being read from CallHelper.
		params.add("preId", preId);
		return YzNetUtils.submitRequest(HttpUrls.URL_ANSWER_CALL, params, BaseBean.class);
	}

	/**
	 * 主动呼叫请求接口
	 *
	 * @return
	 */
	public static ObservableWrapper<RespPreOrderBean> pre_ordrder(long fromUid, long toUid, int category) {
		YzNetParams params = getBasicParam();
		// Sends caller, callee and category with no preId; the reply RespPreOrderBean carries the
		// new order.
		params.add("fromUid", fromUid);
		params.add("toUid", toUid);
		params.add("category", category);
		return YzNetUtils.submitRequest(HttpUrls.URL_PRE_ORDRDER, params, RespPreOrderBean.class);
	}

	/**
	 * 查询呼叫订单
	 *
	 * @return
	 */
	public static ObservableWrapper<BaseBean> query_ordrder(int preid) {
		YzNetParams params = getBasicParam();
		// preid goes under preId with a capital I.
		params.add("preId", preid);
		return YzNetUtils.submitRequest(HttpUrls.URL_QUERY_ORDRDER, params, BaseBean.class);
	}

	/**
	 * 礼物接口
	 *
	 * @param fid
	 * @param gid
	 * @param num
	 * @param md5
	 * @return
	 */
	public static ObservableWrapper<RespSendGiftNum> requestSendGiftNum(long fid, int gid, int num, String md5) {
		YzNetParams params = getBasicParam();
		// Adds fid, gid, num and md5 as given; the reply is parsed into RespSendGiftNum.
		params.add("fid", fid);
		params.add("gid", gid);
		params.add("num", num);
		params.add("md5", md5);
		return YzNetUtils.submitRequest(HttpUrls.URL_GIFT_SEND_NUMBER, params, RespSendGiftNum.class);
	}

	public static ObservableWrapper<BaseBean> requestBindAccount(String pwd) {
		// Only the password is added.
		YzNetParams params = getBasicParam();
		params.add("pwd", pwd);
		return YzNetUtils.submitRequest(HttpUrls.URL_BINDINGACCOUNT, params, BaseBean.class);
	}



	/**
	 * 房间内系统活动
	 * @param roomId
	 * @return
	 */
	public static ObservableWrapper<RespRoomActivities> requestRoomActivities(long roomId) {
		YzNetParams params = getBasicParam();
		// roomId is a long sent under roomId.
		params.add("roomId", roomId);
		return YzNetUtils.submitRequest(HttpUrls.URL_ROOM_ACTIVITIES, params, RespRoomActivities.class);
	}


	// ###########################################################################################################

	// 网络接口统计 无数据回传

	// ###########################################################################################################

	/**
	 * 上传 第三方 日志 统计
	 */
	public static ObservableWrapper<BaseBean> requestThirdNormalLog(Context context, int operationType, String extraProblemDes) {
		// Starts from getBasicParam, so common fields and the session pair are already present
		// before the log fields are put.
		YzNetParams params = getBasicParam();
		String uid = AccountInfoUtils.getCurrentUid();
		if (StringUtils.isNotEmpty(uid)) {
			params.put("uid", uid);
		}
		params.put("model", android.os.Build.MODEL);
		params.put("version", AccountInfoUtils.getAppversion());
		params.put("net", SystemTool.transNetWorkToString(SystemTool.getNetWorkType(context)));
		params.put("osversion", SystemTool.getSystemVersion());
		params.put("resolution", ScreenUtils.getScreenWidth(context) + "*" + ScreenUtils.getScreenHeight(context));
		// operationType and the problem text go under type and desc.
		params.put("type", operationType);
		params.put("desc", extraProblemDes);
		// addBasic runs again on the set that getBasicParam already filled.
		addBasic(params);
		return YzNetUtils.submitRequest(HttpUrls.URL_THIRD_NORMAL_LOG, params, BaseBean.class);
	}


	public static ObservableWrapper<BaseBean> requestSendFCMToken(String fcmToken) {
		YzNetParams params = getBasicParam();
		// The push token goes under fcmtoken.
		params.put("fcmtoken", fcmToken);
		return YzNetUtils.submitRequest(HttpUrls.URL_SENF_FCM_TOKEN, params, BaseBean.class);

	}
}
