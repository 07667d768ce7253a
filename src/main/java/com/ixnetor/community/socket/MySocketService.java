/*
 * Android service that runs the app's IM socket session and a separate EMClient chat login. Static
 * entry points wrap each request in an Intent, and onStartCommand turns it into work: an address
 * lookup thread, the current room fields, or a queued packet. When the socket connects, an auth
 * packet (cid 1000) goes out first. A successful 1000 reply starts the room registration loop and
 * queued sending. Other incoming packets move to the main thread, where room packets are filtered
 * by the stored roomId and the rest go to PushHelper and are acknowledged.
 */
package com.ixnetor.community.socket;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.NetRespConstants;
import com.ixnetor.community.entity.base.BaseImBean;
import com.ixnetor.community.entity.im.SocketPacketBean;
import com.ixnetor.community.entity.im.room.RoomPacket;
import com.ixnetor.community.entity.net.ImIpAndPort;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.helper.ImLoginState;
import com.ixnetor.community.helper.PushHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.BusinessHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseSocketService for the socket, the named send queues and the sending runnable; this
 * subclass decides what to send on connect and how each received cid is routed.
 */
public class MySocketService extends BaseSocketService {

    /**
     * Each action string must match a case in onStartCommand exactly, or the request is silently
     * ignored.
     */
    private static final String ACTION_SEND_MESSAGE = "com.ixnetor.send_msg";//发送消息
    private static final String ACTION_ENTER_ROOM = "com.ixnetor.enter_room";//进入包房
    private static final String ACTION_EXIT_ROOM = "com.ixnetor.exit_room";//退出包房
    private static final String ACTION_START_IM_SOCKET_CONNECT = "com.ixnetor.start_im_socket_connect";//开始连接
    private static final String ACTION_AFTER_LOGIN = "com.ixnetor.after_login";//登入业务服务器后通知Im服务器

    /**
     * Extra keys are written by the static senders and read back in onStartCommand, so both sides
     * must use the same constant.
     */
    private static final String EXTRA_SOCKET_BEAN = "EXTRA_SOCKET_BEAN";//待发送的消息包
    private static final String EXTRA_QUEUE_KEY = "EXTRA_QUEUE_KEY";//消息对列
    private static final String EXTRA_ROOM_KEY = "EXTRA_ROOM_kEY";//包房joinkey
    private static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";//房间ID
    private static final String EXTRA_LIVE_TYPE = "EXTRA_LIVE_TYPE";//主播类型

    /**
     * Room messages get their own queue so unregisterRoomId can drop them without touching pending
     * chat messages.
     */
    private static final String QUEUE_KEY_ROOM_MSG = "ROOM_MESSAGES";//包房消息队列
    private static final String QUEUE_KEY_CHAT_MSG = "CHAT_MESSAGES";//聊天消息队列

    /**
     * Only one lookup thread is kept; getHostDelay interrupts and replaces the previous one before
     * starting another.
     */
    private GettingHostThread gettingHostThread;//放在线程里获取ip
    /**
     * True means nothing is pending. afterLogin sets it false, so the next non-auth packet
     * received triggers a cid 1002 notice; it goes back to true only when that send reports
     * success.
     */
    private boolean businessLoginFlag = true;

    /**
     * Without a logged-in account nothing is started, so a caller must log in before the socket
     * can connect.
     */
    public static void startImSocket() {
        LogUtils.i("启动连接startImSocket------");

        if (AccountInfoUtils.isHasLoginAccount()) {
            Intent intent = new Intent(ACTION_START_IM_SOCKET_CONNECT);
            intent.setClass(YzApplication.context, MySocketService.class);
            YzApplication.context.startService(intent);
        } else {
            LogUtils.logIm("Start ImSocket must to login");
        }
    }

