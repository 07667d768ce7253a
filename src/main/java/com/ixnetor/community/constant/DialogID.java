/*
 * Unique integer ids for dialogs, handed out from a private counter in declaration order as the
 * class initializes. The first constant gets 1 and each later one gets the next integer, e.g.
 * LOADING is 4 and EDIT_USER_INFO is 43. Inserting or reordering a declaration shifts every value
 * after it. Because the values come from ++id, they are not compile-time constants: they cannot be
 * used as switch case labels, and other classes read them at run time rather than inlining them.
 */
package com.ixnetor.community.constant;

/**
 * 弹窗ID
 */
public class DialogID {
    /**
     * After class initialization this holds the last id handed out, 54, from
     * RICH_LEVEL_NO_CREATE_ROOM; nothing outside this class can change it.
     */
    private static int id = 0;
    /**
     * Gets 1 because the pre-increment runs before the assignment.
     */
    public static final int REMOVE_USER_FORM_ROOM = ++id;
    public static final int EXIT_ROOM = ++id;
    public static final int VERIFY_USER_DIALOG = ++id;
    /**
     * Fourth declaration, so 4; YzBaseFragment uses it for both showing and cancelling the loading
     * dialog.
     */
    public static final int LOADING = ++id;
    public static final int WARN_ANCHOR = ++id;
    public static final int ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG = ++id;

    /**
     * The counter continues across the blank line, so this gets 7.
     */
    public static final int REGISTE_DIALOG = ++id;
    public static final int ZONE_MODIFY_HEADER_DIALOG = ++id;
    public static final int REQUEST_HTTP_DIALOG = ++id;
    public static final int SELECT_PICTURE_DIALOG = ++id;
    public static final int ZHAIBI_NOT_ENOUGH_DIALOG = ++id;
    public static final int DIAMOND_NOT_ENOUGH_DIALOG = ++id;
    public static final int EXIT_APP = ++id;
    public static final int LIVE_FAMILY_ANCHOR_START_LIVE = ++id;
    public static final int VERIFY_INDENTITY = ++id;
    public static final int VERIFY_WECHAT = ++id;
    public static final int VERIFY_WEIBO = ++id;
    public static final int VERIFY_CREDIT = ++id;
    public static final int VERIFY_EXAMPLE = ++id;
    public static final int ZHAI_QUAN_EXCHANGE = ++id;
    public static final int LIVE_NETWORD_ERROR_EXIT = ++id;
    public static final int ALBUM_PHOTO = ++id;
    public static final int ZONE_VIDEO_RECORDER = ++id;
    public static final int DELETE_FRIEND_AFFIRM_DIALOG = ++id;
    public static final int ZONE_VIDEO_UPLOADING = ++id;
    public static final int ZONE_AUDIO_UPLOADING = ++id;
    public static final int ZONE_VIDEO_IS_IN_CHECKING = ++id;
    public static final int ZONE_VIDEO_DELETE_OPERATE = ++id;
    public static final int ZONE_VIDEO_COMPRESS = ++id;
    public static final int RECHARGE_REFERRER_CONFIRM_DIALOG = ++id;
    public static final int LOADING_VIDEO_DIALOG = ++id;
    public static final int ZONE_AUDIO_OPTION_DIALOG = ++id;
    public static final int WHILE_CALLING_DIALOG = ++id;
    public static final int RESEND_MESSAGE_DIALOG = ++id;
    public static final int EXIT_APP_PROGRESS = ++id;
    public static final int ZHAIQUAN_EXCHAN_DIAM_DIALOG = ++id;
    public static final int ZHAIQUAN_EXCHAN_DIAM_SUCCEED_DIALOG = ++id;
    public static final int LIVE_CANNOT_KICK_OUT = ++id;
    public static final int ORANGE_DIAMOND_NOT_ENOUGH_TO_CALL_DIALOG = ++id;
    public static final int CALL_NOT_OPEN_DIALOG = ++id;
    public static final int YB_HONGBAO_NOTICE_NO_DISTURBING_TIPS_DIALOG = ++id;
    public static final int GO_TO_SETTING_OPEN_NOTIFY_PERMISSION = ++id;
    /**
     * 43; the red-packet and live-streaming ids that follow take 44 through 54.
     */
    public static final int EDIT_USER_INFO = ++id;


    //红包相关

    /**
     * 弹窗 红包不能发送的对话框
     */
    public static final int ROOM_HONGBAO_CANNOT_SEND = ++id;
    /**
     * 弹窗 绑定手机号的窗口
     */
    public static final int ROOM_HONGBAO_NOT_BIND_PHONE = ++id;

    /**
     * 弹窗 输入的数量小于设定的最低数的对话框
     */
    public static final int ROOM_HONGBAO_COUNT_SMALLER_THAN_NUMBER = ++id;
    /**
     * 弹窗 去其他房间继续抢红包
     */
    public static final int ROOM_HONGBAO_TO_GET = ++id;
    /**
     * 弹窗 去其他房间继续抢红包
     */
    public static final int ROOM_HONGBAO_GO_TO_OTHER_ROOM = ++id;
    /**
     * 弹窗 红包页面的单按钮
     */
    public static final int ROOM_HONGBAO_SINGLE_BUTTON_DIALOG = ++id;
    /**
     * 弹窗 红包列表页面的提示语
     */
    public static final int ZHAIXIN_HONGBAO_LIST_ITEM_TIPS = ++id;


    /**
     * 单人直播 -- 审核申请
     */
    public static final int SINGLE_LIVE_VERIFY_APPLY = ++id;

    /**
     * 单人直播 -- 设置
     */
    public static final int SINGLE_LIVE_SET_DIALOG = ++id;
    /**
     * 直播画质设置
     */
    public static final int CHOOSE_STREAMING_QUALITY = ++id;

    /**
     * 土豪级别无法开启群聊的对话框
     */
    public static final int RICH_LEVEL_NO_CREATE_ROOM = ++id;
}
