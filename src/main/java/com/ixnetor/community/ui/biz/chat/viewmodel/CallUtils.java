/*
 * Drives one-to-one voice and video calls by sending Hyphenate CMD messages whose "cmd_type"
 * attribute carries a numeric code, and by acting on the codes that arrive. An outgoing call runs
 * requsetCallVoice or requsetCallVideo, then requestCheckUserWallet (a server pre-order), then
 * callVoive or callVideo, which start CallService; the pre-order's id, price and fee ratio are
 * kept in CallHelper. The invite (11 voice, 12 video) carries that id, so both sides name their
 * channel after it. Incoming batches go from recevieCmdMessage to getCmdMessage, where an invite
 * is checked against the busy flag, block list, open channel and live state, then confirmed by
 * quaryOrder before onReceiveCall hands it to CallReceiver. The busy flag in MessageRecevieUtil is
 * shared: the incoming-invite path sets it before any asynchronous step, and each of its refusal
 * paths clears it again.
 */
package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.eventbus.MessageReadEvent;
import com.ixnetor.community.entity.net.RespPreOrderBean;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallReceiver;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.WindowManagerByVoiceUtil;
import com.ixnetor.community.util.WindowManagerUtil;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallUtils {
    public static String call_time = null;
    /**
     * Batch that checkCallMessage inspects after every received batch; checkCallMessage empties it
     * each time it runs.
     */
    private static List<EMMessage> messages_call = new ArrayList<EMMessage>();
    /**
     * Loading dialog shown while the pre-order request is in flight; being static, one reference
     * is shared by every screen, and dismissDialog drops it.
     */
    private static CustomDialog dialog = null;   //等待提示框

    /**
     * 主叫取消
     *
     * @param cancleType
     */
    public static void cancleCall(int cancleType) {
        // Caller-side cancel: type 1 sends code 16, any other value sends 14. The receiver treats
        // both codes the same way, with toBeCancleCall.
        if (1 == cancleType) {
            sendCmdMessage(16, CallHelper.getInstance().getTargetUid());
        } else {
            sendCmdMessage(14, CallHelper.getInstance().getTargetUid());
        }
        // Leave the media channel before exit(), so the local side stops after the peer has been
        // told.
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
    }

    //视频通话Item挂断
    public static void hangUpVideoCall() {
        // Code 17 ends the call on the peer only while its CallService reports state 1; see case
        // 17 in getCmdMessage.
        sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
        // The floating call windows are removed here, unlike in cancleCall, which leaves them
        // alone.
        removeWindowView();
    }

    public static void removeWindowView() {
        // Both the voice and the video floating views are removed, whichever kind of call was
        // running.
        WindowManagerByVoiceUtil.removeView();
        WindowManagerUtil.removeView();
    }

    /**
     * 非正常状态挂断视频通信
     *
     * @param isFail true 呼叫失败 false 其他
     */
    public static void hangUpVideoCallByInnormal(boolean isFail) {
        if (isFail) {
            // Code 5 makes the peer run inNormalCancleCallByTarget.
            sendCmdMessage(5, CallHelper.getInstance().getTargetUid());
        } else {
            sendCmdMessage(17, CallHelper.getInstance().getTargetUid());//17代表自己选择主动挂断
        }
        //发送离开频道的命令
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
    }

    /**
     * 拒绝呼叫请求
     *
     * @param uid
     */
    public static void refuseCall(String uid) {
        // Code 13 reaches the caller as toBeRejectCall.
        sendCmdMessage(13, uid);
        // Clearing the busy flag lets the next incoming invite through instead of being answered
        // with code 7.
        MessageRecevieUtil.getInstance().setCalling(false);
    }

    public static void endCallByPermission() {
        // The caller withdraws with code 16; the callee refuses with code 13 and also writes a
        // "refused" item to its own chat as the non-caller.
        if (CallService.isCaller_()) {
            CallUtils.cancleCall(1);
        } else {
            CallUtils.refuseCall(CallHelper.getInstance().getTargetUid());
            CallUtils.createCallItem(CallHelper.getInstance().getTargetUid(),
                    ResourceUtils.getString(R.string.chat_call_state_refuse), "", false);
        }
    }

    public static void createCallItem(String targetUid, String context_string, String time,
                                      boolean isCaller) {
        // Picks the item kind from CallHelper's current call type; a type other than "voice" or
        // "video" records nothing.
        if (CallHelper.getInstance().getCallType().equals("voice")) {
            CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(),
                    context_string, time, targetUid, isCaller, true);
        } else if (CallHelper.getInstance().getCallType().equals("video")) {
            CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(),
                    context_string, time, targetUid, isCaller, true);
        }
    }

    /**
     * 加入通话频道
     */
    public static void answerCall() {
        // The channel name comes from the order id, so caller and callee join the same channel.
        // The current uid must be numeric and fit an int, or Integer.parseInt throws before the
        // join.
        CallHelper.getInstance()
                  .joinChannel(null, getChannelName(), "Extra Optional Data", Integer.parseInt(
                          AccountInfoUtils.getCurrentUid()));
    }

    /**
     * 拿到频道ID
     */
    public static String getChannelName() {
        // The pre-order id as text, for example 5821 becomes "5821". Both sides hold the same id:
        // the caller gets it from the pre-order and the callee from the invite's cmd_call_orderId.
        return CallHelper.getInstance()
                         .getPreId() + "";
    }

    /**
     * 发送环信CMD消息
     * {@link CallReceiver}
     *
     * @param type 消息类型
     * @param uid  接收方ID
     */
    public static void sendCmdMessage(int type, String uid) {
        // cmdMsg stays null for codes with no case and for 1, 4, 6 and 15, so those calls send
        // nothing (the null check at the end skips the send).
        EMMessage cmdMsg = null;
        EMCmdMessageBody cmdBody = null;
        // Every CMD body uses this empty action; receivers tell messages apart only by the
        // "cmd_type" attribute.
        String action = "";
        switch (type) {
            case 1:
                break;
            case 2:
                //CMD 好友删除提示消息
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "2");
                // The receiver may have dropped the friend already: the tip names the sender by this.
                cmdMsg.setAttribute("cmd_other_nick", AccountInfoUtils.getCurrentUser().nickname);
                cmdMsg.setTo(uid);
                break;
            case 3:
                //CMD 主播在直播状态，不能通话
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "3");
                cmdMsg.setTo(uid);
                break;
            case 4:
                break;
            case 5:
                //CMD 非正常情况挂断
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "5");
                cmdMsg.setTo(uid);
                break;
            case 6:
                break;
            case 7:
                //CMD 主播在通话状态，不能通话
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "7");
                cmdMsg.setTo(uid);
                break;
            case 8:
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "8");
                cmdMsg.setTo(uid);
                break;
            case 9:
                //CMD 通话状态，建立时间消息
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "9");
                cmdMsg.setTo(uid);
                break;
            case 10:
                //CMD 通话状态，通话时间消息
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "10");
                cmdMsg.setTo(uid);
                break;
            case 11:
                //CMD 发起语音呼叫
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "11");
                // Invites carry the sender's avatar, nickname and order id; the callee's
                // getCmdMessage copies the first two into CallHelper and passes the id to
                // quaryOrder.
                cmdMsg.setAttribute("cmd_other_icon", AccountInfoUtils.getCurrentUser().face);
                cmdMsg.setAttribute("cmd_other_nick",
                        AccountInfoUtils.getCurrentUser().nickname);
                // The order id is sent as a string; the receiver turns it back into a number with
                // parseInteger, and a value that is not numeric makes it reject the invite.
                cmdMsg.setAttribute("cmd_call_orderId",
                        CallHelper.getInstance()
                                  .getPreId() + "");
                cmdMsg.setTo(uid);
                break;
            case 12:
                //CMD 发起视频呼叫
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "12");
                cmdMsg.setAttribute("cmd_other_icon", AccountInfoUtils.getCurrentUser().face);
                cmdMsg.setAttribute("cmd_other_nick",
                        AccountInfoUtils.getCurrentUser().nickname);
                cmdMsg.setAttribute("cmd_call_orderId",
                        CallHelper.getInstance()
                                  .getPreId() + "");
                cmdMsg.setTo(uid);
                break;
            case 13:
                //CMD 拒绝通话
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "13");
                cmdMsg.setTo(uid);
                break;
            case 14:
                //CMD 主叫取消
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "14");
                cmdMsg.setTo(uid);
                break;
            case 15:
                break;
            case 16:
                //CMD 主叫取消
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "16");
                cmdMsg.setTo(uid);
                break;
            case 17:
                ///视频通话中点击挂断图标，主动挂断
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "17");
                cmdMsg.setTo(uid);
                break;
            case 18:
                //CMD 语音切换为视频
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "18");
                cmdMsg.setTo(uid);
                break;
            case 19:
                //CMD 视频切换为语音
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "19");
                cmdMsg.setTo(uid);
                break;
            case 100:
                cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                cmdBody = new EMCmdMessageBody(action);
                cmdMsg.addBody(cmdBody);
                cmdMsg.setAttribute("cmd_type", "100");
                cmdMsg.setTo(uid);
                break;
        }
        // Only the codes that built a message get sent through the chat manager.
        if (cmdMsg != null) {
            EMClient.getInstance()
                    .chatManager()
                    .sendMessage(cmdMsg);
        }
    }

    /**
     * 透传消息接收回调
     *
     * @param messages
     */
    public static void recevieCmdMessage(List<EMMessage> messages) {
        // Each message is handled on its own; a bad payload in one does not stop the rest of the
        // batch.
        for (EMMessage message : messages) {
            Map<String, Object> ext = message.ext();
            LogUtils.debug("" + ext);
            String tips = "";
            String cmdType = "";
            // -1 stays as the order id unless a type-6 payload supplies "preId". Case 6 then
            // compares this value with CallHelper's current id.
            int preId = -1;
            Object map = ext.get("map");
            // One payload form nests the fields as a JSON string under "map"; a value that is not
            // a String is ignored, and the code falls back to reading "cmd_type" straight from
            // ext.
            String json = map instanceof String ? (String) map : null;
            if (json != null) {
                JSONObject obj;
                try {
                    obj = new JSONObject(json);
                    // cmd_type is read before the type-specific fields, so a missing "tips" or
                    // "preId" throws after cmdType is set. The message still dispatches, with tips
                    // "" or preId -1.
                    cmdType = obj.getString("cmd_type");
                    Integer type = parseInteger(cmdType);
                    if (type != null && type == 1) {
                        tips = obj.getString("tips");
                    } else if (type != null && type == 6) {
                        preId = obj.getInt("preId");
                    }
                } catch (JSONException e) {
                    // On a JSON error cmdType may still be "". parseInteger("") gives null, so
                    // getCmdMessage returns without doing anything.
                    e.printStackTrace();
                }

            } else {

                cmdType = asString(message.ext()
                                          .get("cmd_type"));
            }
            getCmdMessage(cmdType, tips, message.getFrom(), message, preId);
        }
        // Runs once per batch, after every message in it has been dispatched.
        checkCallMessage(messages_call);
    }

    //消息数为奇数时，处理最后一条消息
    public static void checkCallMessage(List<EMMessage> messages) {
        // With an odd count, for example 3, only the last message (index 2) is dispatched again,
        // with null tips and order id -1; an even count dispatches nothing. The list is cleared
        // either way.
        if (messages.size() % 2 == 1) {
            String cmdType =
                    asString(messages.get(messages.size() - 1)
                                     .ext()
                                     .get("cmd_type"));
            getCmdMessage(cmdType, null, messages.get(messages.size() - 1)
                                                 .getFrom(),
                    messages.get(messages.size() - 1), -1);
        }
        messages_call.clear();
    }

    /**
     * 面对透传消息进行分类解析
     *
     * @param cmdType  透传消息类型
     * @param fromUid  透传消息来源
     * @param preId
     */
    public static void getCmdMessage(String cmdType, String tips, String fromUid,
                                     EMMessage message, int preId) {
        // A null, empty or non-numeric code gives null here, so the message is dropped. Codes with
        // no case below (4, 8, 15 and others) fall through the switch and do nothing.
        Integer type = parseInteger(cmdType);
        if (type == null) {
            return;
        }
        switch (type) {
            case 1:
                //CMD 删除好友消息
                DeletFriendListUtils.getInstance()
                                    .addDeletFriend(tips);
                break;
            case 2:
                //CMD 好友删除提示消息
                setTipsMessage(fromUid, asString(message.ext().get("cmd_other_nick")));
                break;
            case 3:
                //CMD 主播在在直播状态，不能通话
                CallHelper.getInstance()
                          .livingToCancleCall();
                break;
            case 5:
                CallHelper.getInstance()
                          .inNormalCancleCallByTarget();
                break;
            case 6:
                // Acts only when the code names the order in progress and a call is marked active.
                // It then tells the current target with code 17 and ends the call locally.
                if (preId == CallHelper.getInstance()
                                       .getPreId() && MessageRecevieUtil.getInstance()
                                                                        .isCalling()) {
                    sendCmdMessage(17, CallHelper.getInstance()
                                                 .getTargetUid());
                    CallHelper.getInstance()
                              .inNormalCancleCallByTarget();
                }
                break;
            case 7:
                CallHelper.getInstance()
                          .CancleCallByCalling();
                break;
            case 9:
                //CMD 通话状态，建立时间消息
                setCallsetupMessage(1, fromUid);
                break;
            case 10:
                //CMD 通话状态，通话时间消息
                setCallsetupMessage(2, fromUid);
                break;
            case 11:
                //CMD 收到语音呼叫
                //如果有正在进行的通话
                if (MessageRecevieUtil.getInstance()
                                      .isCalling()) {
                    sendCmdMessage(7, fromUid);
                    CallItemCreateUtils.getInstance()
                                       .callVoiceItem(AccountInfoUtils.getCurrentUid(),
                                               ResourceUtils.getString(
                                                       R.string.chat_call_state_cancle_caller),
                                               "", fromUid, false, true);
                } else {
                    // The busy flag is claimed before the slower checks and the network query, so
                    // a second invite arriving meanwhile is answered with code 7.
                    MessageRecevieUtil.getInstance()
                                      .setCalling(true);
                    // A caller on the block list is dropped without a reply, and the busy flag is
                    // released.
                    if (FriendManager.getInstance()
                                     .isYourDeFriend(fromUid)) {
                        MessageRecevieUtil.getInstance()
                                          .setCalling(false);
                    } else {
                        //如果仍在频道中，先离开频道
                        if (CallHelper.getInstance()
                                      .isChannelState()) {
                            MessageRecevieUtil.getInstance()
                                              .setCalling(false);
                            CallHelper.getInstance()
                                      .leaveChannel();
                            CallHelper.getInstance()
                                      .exit();
                        } else {
                            // checkUserState sends its own refusal and releases the flag when it
                            // returns false, so nothing more is needed here.
                            if (checkUserState("voice", fromUid)) {
                                Integer orderId = parseInteger(
                                        message.ext().get("cmd_call_orderId"));
                                // Without a numeric order id the invite cannot be checked with the
                                // server, so the flag is released and the invite is ignored.
                                if (orderId == null) {
                                    MessageRecevieUtil.getInstance()
                                                      .setCalling(false);
                                    break;
                                }
                                int preid = orderId;
                                String nickName = asString(message.ext().get("cmd_other_nick"));
                                String icon = asString(message.ext().get("cmd_other_icon"));
                                CallHelper.getInstance().setIcon(icon);
                                CallHelper.getInstance().setNickName(nickName);
                                // The order id is stored now, and stored again by onReceiveCall if
                                // the server confirms the order.
                                CallHelper.getInstance().setPreId(preid);
                                quaryOrder(fromUid, "voice", preid);
                            }
                        }
                    }
                }
                break;
            case 12:
                //CMD 收到视频呼叫
                //如果有正在进行的通话
                if (MessageRecevieUtil.getInstance()
                                      .isCalling()) {
                    sendCmdMessage(7, fromUid);
                    CallItemCreateUtils.getInstance()
                                       .callVideoItem(AccountInfoUtils.getCurrentUid(),
                                               ResourceUtils.getString(
                                                       R.string.chat_call_state_cancle_caller),
                                               "", fromUid, false, true);
                } else {
                    MessageRecevieUtil.getInstance()
                                      .setCalling(true);
                    LogUtils.debug("yaoshi:setCalling:true");
                    if (FriendManager.getInstance()
                                     .isYourDeFriend(fromUid)) {
                        MessageRecevieUtil.getInstance()
                                          .setCalling(false);
                    } else {
                        if (CallHelper.getInstance()
                                      .isChannelState()) {
                            MessageRecevieUtil.getInstance()
                                              .setCalling(false);
                            CallHelper.getInstance()
                                      .leaveChannel();
                            CallHelper.getInstance()
                                      .exit();
                        } else {
                            if (checkUserState("video", fromUid)) {
                                Integer orderId = parseInteger(
                                        message.ext().get("cmd_call_orderId"));
                                if (orderId == null) {
                                    MessageRecevieUtil.getInstance()
                                                      .setCalling(false);
                                    break;
                                }
                                int preid = orderId;
                                String nickName = asString(message.ext().get("cmd_other_nick"));
                                String icon = asString(message.ext().get("cmd_other_icon"));
                                CallHelper.getInstance().setIcon(icon);
                                CallHelper.getInstance().setNickName(nickName);
                                // Unlike the voice branch, the id is not stored here; CallHelper
                                // gets it only through onReceiveCall once quaryOrder returns code
                                // 1.
                                quaryOrder(fromUid, "video", preid);
                            }
                        }
                    }
                }
                break;
            case 13:
                //CMD 对方拒绝通话
                CallHelper.getInstance()
                          .toBeRejectCall();
                break;
            case 14:
                //CMD 主叫取消
                CallHelper.getInstance()
                          .toBeCancleCall(fromUid);
                break;
            case 16:
                //CMD 主叫取消
                CallHelper.getInstance()
                          .toBeCancleCall(fromUid);
                break;
            case 17:
                // A hang-up code that arrives in any other service state is ignored.
                if (CallService.getServiceState() == 1) {//通话中状态, 对方主动挂断
                    CallHelper.getInstance()
                              .cancleCallByTarget();
                }
                break;
            case 18:
                //CMD 语音切换为视频
                CallHelper.getInstance()
                          .voiceChangeToVideo();
                break;
            case 19:
                //CMD 视频切换为语音
                CallHelper.getInstance()
                          .videoChangeToVoice();
                break;
            case 100:
                //CMD 更新系统消息
                EventBus.get()
                        .post(new MessageReadEvent(0));
                break;
        }
    }

    /**
     * Accepts any object by its toString form: "12" or Integer 12 give 12, while null, "" or "abc"
     * give null instead of throwing.
     */
    private static Integer parseInteger(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String asString(Object value) {
        // Keeps null as null instead of turning it into the text "null".
        return value == null ? null : value.toString();
    }

    private static boolean checkUserState(String type, String uid) {
        //直播中时拒绝来电
        boolean result = true;
        // Incoming calls are refused only while MainActivity is on top and the live state is 2; on
        // any other screen or state the call is allowed.
        if (SystemTool.isActivityTaskTop(MainActivity.class)) {
            switch (BaseLivePresentImpl.getLiveState()) {
                case 2:
                    // The one-argument overload sends code 3 and clears the busy flag, so the
                    // caller runs livingToCancleCall.
                    sendCmdMessage(uid);
                    isLivingCallItem(type, uid);
                    result = false;
                    break;
            }
        }
        return result;
    }

    public static void isLivingCallItem(String type, String from) {
        // The caller is passed as the first argument and the current user as the target, the
        // reverse of the order in createCallItem, and the final flag is false.
        if ("video".equals(type)) {
            CallItemCreateUtils.getInstance()
                               .callVideoItem(from,
                                       ResourceUtils.getString(R.string.chat_call_state_cancle_caller),
                                       "", AccountInfoUtils.getCurrentUid(), false, false);
        } else if ("voice".equals(type)) {
            CallItemCreateUtils.getInstance()
                               .callVoiceItem(from,
                                       ResourceUtils.getString(R.string.chat_call_state_cancle_caller),
                                       "", AccountInfoUtils.getCurrentUid(), false, false);
        }
    }

    public static void sendCmdMessage(String mUid) {
        // Refuses with code 3 and also releases the busy flag that getCmdMessage set for this
        // invite.
        sendCmdMessage(3, mUid);
        MessageRecevieUtil.getInstance()
                          .setCalling(false);
    }

    /**
     * 添加好友删除提示消息
     *
     * @param fromUid
     */
    public static void setTipsMessage(String fromUid, String fromNickname) {
        Friend friend = FriendManager.getInstance()
                                     .getFriendByUid(fromUid);
        // Name falls back from the local friend record, to the nickname the sender sent, to the
        // raw uid. For example, with no friend entry and no nickname, uid "1024" gives "1024"
        // followed by the tip text.
        String nickname = friend != null ? friend.nickname : fromNickname != null ? fromNickname : fromUid;
        String tips_noFriend = nickname + ResourceUtils.getString(R.string.delet_friend_tips);
        SingleTipsMessage message =
                SingleMessageBuildHelper.buildTipsMessage(tips_noFriend, fromUid);

        // The tip is stored as a chat message from fromUid, so it shows up in that conversation.
        SingleChatMessageManager.getInstance()
                                .addSingleChatMessage(message, true);
    }

    /**
     * @param callType 1 开始通话 2 通话结束
     * @param fromUid
     */
    public static void setCallsetupMessage(int callType, String fromUid) {
        // callType 1 comes from code 9 and 2 from code 10; the builder receives it as given.
        SingleInviteCallMessage message =
                SingleMessageBuildHelper.buildInviteCallMessage(callType, fromUid);
        SingleChatMessageManager.getInstance()
                                .addSingleChatMessage(message, true);
    }

    /**
     * 请求语音电话
     *
     * @param callPrice
     * @param mUid
     * @param baseView
     */
    public static void requsetCallVoice(final int callPrice, final String mUid,
                                        final BaseView baseView) {
        // A user on the block list is only told to unblock first; no dialog opens and no request
        // is sent.
        if (FriendManager.getInstance()
                         .isYourDeFriend(mUid)) {
            YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
        } else {
            // The dialog is kept in the static field so dismissDialog can drop it once the
            // pre-order answers.
            dialog = CustomDialogUtils.showCommonLoadingDialog(baseView.getBaseActivity(),
                    ResourceUtils.getString(R.string.waiting_voice));
            baseView.showDialog(dialog, DialogID.LOADING);
            // Category 1 requests a voice pre-order. The call itself starts only in the code-1
            // branch of requestCheckUserWallet, using the price the server returns.
            requestCheckUserWallet(1, mUid, baseView);
        }
    }

    /**
     * 语音电话
     *
     * @param callPrice
     * @param mUid
     */
    public static void callVoive(int callPrice, final String mUid) {
        //先检测是否登录成功，login成功才去打电话，否则不允许打电话,并弹窗提示
        if (!SingleMessageSender.getInstance()
                                .isLoginSuccess()) {
            YzToastUtils.show(ResourceUtils.getString(R.string.not_connect_to_server));
            return;
        }
        // Skipped when a call is already marked active; the toast then depends on the service's
        // call type state, where 4 gives the video message and every other value the voice
        // message.
        if (!MessageRecevieUtil.getInstance()
                               .isCalling()) {
            MessageRecevieUtil.getInstance()
                              .setCalling(true);
            // The busy flag is set before the service starts, so an invite that arrives in between
            // is answered with code 7.
            CallService.start(YzApplication.context, "com.ixnetor.community.service.CALL_VOICE",
                    mUid, "voice", true, callPrice);/**voice->语音*/
            CallReceiver.getInstance()
                        .setCallFromPosition(2);    //设置呼叫来源值
        } else {
            switch (CallService.getCallTypeState()) {
                case 3:
                    YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_call));
                    break;
                case 4:
                    YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_call));
                    break;
                default:
                    YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_call));
                    break;
            }
        }
    }

    /**
     * 拿到视频通话费率
     */
    public static void getVideoRate(final int callPrice, final String mUid) {
        UserConfigHelper.getInstance()
                        .getUserConfig(new UserConfigHelper.ConfigGetterListener() {
                            @Override
                            public void onSuccess(RespUserConfig bean) {
                                // The rate is stored before the service starts, so the call can
                                // read it from CallHelper.
                                CallHelper.getInstance()
                                          .setVideoRate(bean.videoRate);
                                CallService.start(YzApplication.context,
                                        "com.ixnetor.community.service.CALL_VIDEO", mUid, "video",
                                        true, callPrice);
                            }

                            @Override
                            public void onFail() {
                                // A failed config fetch does not stop the call: the service still
                                // starts, and CallHelper keeps whatever video rate it held before.
                                CallService.start(YzApplication.context,
                                        "com.ixnetor.community.service.CALL_VIDEO", mUid, "video",
                                        true, callPrice);
                                YzToastUtils.show(
                                        ResourceUtils.getString(R.string.net_not_connected));
                            }
                        });
    }

    /**
     * 请求视频通话
     *
     * @param callPrice
     * @param mUid
     * @param baseView
     */
    public static void requsetCallVideo(final int callPrice, final String mUid,
                                        final BaseView baseView) {
        if (FriendManager.getInstance()
                         .isYourDeFriend(mUid)) {
            YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
        } else {
            dialog = CustomDialogUtils.showCommonLoadingDialog(baseView.getBaseActivity(),
                    ResourceUtils.getString(R.string.waiting_video));
            baseView.showDialog(dialog, DialogID.LOADING);
            // Category 2 requests a video pre-order, handled the same way as the voice path.
            requestCheckUserWallet(2, mUid, baseView);
        }

    }

    /**
     * 视频通话
     *
     * @param callPrice
     * @param mUid
     */
    public static void callVideo(int callPrice, final String mUid) {
        //先检测是否login成功，login后才去打电话，否则不允许打电话,并弹窗提示
        if (!SingleMessageSender.getInstance()
                                .isLoginSuccess()) {
            YzToastUtils.show(ResourceUtils.getString(R.string.not_connect_to_server));
            return;
        }
        if (!MessageRecevieUtil.getInstance()
                               .isCalling()) {
            // The flag is set before the asynchronous rate fetch, so the service starts later,
            // from inside getVideoRate.
            MessageRecevieUtil.getInstance()
                              .setCalling(true);
            getVideoRate(callPrice, mUid);
            CallReceiver.getInstance()
                        .setCallFromPosition(2);    //设置呼叫来源值
        } else {
            switch (CallService.getCallTypeState()) {
                case 3:
                    YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_call));
                    break;
                case 4:
                    YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_call));
                    break;
                default:
                    // Any state other than 3 or 4 shows the video message here, where the voice
                    // path shows the voice message.
                    YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_call));
                    break;
            }
        }
    }

    public static void dismissDialog(BaseView baseView) {
        // The dialog is cancelled by its ID on the view, and the static reference is cleared so no
        // stale dialog outlives that view.
        baseView.cancelDialog(DialogID.LOADING);
        dialog = null;
    }

    public static void quaryOrder(String fromUid, String callType, int preid) {
        // The callee asks the server about the invite's order. Only code 1 lets the call ring, and
        // every other outcome, network failure included, releases the busy flag.
        HttpUtils.query_ordrder(preid)
                 .subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                     @Override
                     public void onSuccess(BaseBean bean) {
                         switch (bean.code) {
                             // -3007 releases the flag and writes a "caller cancelled" item of the
                             // matching kind to this user's chat, with this user as the
                             // non-caller.
                             case -3007:
                                 MessageRecevieUtil.getInstance()
                                                   .setCalling(false);
                                 if (callType.equals("video")) {
                                     CallItemCreateUtils.getInstance()
                                                        .callVideoItem(
                                                                AccountInfoUtils.getCurrentUid(),
                                                                ResourceUtils.getString(
                                                                        R.string.chat_call_state_cancle_caller),
                                                                "", fromUid, false, true);
                                 } else if (callType.equals("voice")) {
                                     CallItemCreateUtils.getInstance()
                                                        .callVoiceItem(
                                                                AccountInfoUtils.getCurrentUid(),
                                                                ResourceUtils.getString(
                                                                        R.string.chat_call_state_cancle_caller),
                                                                "", fromUid, false, true);
                                 }
                                 break;

                             case 1:
                                 onReceiveCall(fromUid, callType, preid);
                                 break;
                             default:
                                 MessageRecevieUtil.getInstance()
                                                   .setCalling(false);
                                 bean.toastDetail();
                                 break;
                         }
                     }

                     @Override
                     public void onFailed(Throwable e) {
                         super.onFailed(e);
                         MessageRecevieUtil.getInstance()
                                           .setCalling(false);
                     }
                 });
    }

    /**
     * 预下单并根据返回结果处理：
     * 非好友、余额不足、成功后发起呼叫、其他错误
     *
     * @param callCatory 1 语音 2 视频
     * @param mUid
     * @param baseView
     */
    public static void requestCheckUserWallet(int callCatory,
                                              final String mUid,
                                              final BaseView baseView) {
        // Both uids must be numeric text, or Long.parseLong throws before any request is sent and
        // the loading dialog stays open.
        HttpUtils.pre_ordrder(Long.parseLong(AccountInfoUtils.getCurrentUid()),
                Long.parseLong(mUid), callCatory)
                 .subscribeUiHttpRequest(
                         new HttpRxCallbackSubscriber<RespPreOrderBean>() {

                             @Override
                             public void onSuccess(RespPreOrderBean bean) {
                                 switch (bean.code) {
                                     case -3008:
                                         dismissDialog(baseView);
                                         YzToastUtils.show(
                                                 ResourceUtils.getString(R.string.is_Defriend));
                                         break;
                                     case -100:
                                         dismissDialog(baseView);
                                         //余额不足提示弹窗
                                         CustomDialogUtils.showDiamondNotEnoughDialogWithoutTitle(
                                                 baseView.getBaseActivity(), null,
                                                 ResourceUtils.getString(
                                                         R.string.you_zhai_bi_insufficient_to_call));
                                         break;
                                     // On success the fee ratio, order id and price go into
                                     // CallHelper before the call starts. The call then uses the
                                     // server's price, not the callPrice the caller passed.
                                     case 1:
                                         dismissDialog(baseView);
                                         CallHelper.getInstance()
                                                   .setFeesRatio(bean.getFeesRatio());
                                         CallHelper.getInstance()
                                                   .setPreId(bean.getPreId());
                                         CallHelper.getInstance()
                                                   .setCallPrice(bean.getPrice());
                                         if (1 == callCatory) {
                                             callVoive(bean.getPrice(), mUid);
                                         } else if (2 == callCatory) {
                                             callVideo(bean.getPrice(), mUid);
                                         }
                                         break;
                                     case -3009:
                                         // The callee takes no such calls: his chat shows the
                                         // invite to turn them on (9 voice, 10 video); then told
                                         // as the other refusals.
                                         sendCmdMessage(1 == callCatory ? 9 : 10, mUid);
                                     // Any other code closes the dialog and shows a generic
                                     // network-error toast, followed by the server's own detail
                                     // message.
                                     default:
                                         dismissDialog(baseView);
                                         YzToastUtils.show(ResourceUtils.getString(
                                                 R.string.share_bottom_network_error));
                                         bean.toastDetail();
                                         break;
                                 }
                             }

                             @Override
                             public void onFailed(Throwable e) {
                                 // On a transport failure only the dialog closes and a toast
                                 // appears; the busy flag has not been set at this stage, so
                                 // nothing needs clearing.
                                 super.onFailed(e);
                                 dismissDialog(baseView);
                                 YzToastUtils.show(
                                         ResourceUtils.getString(R.string.net_not_connected));
                             }
                         });
    }

    public static void onReceiveCall(String fromUid, String callType, int preid) {
        //保存通话订单ID
        CallHelper.getInstance()
                  .setPreId(preid);
        startCall(fromUid, callType, preid);
    }

    public static void startCall(String fromUid, String callType, int preid) {
        // Dispatches on the call type string; a value other than "video" or "voice" starts
        // nothing.
        if (callType.equals("video")) {
            CallReceiver.getInstance()
                        .onReceiveCall(YzApplication.context, fromUid, "video", preid);
        } else if (callType.equals("voice")) {
            CallReceiver.getInstance()
                        .onReceiveCall(YzApplication.context, fromUid, "voice", preid);
        }

    }
}