    /**
     * Unlike the message senders, this does not check for a logged-in account.
     */
    public static void registerRoom(int roomId, int livingType, String roomKey) {
        Intent intent = new Intent(ACTION_ENTER_ROOM);
        intent.putExtra(EXTRA_ROOM_KEY, roomKey);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_LIVE_TYPE, livingType);
        intent.setClass(YzApplication.context, MySocketService.class);
        YzApplication.context.startService(intent);
    }

    public static void unregisterRoom() {
        Intent intent = new Intent(ACTION_EXIT_ROOM);
        intent.setClass(YzApplication.context, MySocketService.class);
        YzApplication.context.startService(intent);
    }

    public static void sendSingleChatMessage(SocketPacketBean socketPacketBean) {
        sendMessage(socketPacketBean, QUEUE_KEY_CHAT_MSG);
    }

    /**
     * Writes roomId into the caller's packet as extend1 before queuing, so the passed object is
     * changed.
     */
    public static void sendRoomMessage(SocketPacketBean socketPacketBean, int roomId) {
        socketPacketBean.yzMessage.setExtend1(roomId);
        sendMessage(socketPacketBean, QUEUE_KEY_ROOM_MSG);
    }

    public static void afterLogin() {
        Intent intent = new Intent(ACTION_AFTER_LOGIN);
        intent.setClass(YzApplication.context, MySocketService.class);
        YzApplication.context.startService(intent);
    }

    /**
     * When no account is logged in, the packet is dropped without any log or error.
     */
    private static void sendMessage(SocketPacketBean socketPacketBean, String queueKey) {
        if (AccountInfoUtils.isHasLoginAccount()) {
            Intent intent = new Intent(ACTION_SEND_MESSAGE);
            intent.putExtra(EXTRA_SOCKET_BEAN, socketPacketBean);
            intent.putExtra(EXTRA_QUEUE_KEY, queueKey);
            intent.setClass(YzApplication.context, MySocketService.class);
            YzApplication.context.startService(intent);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may deliver a null Intent when it restarts the service; then nothing is
        // dispatched and only the base class runs.
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_START_IM_SOCKET_CONNECT:
                    // Skips the lookup when already connected, so repeated startImSocket calls do
                    // not open a second connection; -1 means no delay.
                    if (!isConnected()) {
                        getHostDelay(-1);
                    }
                    break;
                case ACTION_ENTER_ROOM:
                    int roomId = intent.getIntExtra(EXTRA_ROOM_ID, -1);
                    roomKey = intent.getStringExtra(EXTRA_ROOM_KEY);
                    livingType = intent.getIntExtra(EXTRA_LIVE_TYPE, -1);
                    // registerRoomId resets needRefreshRoomInfo and the task below keeps it false,
                    // so a user-initiated enter does not refresh room info. A missing room id
                    // arrives as -1 and fails isUserInRoom, so no registration starts.
                    registerRoomId(roomId, livingType, roomKey);
                    sendRegisterToServerTask(false);
                    break;
                case ACTION_SEND_MESSAGE:
                    SocketPacketBean socketPacketBean = intent.getParcelableExtra(EXTRA_SOCKET_BEAN);
                    String queueKey = intent.getStringExtra(EXTRA_QUEUE_KEY);
                    // Packets wait in the named queue; they are drained only after a successful
                    // 1000 reply calls startSendingMsgRunnable.
                    enqueue(socketPacketBean, queueKey);
                    break;
                case ACTION_EXIT_ROOM:
                    // With roomId at -1, the next registration tick fails isUserInRoom and stops
                    // rescheduling, and room packets still queued are discarded.
                    unregisterRoomId();
                    break;
                case ACTION_AFTER_LOGIN:
                    businessLoginFlag = false;
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void stateChange(SocketClient.SocketState state) {

        // Other states need no action here; every later exchange waits for the reply to this auth
        // packet.
        if (state == SocketClient.SocketState.SOCKET_STATE_CONNECTED) {
            sendAuthMessage();
        }
    }

    /**
     * Sent immediately instead of queued, because queued sending only begins after this packet's
     * 1000 reply is verified.
     */
    private void sendAuthMessage() {
        YzMessage yzMessage = new YzMessage.Builder()
                .setCid(1000)
                .setJson(new JsonUtils.JsonBuilder().addKV("driverid", SystemTool.getDeviceId())
                        .addKV("token", AccountInfoUtils.getCurrentToken())
                        .addKV("appversion", AccountInfoUtils.getAppversion())
                        .buildJson().toString()).
                        setUid(
                                AccountInfoUtils.getIntUid())
                .build();
        sendMessageImmediately(yzMessage);
    }

    @Override
    public void receiveMessage(final YzMessage msg) {
        // Captured as final so the main-thread callback below can branch on it.
        final int cid = msg.getCid();
        try {
            LogUtils.logIm("收到一条消息：" + msg.toString());
            switch (cid) {
                // 身份校验结果 / 被迫下线
                case 1000:
                case 1001:
                    verifyUserAuth(msg);
                    break;
                default:
                    // Runs on the receiving thread for every non-auth packet, before the
                    // main-thread dispatch, so a pending 1002 notice rides on the first traffic
                    // after afterLogin.
                    notifyServerAfterLogin();
                    // Handlers run on the main thread. Their exceptions are caught inside call,
                    // because this subscribe has no error callback and an uncaught exception there
                    // would be rethrown by Rx.
                    Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe
                            (new Action1<YzMessage>() {
                                @Override
                                public void call(YzMessage socketBean) {
                                    try {
                                        // cid 5555 及以上为包房消息
                                        if (cid >= 5555) {
                                            processRoomMessage(msg);
                                        } else {
                                            processOtherMessage(msg);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtils.e("检查代码异常");
                                    }

                                }
                            });

                    break;
            }
        } catch (Exception e) {
            LogUtils.e("接受消息发生异常:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * If sendMessage returns false the flag stays false, so the notice is retried on the next
     * received packet.
     */
    private void notifyServerAfterLogin() {
        if (!businessLoginFlag) {
            YzMessage yzMessage = new YzMessage.Builder().setCid(1002)
                    .setJson(new JsonUtils.JsonBuilder().addKV("driverid", SystemTool.getDeviceId())
                            .addKV("token", AccountInfoUtils.getCurrentToken())
                            .addKV("appversion", AccountInfoUtils.getAppversion())
                            .buildJson().toString()).
                            setUid(
                                    AccountInfoUtils.getIntUid())
                    .build();
            if (socketClient.sendMessage(yzMessage)) {
                businessLoginFlag = true;
            }
        }
    }


    long lastSid = -1;

    /**
     * Drops packets whose extend1 differs from the current roomId. After exit, roomId is -1, so
     * room traffic is ignored unless it carries -1.
     */
    private void processRoomMessage(final YzMessage yzMessage) {
        LogUtils.logIm("收到包房服务的返回：" + yzMessage.toString());
        if (yzMessage.getExtend1() != roomId) {
            LogUtils.e("返回的RoomId不是我进入的包房，抛弃==>" + yzMessage.getExtend1() + " " +
                    "我进入的包房是：" + roomId);
            return;
        }
        // Cids not listed below are ignored without a log.
        switch (yzMessage.getCid()) {
            case 5555://进入包房
                RoomPacket roomPacket = JsonUtils.getBean(RoomPacket.class, yzMessage.getJson());
                // Code 1 ends the 2000 ms re-registration loop. Room info is refreshed only when
                // the registration came from verifyUserAuth, which passes true.
                if (roomPacket.code == 1) {
                    handler.removeMessages(WHAT_REGISTER_TO_SERVER);
                    LogUtils.debug("lmiller, afresh -> REENTER_ROOM");
                    if (needRefreshRoomInfo) {
                        HandlerRoomBusiness.refreshRoomInfo(yzMessage.getExtend1());
                    }
                }
                break;
            case 9999://广播
                HandlerRoomBusiness.pushMsg(yzMessage);
                break;
            case 10024://有人进入房间
                HandlerRoomBusiness.pushSomeoneEnterRoom(yzMessage);
                break;
            case 10001://有人退出房间
                HandlerRoomBusiness.someOneExitRoom(yzMessage);
                break;
            case 10041://添加管理
                HandlerRoomBusiness.pushBeManager(yzMessage);
                break;
            case 10043://取消管理
                HandlerRoomBusiness.pushCancelBeManager(yzMessage);
                break;
            case 10036://送礼物
                HandlerRoomBusiness.pushSendGift(yzMessage);
                break;
            case 10023://礼物排行变化
                HandlerRoomBusiness.pushGiftChange(yzMessage);
                break;
            case 10017://禁言
                HandlerRoomBusiness.pushSomeoneBeGag(yzMessage);
                break;
            case 10044://你进入坐骑
                HandlerRoomBusiness.pushZuojiaEnterMsg(yzMessage);
                break;
            case 11001://直播结束
                HandlerRoomBusiness.pushEndLive(yzMessage);
                break;
            case 11002://被恶意举报
                HandlerRoomBusiness.warningAnchor(yzMessage);
                break;
            case 10019://踢人退房间
                HandlerRoomBusiness.pushKickYouOut(yzMessage);
                break;
            case 11003://点赞
                HandlerRoomBusiness.like(yzMessage);
                break;
            case 11004://状态变化
                HandlerRoomBusiness.liveStateChange(yzMessage);
                break;
            case 10050:
                HandlerRoomBusiness.pushHongbaoAvailable(yzMessage);
                break;
            case 11005://通知房间停播或者开播
                HandlerRoomBusiness.RecommendLiveStateChange(yzMessage);
                break;

        }
    }

    /**
     * Cids not listed fall through to the receipt step without any push.
     */
    private void processOtherMessage(final YzMessage yzMessage) {
        switch (yzMessage.getCid()) {

            // 系统消息
            case 2025:
            case 2026:
            case 2031:
            case 2032:
            case 2033:
            case 2034:
            case 2035:
            case 2037:
            case 2038:
            case 3000:
            case 4000:
            case 5000:
                PushHelper.getInstance().pushSystemMsg(yzMessage);
                // 2038 is delivered twice: once as a system message and once to the red-packet
                // handler.
                if (yzMessage.getCid() == 2038) {
                    HandlerRoomBusiness.pushHongbaoAvailable(yzMessage);
                }
                break;
            // 好友关系消息
            case 2010:
            case 2011:
            case 2014:
            case 2015:
            case 2016:
            case 2022:
                PushHelper.getInstance().pushFriend(yzMessage);
                break;
            // 单聊消息
            case 2005:
            case 2006:
            case 2017:
            case 2019:
            case 2020:
            case 2023:
            case 2036:
                PushHelper.getInstance().pushSingleMsg(yzMessage);
                break;
        }

        // Every message whose JSON has a non-empty msgid is acknowledged with cid 1003 carrying
        // that msgid, except cid 4000. A body that is not a JSON object throws, is logged, and
        // gets no receipt.
        try {
            JSONTokener jsonParser = new JSONTokener(yzMessage.getJson());
            JSONObject jsonObject = new JSONObject(jsonParser);
            String msgid = jsonObject.optString("msgid");
            if (StringUtils.isNotEmpty(msgid)) {
                if (yzMessage.getCid() != 4000) {
                    // 向服务器发送消息回执
                    YzMessage yzMsg = new YzMessage.Builder().setCid(1003).addKV("msgid", msgid).setUid(AccountInfoUtils
                            .getIntUid()).build();
                    if (socketClient != null) {
                        socketClient.sendMessage(yzMsg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("发型消息回执失败");
        }

    }


    /**
     * Room state; roomId > 0 means the user is in a room. onStartCommand, the handler and the room
     * handlers all run on the main thread.
     */
    private boolean needRefreshRoomInfo;
    private int roomId;
    private int livingType;
    private String roomKey;

    /**
     * Clears the refresh flag so a fresh enter starts without refresh until
     * sendRegisterToServerTask sets it.
     */
    private void registerRoomId(int roomId, int livingType, String roomKey) {
        LogUtils.logIm("registerRoomId");
        needRefreshRoomInfo = false;
        this.roomId = roomId;
        this.livingType = livingType;
        this.roomKey = roomKey;
    }


    /**
     * roomId goes into both the JSON and extend1, so the server's 5555 reply passes the roomId
     * filter in processRoomMessage.
     */
    private void registerToServer() {
        LogUtils.logIm("registerToServer");

        if (isUserInRoom()) {
            YzMessage yzMessage = new YzMessage.Builder().addKV("token", AccountInfoUtils
                    .getCurrentToken()).addKV("uid", AccountInfoUtils.getCurrentUid()).addKV
                    ("roomId", roomId).setCid(5555).setUid(
                    AccountInfoUtils.getIntUid()).setCid(
                    5555).setExtend1(roomId)
                    .build();
            sendMessageImmediately(yzMessage);
        }
    }

    /**
     * Message codes for the handler; only 1 and 2 are handled.
     */
    private final int WHAT_HUANXIN_FAIL = 2;//环信返回登录失败
    private final int WHAT_REGISTER_TO_SERVER = 1;
    private final int WHAT_SHOW_DIALOG = 3;
    private final int WHAT_REGISTER_TO_SERVER_AND_REFRESH_ROOM = 3;

    /**
     * Created on the main thread, so callbacks run there. While in a room, WHAT_REGISTER_TO_SERVER
     * sends a 5555 and reschedules itself, so entering at t=0 without a reply resends at 2000 ms,
     * 4000 ms and so on until code 1 arrives or the room is left.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_REGISTER_TO_SERVER) {
                if (isUserInRoom()) {
                    // Clearing pending copies first keeps a second sendRegisterToServerTask from
                    // starting a parallel loop.
                    handler.removeMessages(WHAT_REGISTER_TO_SERVER);
                    registerToServer();
                    sendEmptyMessageDelayed(WHAT_REGISTER_TO_SERVER, 2000);
                }
            }
            // Retries the chat login with the password cached from the last successful address
            // lookup.
            if (msg.what == WHAT_HUANXIN_FAIL) {
                handler.removeMessages(WHAT_HUANXIN_FAIL);
                if (pwd_huanxin != null) {
                    loginByHuanXin(AccountInfoUtils.getCurrentUid(), pwd_huanxin);
                }
            }
        }
    };

    /**
     * When not in a room the refresh flag is left as is and no loop starts.
     */
    private void sendRegisterToServerTask(boolean refreshRoomInfo) {
        if (isUserInRoom()) {
            needRefreshRoomInfo = refreshRoomInfo;
            handler.sendEmptyMessage(WHAT_REGISTER_TO_SERVER);
        }
    }

    private boolean isUserInRoom() {
        return roomId > 0;
    }

    /**
     * A delay of zero or less means the lookup starts at once; a retry passes 5000 ms.
     */
    private void getHostDelay(int delayTime) {
        if (gettingHostThread != null) {
            gettingHostThread.interrupt();
            gettingHostThread = null;
        }
        gettingHostThread = new GettingHostThread();
        gettingHostThread.setDelayTime(delayTime);
        gettingHostThread.start();
        LogUtils.logIm("getHostDelay");
    }

    private void unregisterRoomId() {
        roomId = -1;
        clearQueue(QUEUE_KEY_ROOM_MSG);
    }

    /**
     * Sleeps, then runs the address request synchronously on this thread. Success starts the
     * socket and the chat login, an auth failure shows a dialog with no retry, and any other
     * failure schedules another lookup.
     */
    private class GettingHostThread extends Thread {
        private int delayTime;

        void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        @Override
        public void run() {
            Subscription sp = null;
            try {
                if (delayTime > 0) {
                    Thread.sleep(delayTime);
                }
                // Immediate schedulers keep the request and its callbacks on this worker thread,
                // off the main thread.
                HttpUtils.getImIpAndAddress().subscribeOn(Schedulers.immediate())
                        .observeOn(Schedulers.immediate())
                        .subscribeHttpRequest(new HttpRxCallbackSubscriber<ImIpAndPort>() {
                            @Override
                            public void onSuccess(ImIpAndPort result) {
                                if (result.httpRequestSuccess()) {
                                    startConnection(result.ip, result.port);
                                    LogUtils.i("获取ip地址和port成功，开始连接");
                                    LogUtils.debug("--------账号------" + AccountInfoUtils
                                            .getCurrentUid());
                                    // Cached so the WHAT_HUANXIN_FAIL retry can log in again
                                    // without a new lookup.
                                    if (result.impwd != null) {
                                        pwd_huanxin = result.impwd;
                                        loginByHuanXin(AccountInfoUtils.getCurrentUid(), result
                                                .impwd);
                                    }
                                } else if (result.code == NetRespConstants.IM.CODE_AUTH_FAIL) {
                                    LogUtils.i("获取ip地址和port失败，鉴权失败");
                                    BusinessHelper.getInstance().showAuthFailDialog();

                                } else {
                                    LogUtils.i("获取ip地址和port失败， 重试");
                                    getHostDelay(5000);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                LogUtils.i("获取ip地址和port失败， 重试");
                                getHostDelay(5000);
                            }
                        });
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (sp != null) {
                    sp.unsubscribe();
                }
            }
        }
    }

    private String pwd_huanxin;
    private String uid_huanxin;


    /**
     * Null account or password skips the login without any state change or event.
     */
    public void loginByHuanXin(String account, String password) {
        if (account == null || password == null) {
            return;
        }
        try {
            EMClient.getInstance().login(account, password, new EMCallBack() {


                @Override
                public void onSuccess() {
                    // Posts 1 for success, 2 for failure and 0 for in progress on EventBus,
                    // mirroring the ImLoginState type.
                    AccountInfoUtils.setIsLoginbyHuanxin(true);
                    LogUtils.debug("tkane---->-------登陆成功---------");
                    ImLoginState.getInstance().setType(1);

                    EventBus.get().post(1);

                }

                @Override
                public void onError(final int i, final String s) {
                    // Code 200 also logs out first; codes 202 and 102 skip the 2000 ms retry,
                    // while every other code schedules it through the handler.
                    if (i == 200) {
                        EMClient.getInstance().logout(true);
                    }
                    if (i != 202 && i != 102) {
                        sendRegisterToHuanxinTask();
                    }
                    ImLoginState.getInstance().setType(2);
                    EventBus.get().post(2);
                    LogUtils.debug("tkane---->-----登陆失败---------" + i + ":" + s);

                }

                @Override
                public void onProgress(int i, String s) {
                    // Posts 0 only on the first progress callback, so repeated progress does not
                    // flood EventBus.
                    if (ImLoginState.getInstance().getType() != 0) {
                        ImLoginState.getInstance().setType(0);
                        EventBus.get().post(0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("tkane---->" + e.getMessage());
        }
    }

    private void sendRegisterToHuanxinTask() {
        handler.sendEmptyMessageDelayed(WHAT_HUANXIN_FAIL, 2000);
    }

    /**
     * For cid 1000, code 1 or -5 counts as success: room registration restarts with refresh
     * enabled and queued sending begins. Any other code shows the auth dialog and stops the
     * service. Cid 1001 also forces the room UI offline before stopping.
     */
    private void verifyUserAuth(YzMessage msg) {

        if (msg.getCid() == 1000) {
            BaseImBean bean = JsonUtils.getBean(BaseImBean.class, msg.getJson());
            if (bean.getCode() == 1 || bean.getCode() == -5) {
                LogUtils.logIm("身份校验成功，发送消息");
                sendRegisterToServerTask(true);
                startSendingMsgRunnable();
            } else {
                BusinessHelper.getInstance().showAuthFailDialog();
                stopSelf();
            }
        } else if (msg.getCid() == 1001) {
            BusinessHelper.getInstance().showAuthFailDialog();
            HandlerRoomBusiness.forceToOffLine();
            stopSelf();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending HuanXin retries, the room registration loop and the host lookup thread
        // once the service is destroyed.
        handler.removeMessages(WHAT_HUANXIN_FAIL);
        handler.removeMessages(WHAT_REGISTER_TO_SERVER);
        if (gettingHostThread != null) {
            gettingHostThread.interrupt();
            gettingHostThread = null;
        }
    }
}
