/*
 * Builds, once, the full address of each server endpoint and web page the client calls. Each
 * address is one of three base hosts plus a fixed path. Nearly all use the base read from
 * YzConfig; a few account, payment-config and recharge endpoints use the pay host; the agreement,
 * help, rules and other pages use the web host. All of these are static fields set when HttpUrls
 * is first initialized, in the order they are written, so later changes to a base do not reach
 * addresses already built. No method here sends anything; callers read the constants and pass them
 * to their own request code.
 */
package com.ixnetor.community.net;

import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.YzConfig;

/**
 * Holds only static fields and declares no methods or constructor, so it is used through its
 * static members. Class initialization runs every initializer below, top to bottom, on first use
 * of any field. The host getters are called at that moment, and what they return then is fixed
 * into every derived address. If a getter throws, initialization fails with
 * ExceptionInInitializerError, and every later access fails with NoClassDefFoundError, not only
 * the field that broke. Because the bases come from method calls, none of these finals is a
 * compile-time constant, so they cannot be used as switch case labels or annotation values.
 */
public class HttpUrls {
	/**
	 * Photo host from HostManager, read once at class initialization. It is public, static and not
	 * final, so any code can reassign it later. No address in this class is built from it, so a
	 * reassignment changes only what later readers of this field see.
	 */
	public static String ALI_SERVER_ADDRESS = HostManager.INSTANCE.getPhotoHost();
	/**
	 * Base for almost every endpoint below. Each one is built as this value plus a path that
	 * starts with "/". For a base H, that gives H + "/user/login.html". The base is therefore
	 * expected to have no trailing slash, or the result holds "//". The field is not final, but
	 * every address that uses it is computed once during class initialization. Reassigning it
	 * later leaves those final strings unchanged. If the getter returned null, the concatenation
	 * would not throw; it would put the text "null" in front of each path.
	 */
	public static String URL_LOCAL_HEAD = YzConfig.getUrlLocalHeader();

	/**
	 * Pay host, final and read once at class initialization. Only a few addresses use it: the
	 * find-password SMS code, password reset, the Alipay config and the recharge-list hot data.
	 * Changing the host those requests go to means changing what HostManager returns before this
	 * class is first loaded, not changing this field.
	 */
	public static final String URL_ACCOUNTS_HEAD = HostManager.INSTANCE.getPayHost();
	/**
	 * Web host, final, read at class initialization, and joined with web page paths such as the
	 * user agreement, help, live rules, game and heat-ranking pages. Several of those derived
	 * fields are not final, so code can point them elsewhere at run time, but they all begin with
	 * whatever host was returned when the class was first loaded. This field must be declared
	 * above every initializer that names it. A forward reference by simple name from a static
	 * initializer fails to compile.
	 */
	public static final String URL_WEB_HEAD = HostManager.INSTANCE.getWebHost();

    
    /**
	 * 找回密码校验密码
	 * */
	public static final String URL_CHECK_PWD = URL_LOCAL_HEAD +"/user/checkPassword.html";
	/**
	 * 忘记密码获取手机验证码
	 */
	public static final String URL_GET_FIND_PWD_SMS_CODE = URL_ACCOUNTS_HEAD +"/user/getResetcap.html";
	/**
	 * 重置密码
	 */
	public static final String URL_RESET_PWD = URL_ACCOUNTS_HEAD +"/user/resetPwd.html";
	
	/**
	 * 注册验证短信验证码接口
	 */
	public static final String URL_VERIFY_SMS_CODE = URL_LOCAL_HEAD +"/user/verifyRegcap.html";
	
	/**
     * 忘记密码验证短信验证码接口
     */
    public static final String URL_FORGET_VERIFY_SMS_CODE = URL_LOCAL_HEAD +"/user/verifyResetcap.html";
	
    /**
     * 验证码获取接口
     */
    public static final String URL_GET_MSG_CODE2 = URL_LOCAL_HEAD +"/yzcomm/getpw.do";
    
    /**
     * 注册获取手机验证码
     */
    public static final String URL_GET_SMS_CODE = URL_LOCAL_HEAD +"/user/getRegcap.html";
    
    /**
     * 平台注册接口
     */
    public static final String URL_REGISTER_PLATFORM = URL_LOCAL_HEAD +"/yzcomm/reg.do";
    
    /**
     * 获取区号列表
     */
    public static final String URL_GET_COUNTRYCODE = URL_LOCAL_HEAD +"/room/getCountryCode.html";
    
    /**
     * 订单查询接口
     */
    public static final String URL_RECHARGE_ORDER_QUERY = URL_LOCAL_HEAD +"/order/query.do";
    
    /**
     * 验证订单接口
     */
    public static final String URL_PAYPAL_PAY_VERIFY= URL_LOCAL_HEAD +"/payorder/paypal/verify.html";
    
    /**
     * 支付宝 配置获取接口
     */
    public static final String URL_GET_ALIPAY_CONFIG= URL_ACCOUNTS_HEAD +"/pay/conf/alipay.do";
    
    
    /**
     * 微信 配置获取接口
     */
    public static final String URL_GET_WECHAT_CONFIG = URL_LOCAL_HEAD +"/pay/conf/weixin/yz.do";
    
    /**
	 * 支付下单
	 * */
	public static final String URL_PAY = URL_LOCAL_HEAD +"/payorder/neworder.html";
	
	/**
	 * 主播直播管理规则
	 */
	public static String URL_ANCHOR_LIVE_MANAGE_RULES = URL_WEB_HEAD +"/archive/regulations.html";
	
	/**
	 * 游戏
	 */
	public static String URL_GAME = URL_WEB_HEAD +"/mygame.html";
	
	/**
	 * 谷歌支付通知接口
	 */
	public static final String URL_GOOGLE_PAY_AUTHEN = URL_LOCAL_HEAD +"/payorder/google/notify.html";
	
	
	/**
	 * 用户协议
	 * */
	public static String URL_USER_AGGREMENT = URL_WEB_HEAD +"/archive/agreement.html";
	
	/**
	 * 帮助
	 * */
	public static String URL_HELP = URL_WEB_HEAD +"/help.html";
	/**
	 * web端的关于亚哈猪的故事
	 */
	public static String URL_ABOUT_IXNETOR_PIG_STORY = URL_WEB_HEAD +"/about/pig.html";
	/**
	 * APP端理性讨论URL地址
	 */
	public static String URL_YABO_CHAT_WITH_PAST = URL_WEB_HEAD +"/article/past.html";
	/**
	 * Full address written as a literal, not built from URL_WEB_HEAD. HostManager has no effect on
	 * it, while the neighbouring URL_YABO_CHAT_WITH_PAST follows the web host. Which of the two a
	 * caller reads decides which server serves the page.
	 */
	public static String URL_DEBUG_YABO_CHAT_WITH_PAST = "http://test.web.host.example/article/past.html";
	/**
	 * 获取短信
	 * */
	public static final String URL_SEND_SMS = URL_LOCAL_HEAD +"/friend/sendsms.html";
	
	//--------------------------------芝麻信用相关 start----------------------------------------------
	/**
	 * 支付宝认证登录
	 */
	public static final String URL_ALI_LOGIN = URL_LOCAL_HEAD +"/third/ali/bind/param.html";
	
	/**
	 * 支付宝认证验证
	 */
	public static final String URL_ALI_VERIFY = URL_LOCAL_HEAD +"/third/ali/bind/result.html";
	
	/**
	 * 芝麻信用跳转Url
	 */
	public static final String URL_ZHIMA_URL = URL_LOCAL_HEAD +"/third/ali/auth/getAuthUrl.html";
	
	/**
	 * 芝麻信用认证结果校验
	 */
	public static final String URL_ZHIMA_AUTH_CHECK = URL_LOCAL_HEAD +"/third/ali/auth/checkAuth.html";
	//--------------------------------芝麻信用相关 end----------------------------------------------
	/**
	 * 提交通讯录&短信
	 * */
	public static final String URL_FRIEND_UPSMS = URL_LOCAL_HEAD +"/friend/upsms.html";
	/**
	 * 更新好友备注信息
	 * */
	public static final String URL_UPDATE_FRIEND_MARK = URL_LOCAL_HEAD +"/friendremark/update.html";
	/**
	 * 测试下播
	 * */
	public static final String URL_TEST_XIABO = URL_LOCAL_HEAD +"/mgr/stop.html";
	
	/**
	 * 发送添加好友请求
	 */
	public static final String URL_SEND_FRIEND_REQUEST = URL_LOCAL_HEAD + "/friend/apply.html";
	
	/**
	 * 发送添加好友附带礼物
	 */
	public static final String URL_SEND_FRIEND_NEED_GIFT_REQUEST = URL_LOCAL_HEAD + "/friend/apply/v2.html";
	
	/**
	 * 根据热点话题获取房间列表
	 * */
	public static final String URL_GET_BAR_BY_TOPIC_ID = URL_LOCAL_HEAD + "/bar/getBarByHotSpot.html";
	
	/**
	 * 处理好友申请请求
	 */
	public static final String URL_HANDLE_FRIEND_APPLY = URL_LOCAL_HEAD + "/friend/add.html";
	
	/**
	 * 修改备注名
	 */
	public static final String URL_MODIFY_MARKNAME = URL_LOCAL_HEAD + "/friend/upmarkname.html";
	
	/**
	 * 创建单人私播(主播与乡邻)
	 */
	public static final String URL_CREATE_SINGLE_PRIVATE_LIVE = URL_LOCAL_HEAD + "/room/privatelive.html";
	
	/**
	 * 修改分组名
	 */
	public static final String URL_CHANGE_GROUP = URL_LOCAL_HEAD + "/friend/upgroup.html";
	
	/**
	 * 获取用户配置
	 */
	public static final String URL_GET_USER_CONFIG = URL_LOCAL_HEAD + "/setting/config.html";
	
	
	/**
	 * 添加熟人
	 */
	public static final String URL_ADD_ACQ = URL_LOCAL_HEAD + "/friend/addremark.html";
	
	/**
	 * 微信提现接口
	 */
	public static final String URL_WX_WITHDRAW= URL_LOCAL_HEAD + "/withdraw/wx.html";
	
	/**
	 * 支付宝提现接口
	 */
	public static final String URL_ALIPAY_WITHDRAW= URL_LOCAL_HEAD + "/withdraw/alipay.html";
	
	/**
	 * 提现记录接口
	 */
	public static final String URL_WITHDRAW_RECORD= URL_LOCAL_HEAD + "/withdraw/record.html";
	
	/**
	 * 兑换金币接口
	 */
	public static final String URL_EXCHANGE_ZHAIBOND= URL_LOCAL_HEAD + "/withdraw/bond.html";
	
	/**
	 * 兑换猪币接口
	 */
	public static final String URL_EXCHANGE_ZHAIBI= URL_LOCAL_HEAD + "/withdraw/coin.html";
	/**
	 * 猪主猪币消费记录接口
	 */
	public static final String URL_CONSUME_RECORD= URL_LOCAL_HEAD + "/withdraw/trade.html";
	/**
	 * 猪主猪币充值记录接口
	 */
	public static final String URL_RECHARGE_RECORD= URL_LOCAL_HEAD + "/withdraw/recharge.html";
	
    /**
     * 搜索联系人
     */
    public static final String URL_SEARCH_CONTACT = URL_LOCAL_HEAD +"/user/search.html";
    
    /**
     * 获取设置URL
     */
    public static final String URL_GET_SET_URL = URL_LOCAL_HEAD +"/friend/set.html";

    /**
     * 获取用户好友列表
     */
    public static final String URL_GET_FRIENDS_URL = URL_LOCAL_HEAD +"/sync/friend.html";
    
    /**
     * 搜索更多用户
     */
    public static final String URL_SEARCH_ADD_FRIEND = URL_LOCAL_HEAD +"/user/searchmore.html";
    
    /**
     * 提交推荐码充值接口
     */
    public static final String URL_REFERRER_RECHARGE = URL_LOCAL_HEAD +"/payorder/recommend.html";
    
    /**
     * 同步用户信息
     */
    public static final String URL_SYNC_USER_INFO = URL_LOCAL_HEAD +"/sync/userinfo.html";
    
    /**
     * 同步用户好友信息和未读消息
     */
    public static final String URL_SYNC_MY_INFO = URL_LOCAL_HEAD +"/sync/me.html";


    /**
     * 发送好友红包
     */
    public static final String URL_SEND_HONGBAO = URL_LOCAL_HEAD +"/gift/sendbonus.html";
    
    /**
     * 领取好友红包
     */
    public static final String URL_RECEIVE_HONGBAO = URL_LOCAL_HEAD +"/gift/getbonus.html";

    /**
     * 向好友求礼物
     */
    public static final String URL_ASK_FOR_GIFT = URL_LOCAL_HEAD +"/gift/seek.html";
    
    /**
     * 主播上传转码速率
     */
    public static final String URL_UP_LIVE_SPEED_LOG = URL_LOCAL_HEAD +"/stat/pushrate.html";
    
    /**
     * 上传流畅度的日志
     */
    public static final String URL_VIEWER_PLAY_LOG = URL_LOCAL_HEAD +"/stat/watchstate.html";
    
    /**
     * 赠送礼物
     */
    public static final String URL_SEND_GIFT = URL_LOCAL_HEAD +"/gift/send.html";
    
    
    /**
     *赠送礼物,IM发送
     */
    public static final String URL_SEND_GIFT_IM = URL_LOCAL_HEAD +"/gift/sendIm.html";
    
    /**
     * 查看红包
     */
    public static final String URL_HONGBAO_DETAIL = URL_LOCAL_HEAD +"/gift/getbonusinfo.html";

    /**
     * 主播推流日志
     */
    public static final String URL_PUSH_LOG = URL_LOCAL_HEAD +"/stat/pushlive.html";

    /**
	 * 亚哈猪登录接口
	 * */
    public static final String URL_IXNETOR_LOGIN = URL_LOCAL_HEAD +"/user/login.html";
    
    
    /**
	 * 亚波id登录接口
	 * */
    public static final String URL_YABO_ID_LOGIN = URL_LOCAL_HEAD +"/user/yaboidLogin.html";
    
    /**
	 * 第三方登录接口
	 * */
    public static final String URL_THIRD_PLAT_LOGIN = URL_LOCAL_HEAD +"/third/login.html";

    /**
     * 绑定三方账号
     */
    public static final String URL_BIND_THIRD_LOGIN = URL_LOCAL_HEAD +"/third/bindaccount.html";
    
    /**
     * 提现绑定手机号
     */
    public static final String URL_BIND_PHONE= URL_LOCAL_HEAD +"/withdraw/phone/readybind.html?";
    
    /**
     * 获取第三方账号绑定信息
     */
    public static final String URL_GET_THIRD_BIND_INFO = URL_LOCAL_HEAD +"/third/getaccount.html";

    /**
     * 普通日志
     */
    public static final String URL_NORMAL_LOG = URL_LOCAL_HEAD +"/stat/log";

    /**
     * 分享日志
     */
    public static final String URL_SHARE_LOG = URL_LOCAL_HEAD +"/stat/share";
    
    /**
     * 检查更新
     */
    public static final String URL_CHECK_UPDATE = URL_LOCAL_HEAD +"/update/yz";
    
    /**
     * 上传用户通讯录
     */
    public static final String URL_UPLOAD_CONTACTS = URL_LOCAL_HEAD +"/sync/contacts.html";
    /**
     * 获取好友资料推荐列表
     */
    public static final String URL_CONTACTS = URL_LOCAL_HEAD +"/friend/contacts.html";
    
    /**
     * 第三方登录获取验证码
     */
    public static final String URL_GET_THIRD_AUTH_CODE = URL_LOCAL_HEAD +"/qq/checkTel.html";

    /**
     * 第三方登录验证验证码
     */
    public static final String URL_GET_THIRD_CHECK_PWD = URL_LOCAL_HEAD +"/qq/checkpwd.html";
    
    /**
     * 第三方验证验证码并注册账号
     */
    public static final String URL_THIRD_REGISTER = URL_LOCAL_HEAD +"/third/reg.html";

    /**
	 * 注册接口
	 * */
    public static final String URL_REGISTER_IXNETOR = URL_LOCAL_HEAD +"/user/reg.html";
    
    /**
     *修改密码
     */
    public static final String URL_MODIFY_PWD = URL_LOCAL_HEAD +"/setting/updatecode.html";
    
    /**
     *邀请码校验
     */
    public static final String URL_INVITE_CHECK = URL_LOCAL_HEAD +"/user/invcheck.html";
    
    /**
     *联合登陆获取地址列表
     */
    public static final String URL_GET_ADDRESS = URL_LOCAL_HEAD +"/room/getcitycode.html";
    /**
     * 创建直播
     */
    public static final String URL_CREATE_LIVE = URL_LOCAL_HEAD +"/room/createnew.html";
    
    /**
     * 查看已办证情况接口
     */
    public static final String URL_ROOM_CHECKAUTH_PHONE_AND_REAL_NAME_APPROVE = URL_LOCAL_HEAD +"/room/checkAuth.html";
    /**
     * 主播上传实名认证照片文件接口
     */
    public static final String URL_UPLOAD_REAL_NAME_PHOTO = URL_LOCAL_HEAD +"/user/rnanew.html";
    /**
     * 实名认证各种办证方式状态接口数据
     */
    public static final String URL_REAL_NAME_APPROVE_THIRD_TYPE = URL_LOCAL_HEAD +"/user/checkthirdauth.html";
    /**
     * 实名认证提交用户输入信息验证接口
     */
    public static final String URL_REAL_NAME_APPROVE_SUBMIT_VERIFY_INFO = URL_LOCAL_HEAD +"/user/checksubinfo.html";
    /**
     * 手机办证通道--请求验证码
     * 200303  验证码错误
     * 200304  非实名认证用户（手机无法认证）
     */
    public static final String URL_REAL_NAME_APPROVE_PHONE_VERIFICATION_CODE = URL_LOCAL_HEAD +"/user/obtainauthcode.html";
    /**
     * 获取酒吧列表信息
     */
    public static final String URL_GET_BAR_HOME = URL_LOCAL_HEAD +"/bar/barHome.html";
    /**
     * 房间接口返回的新的ip和端口
     */
    public static final String URL_GET_BAR_SOCK_ADDR = URL_LOCAL_HEAD +"/room/enter.html";
    /**
     * 上传图片
     */
    public static final String URL_UPLOAD_IMG = URL_LOCAL_HEAD +"/upload/img.html";
    
    /**
	 * 推荐的宅列表
	 */
	public static final String URL_GET_RECOMMEND_ZHAI_LIST = URL_LOCAL_HEAD +"/camp/getCampList.html";
    
    /**
	 * 已加入的宅
	 */
	public static final String URL_GET_JOINED_ZHAI_LIST = URL_LOCAL_HEAD +"/camp/getUserCamp.html";
	
	/**
	 * 创建宅
	 */
	public static final String URL_CREATE_ZHAI = URL_LOCAL_HEAD +"/camp/createCamp.html";
	
	/**
	 * 设置副宅主
	 */
	public static final String URL_SET_OTHER_BOSS = URL_LOCAL_HEAD +"/camp/setOtherBoss.html";
	
	/**
	 * 删除副宅主
	 */
	public static final String URL_DELETE_OTHER_BOSS = URL_LOCAL_HEAD +"/camp/delOtherBoss.html";
	
	/**
	 * 宅主猪币累积记录
	 */
	public static final String URL_GET_ZHAI_GOLD_ADD_RECORD = URL_LOCAL_HEAD +"/camp/recordAdd.html";
	/**
	 * 宅主猪币扣除记录
	 */
	public static final String URL_GET_ZHAI_GOLD_DEL_RECORD = URL_LOCAL_HEAD +"/camp/recordDel.html";
	
	/**
	 * 宅主猪币分配列表
	 */
	public static final String URL_GET_ZHAI_GOLD_ALLOCATION = URL_LOCAL_HEAD +"/camp/allocationList.html";
	
	/**
	 * 宅总把猪币分给副宅主
	 */
	public static final String URL_ALLOCATE_ZHAI_GOLD_TO_OTHER_BOSS = URL_LOCAL_HEAD +"/camp/allocat.html";
	
	/**
	 * 邀请房间列表
	 */
	public static final String URL_INVITE_ZHAI_BAR = URL_LOCAL_HEAD +"/camp/inviteBarList.html";
	
	/**
	 * 自己宅内邀请房间加入宅
	 */
	public static final String URL_INVITE_ROOM_JOIN_ZHAI = URL_LOCAL_HEAD +"/camp/inviteBar.html";
	
	
    /**
     * 在房间内邀请用户加入主播自己的宅
     */
    public static final String URL_INVITE_USER_JOIN_BAR = URL_LOCAL_HEAD +"/room/inv.html";

	/**
	 * 宅的成员列表
	 */
	public static final String URL_GET_ZHAI_MEMBER_LIST = URL_LOCAL_HEAD +"/camp/getCampUserList.html ";

	/**
	 * 获取赚猪币分享信息
	 */
	public static final String URL_ACQUIRE_COIN_TASK_INFO = URL_LOCAL_HEAD +"/task/info.html";
	
	/**
	 * 获取房间管理列表
	 */
	public static final String URL_GET_MANAGER_LIST = URL_LOCAL_HEAD +"/room/getLiveControl.html";
	
	/**
	 * 领取任务奖励
	 */
	public static final String URL_ACQUIRE_COIN_GET_AWARD = URL_LOCAL_HEAD +"/task/prize.html";

	/**
	 * 被邀请记录
	 */
	public static final String URL_ACQUIRE_COIN_SHARE_LIST = URL_LOCAL_HEAD +"/user/award/getlist.html";
	
	
	/**
	 * 被邀请者获得提示信息和推荐人信息
	 */
	public static final String URL_ACQUIRE_COIN_GET_SHARE_AWARD = URL_LOCAL_HEAD +"/user/award/getaward.html";
	/**
	 * 主播创建私有房间
	 */
	public static final String URL_CREATE_ROOM = URL_LOCAL_HEAD +"/bar/createPrivateBar.html";
	
	/**
	 * 创建宅的邀请房间
	 */
	public static final String URL_CREATE_DIRECT_ROOM = URL_LOCAL_HEAD +"/bar/createCampBar.html";
	
	/**
	 * 获取私有房间成员列表
	 */
	public static final String URL_GET_ROOM_MEMBER_LIST = URL_LOCAL_HEAD +"/bar/getBarUserList.html";
	
	/**
	 * 获取私有房间申请列表
	 */
	public static final String URL_GET_ROOM_APPLY_USER_LIST = URL_LOCAL_HEAD +"/bar/getBarApplyUserList.html";
	
	/**
	 * 在房间内踢人
	 */
	public static final String URL_DELETE_MEMBER_FORM_BAR = URL_LOCAL_HEAD +"/bar/delBarUser.html";
	
	/**
	 * 设置私有房间内成功申请的用户管理房间信息
	 */
	public static final String URL_SET_BAR_MEMBER_POST = URL_LOCAL_HEAD +"/bar/setPost.html";
	
	/**
	 * 宅内被邀请的房间列表
	 */
	public static final String URL_CAMP_INVITE_LIST = URL_LOCAL_HEAD +"/camp/campInviteBarList.html";
	
	/**
	 * 开启和关闭申请
	 */
	public static final String URL_SWITCH_APPLY_FLAG = URL_LOCAL_HEAD +"/bar/isApply.html";
	
	/**
	 * 检测用户申请标记
	 */
	public static final String URL_CHECK_USER_APPLY = URL_LOCAL_HEAD +"/bar/checkUserApply.html";
	
	
	/**
	 * 对私有房间进行解散操作
	 */
	public static final String URL_DISSOLVE_BAR = URL_LOCAL_HEAD +"/bar/disbandBar.html";
	
	/**
     * 热数据检测更新接口，版本号不一致时更新
     */
    public static final String URL_HOT_DATA_UPDATE_CHECKING = URL_LOCAL_HEAD + "/setting/settingupdate.html";
    
    /**
     * 获取动态图标热数据
     */
    public static final String URL_HOT_DATA_ACTION = URL_LOCAL_HEAD + "/setting/action.html";
    
	/**
	 * 获取心情热数据
	 */
	public static final String URL_HOT_DATA_MOOD = URL_LOCAL_HEAD + "/setting/mood.html";
	
	/**
	 * 座驾热数据
	 */
	public static final String URL_HOT_DATA_ZUOJIA = URL_LOCAL_HEAD + "/setting/motoring.html";
	
	/**
	 * 表情热数据
	 */
	public static final String URL_HOT_DATA_EXPRESSION = URL_LOCAL_HEAD + "/setting/expression.html";
	/**
	 * 礼物发送次数热数据
	 */
	public static final String URL_HOT_DATA_GIFT_COUNT = URL_LOCAL_HEAD + "/setting/giftcount.html";
	
	/**
	 * 私信礼物热数据
	 */
	public static final String URL_HOT_DATA_SINGLE_CHAT_GIFT = URL_LOCAL_HEAD + "/setting/chatgift.html";
	
	/**
	 * 颜文字热数据
	 */
	public static final String URL_HOT_DATA_YAN_WEN_ZI = URL_LOCAL_HEAD + "/setting/emoticon.html";
	
	/**
	 * 礼物热数据
	 */
	public static final String URL_HOT_DATA_GIFT = URL_LOCAL_HEAD + "/setting/gift.html";
	
	/**
	 * 用户等级热数据
	 */
	public static final String URL_HOT_DATA_LEVEL = URL_LOCAL_HEAD + "/setting/level.html";
	
	/**
	 * 充值列表热数据
	 */
	public static final String URL_HOT_DATA_RECHARGE = URL_ACCOUNTS_HEAD + "/setting/recharge.html";
	
	/**
	 * 申请加入某个房间
	 */
	public static final String URL_APPLY_JOIN_BAR = URL_LOCAL_HEAD + "/bar/applyJoinBar.html";
	
	/**
	 * 邀请好友赚猪币获取奖励数据
	 */
	public static final String URL_ACQUIRE_COIN_INVITE_FRIENDS_GET_AWARD_INFO = URL_LOCAL_HEAD + "/user/award/getdata.html";
	
	/**
	 * 邀请好友赚猪币领取奖励
	 */
	public static final String URL_ACQUIRE_COIN_INVITE_FRIENDS_GET_AWARD = URL_LOCAL_HEAD + "/user/award/getprize.html";
	
	/**
	 * 邀请好友赚猪币回馈好友
	 */
	public static final String URL_ACQUIRE_COIN_REPAY_FRIEND = URL_LOCAL_HEAD + "/user/award/aklduser.html";
	
	/**
	 * 获取热点话题列表
	 */
	public static final String URL_GET_HOT_TOPIC_LIST = URL_LOCAL_HEAD + "/bar/getHotSpot.html";
	
	/**
	 * 手动设置热点话题
	 */
	public static final String URL_SET_HOT_TOPIC_BY_INPUT = URL_LOCAL_HEAD + "/bar/setHotSpot.html";
	
	/**
	 * 设置热点话题，通过选中热点话题ID的方式
	 */
	public static final String URL_SET_HOT_TOPIC_BY_SELECT = URL_LOCAL_HEAD + "/bar/setHotSpotById.html";
	
	/**
	 * 发送新人礼品接口
	 */
	public static final String URL_NEWER_RED_PACKET = URL_LOCAL_HEAD + "/bar/newPlayerBonus.html";
	
	/**
	 * 钻石红包接口
	 */
	public static final String URL_DIAMOND_RED_PACKET = URL_LOCAL_HEAD + "/bar/diamondBonus.html";
	
	/**
	 * 关闭热点话题
	 */
	public static final String URL_CLOSE_TOPIC = URL_LOCAL_HEAD + "/bar/closeHotSpot.html";
	
	/**
	 * 获取酒吧信息
	 */
	public static final String URL_GET_BAR_INFO = URL_LOCAL_HEAD + "/bar/getBarInfo.html";
	
	/**
	 * 修改酒吧名字
	 */
	public static final String URL_MODIFY_BAR_NAME = URL_LOCAL_HEAD + "/bar/updBarName.html";
	
	/**
	 * 修改酒吧简介
	 */
	public static final String URL_MODIFY_BAR_DES = URL_LOCAL_HEAD + "/bar/updBarDesc.html";
	
	
	/**
	 * 修改酒吧欢迎语
	 */
	public static final String URL_MODIFY_BAR_WELCOME = URL_LOCAL_HEAD + "/bar/updBarWelcome.html";
	
	/**
	 * 改变是否宣传给新玩家进来的标识
	 */
	public static final String URL_CONTROL_NEWUSER = URL_LOCAL_HEAD + "/bar/isNewUser.html";
	
	/**
	 * 酒吧退出
	 */
	public static final String URL_EXIT_BAR = URL_LOCAL_HEAD + "/bar/exitBar.html";
	
	
	/**
	 * 直播对象举报
	 */
	public static final String URL_REPORT_BAR = URL_LOCAL_HEAD + "/user/userexpose.html";
	
	/**
	 * 发布房间通告
	 */
	public static final String URL_PUBLISH_ADVERTISE = URL_LOCAL_HEAD + "/room/sendRadio.html ";
	
	/**
	 * 酒吧首页
	 */
	@Deprecated
	public static final String URL_BAR_HOME =   URL_LOCAL_HEAD + "/bar/barHome.html";
	
	/**
	 * 酒吧成员设置身份
	 */
	public static final String URL_BAR_POST_INDENTITY = URL_LOCAL_HEAD + "/bar/identity.html";
	
	/**
	 * 招揽新人 根据推荐列表获取直播间列表
	 */
	@Deprecated
	public static final String URL_RECRUIT_NEW_GUY = URL_LOCAL_HEAD + "/bar/newUserBarList.html";
	
	/**
	 * 修改酒吧头像
	 */
	public static final String URL_UPDATE_BAR_FACE = URL_LOCAL_HEAD + "/bar/updBarFaceimg.html";
	
	/**
	 * 我的宅房间历史记录
	 */
	public static final String URL_GET_MY_ZAHIBAR_HISTORY = URL_LOCAL_HEAD + "/room/history.html";
	/**
	 * 进入宅邀请列表
	 */
	public static final String URL_GET_ENTER_ZHAI_LIST = URL_LOCAL_HEAD + "/bar/campInviteBarList.html";
	
	/**
	 * 获取IM Ip 和 port
	 */
	public static final String URL_GETTING_IM_IP_AND_PORT = URL_LOCAL_HEAD + "/sync/scoket.html";
	
	/**
	 * 同意邀请进入别人宅
	 */
	public static final String URL_AGREE_ZHAI_INVITE = URL_LOCAL_HEAD + "/bar/campInviteAgree.html";

	/**
	 * 从服务器获取座驾信息
	 */
	public static final String URL_ZONE_GET_MOTORING = URL_LOCAL_HEAD + "/motoring/getmotoring.html";
	
	/**
	 * 更新自己或对方的资料或备注
	 */
	public static final String URL_ZONE_UPDATE_USER_INFO = URL_LOCAL_HEAD + "/user/upuserinfo.html";
	
	/**
	 * 个人中心 更新用户信息--用户昵称
	 */
	public static final String URL_ZONE_UPDATE_USER_NICKNAME = URL_LOCAL_HEAD + "/user/upnickname.html";
	
	/**
	 * 个人中心 更新用户信息--用户性别
	 */
	public static final String URL_ZONE_UPDATE_USER_SEX = URL_LOCAL_HEAD + "/user/upsex.html";
	
	/**
	 * 学校搜索
	 */
	public static final String URL_SCHOOL_SEARCH = URL_LOCAL_HEAD + "/school/search.html";
	
	/**
	 * 修改用户学校
	 */
	public static final String URL_UPDATE_SCHOOL = URL_LOCAL_HEAD + "/user/updateschool.html";
	
	/**
	 * 上传语音
	 */
	public static final String URL_UPLOAD_VOICE = URL_LOCAL_HEAD + "/upload/voice.html";
	
	/**
	 * 留声机房上传图片
	 */
	public static final String URL_ZONE_UPLOAD_PHOTO = URL_LOCAL_HEAD + "/zone/upload/img.html";
	
	/**
	 * 设置留声机房修改用户图片资料
	 */
	public static final String URL_EDIT_UPLOAD_PHOTO = URL_LOCAL_HEAD + "/zone/upload/face.html";
	
	/**
	 * 编辑和创建宅上传
	 */
	public static final String URL_EDIT_UPLOAD_FAMILY_LOGO= URL_LOCAL_HEAD + "/family/uploadProfile.html";
	
	/**
	 * 留声机房添加对一个乡亲的备注
	 */
	public static final String URL_ZONE_UPDATE_REMARK = URL_LOCAL_HEAD + "/friend/upmarkname.html";
	
	/**
	 * 留声机房购买座驾
	 */
	public static final String URL_ZONE_BUY_MOTORING = URL_LOCAL_HEAD + "/motoring/buy.html";
	
	/**
	 * 留声机房装备座驾
	 */
	public static final String URL_ZONE_EQUIP_MOTORING = URL_LOCAL_HEAD + "/motoring/equip.html";
	/**
	 * 留声机房日志点赞列表
	 */
	public static final String URL_ZONE_PRAISE_LIST = URL_LOCAL_HEAD + "/zone/praiselist.html";
	
	/**
	 * 留声机房初次进入时，获取自己留声机房内的主页数据
	 */
	public static final String URL_ZONE_GET_MY_ZONE_HOME_PAGE_DATA = URL_LOCAL_HEAD + "/zone/ownV3.html";
	
	/**
	 * 留声机房初次进入时，获取客人的留声机房主页数据
	 */
	public static final String URL_ZONE_GET_OTHER_ZONE_HOME_PAGE_DATA = URL_LOCAL_HEAD + "/zone/otherV3.html";
	/**
	 * 留声机房上传图片
	 */
	public static final String URL_ZONE_UPLOAD_PIC = URL_LOCAL_HEAD + "/zone/upload/img.html";
	
	/**
	 * 留声机房发布心情
	 */
	public static final String URL_ZONE_PUBLISH_EMOTION = URL_LOCAL_HEAD + "/zone/setmood.html";
	
	/**
	 * 首页-退出登录
	 */
	public static final String URL_EXIT = URL_LOCAL_HEAD + "/user/loginout.html";
	
	/**
	 * 留声机房我卖出的礼物记录列表
	 */
	public static final String URL_ZONE_SELL_GIFT_LIST = URL_LOCAL_HEAD + "/gift/getusergift.html";
	
	
	/**
	 * 留声机房获得所有礼物列表和数量
	 */
	public static final String URL_ZONE_GET_GIFT_LIST = URL_LOCAL_HEAD + "/gift/usergift.html";
	
	/**
	 * 卖出留声机房礼物
	 */
	public static final String URL_ZONE_SELL_GIFT = URL_LOCAL_HEAD + "/gift/sell.html";
	/**
	 * 日志点赞
	 */
	public static final String URL_ZONE_PRAISE = URL_LOCAL_HEAD + "/zone/praise.html";
	
	/**
	 * 通用宅房间喜欢
	 */
	public static final String URL_LIKE_ROOM = URL_LOCAL_HEAD + "/room/like.html";
	
	/**
	 * 通用宅房间取消喜欢
	 */
	public static final String URL_UNLIKE_ROOM = URL_LOCAL_HEAD + "/room/unlike.html";
	
	/**
	 * 留声机房设置头像图片
	 */
	public static final String URL_ZONE_SET_HEADER_IMAG = URL_LOCAL_HEAD + "/zone/setting/img/face.html";
	
	
	/**
	 * 留声机房删除图片
	 */
	
	public static final String URL_ZONE_DELETE_IMAGE = URL_LOCAL_HEAD + "/zone/delete/img.html";
	
	/**
	 * 留声机房把好友拉黑
	 */
	public static final String URL_ZONE_MARK_BLACK_FRIEND = URL_LOCAL_HEAD + "/friend/black.html";
	
	/**
	 * 删除好友
	 */
	public static final String URL_DELETE_FRIEND = URL_LOCAL_HEAD + "/friend/delete_v2.html";
	
	/**
	 * 留声机房取消拉黑好友
	 */
	public static final String URL_ZONE_CANCEL_MARK_BLACK_FRIEND = URL_LOCAL_HEAD + "/friend/cancel/black.html";
	
	/**
	 * 留声机房获取拉黑列表
	 */
	public static final String URL_BLACK_LIST = URL_LOCAL_HEAD + "/friend/getblacklist.html";
	
	/**
	 * 用户被邀请后可以获得的成人礼
	 */
	public static final String URL_AWARD_FRIEND_INFO = URL_LOCAL_HEAD + "/user/award/info.html";
	
	/**
	 * 获取酒吧房间最后消息
	 */
	public static final String URL_GET_LATEST_ROOM_MESSAGE = URL_LOCAL_HEAD + "/sync/roommsg.html";
	
	/**
	 * 喜欢的酒吧信息
	 */
	public static final String URL_LIKE_BAR_INFO = URL_LOCAL_HEAD + "/bar/likeBarInfo.html";
	
	
	/**
	 * 留声机房用户基本信息
	 */
	public static final String URL_ZONE_BASE_USER = URL_LOCAL_HEAD + "/zone/base/user.html";
	
	/**
	 * 跳转至客服的WebView
	 */
	public static final String WEBVIEW_URL_TO_SERVICE = URL_LOCAL_HEAD + "/redirect/concat.html";
	
	/**
	 * 跳转至精力的WebView
	 */
	public static final String WEBVIEW_URL_TO_STRENGTH = URL_LOCAL_HEAD + "/redirect/fatigue.html";
	
	/**
	 * 跳转至魅力的WebView
	 */
	public static final String WEBVIEW_URL_TO_CHARM = URL_LOCAL_HEAD + "/redirect/charm.html";
	
	
	/**
	 * 跳转至直播推广的WebView
	 */
	public static final String WEBVIEW_URL_TO_SPREAD = URL_LOCAL_HEAD + "/redirect/spread.html";
	
	
	/**
	 * 创建房间接口
	 */
	public static final String CREATE_ROOM_URL = URL_LOCAL_HEAD + "/room/create.html" ;
	
	/**
	 * 房间首页数据接口
	 */
	public static final String REQUEST_HOMEPAGE_HOUSE = URL_LOCAL_HEAD + "/room/home.html";
	
	/**
	 * 获取小图列表
	 */
	public static final String COCOS_GET_SMALL_IMAGE = URL_LOCAL_HEAD + "/yzShow/getSmallImage.html";
	
	/**
	 * 
	 * 各类型房间的接口：1.首页热门房间列表  2.关注列表  3.热门类型列表 4.字母选中后对应的类型列表
	 * bol_like : 1, 关注列表 bol_like : 2，精选，热门所有房间列表 bol_like : 3 ,动漫列表 bol_like : 4 搞笑列表 bol_like : 5 音乐列表 bol_like : 6 游戏列表
	 * orderby : 默认传 0, 1按照创建时间由晚到早 2 按照名气由高到低 3 按照名气由低到高
	 */
	public static final String REQUEST_HOUSE_LIST_BY_TYPE = URL_LOCAL_HEAD + "/room/type.html";
	
	/**
	 * 获取关注我的乡邻列表接口
	 */
	public static final String GET_PEOPLE_WHO_CARE_ME = URL_LOCAL_HEAD + "/room/likeme.html";
	
	/**
	 * 获取我关注的直播列表接口
	 */
	public static final String GET_PEOPLE_WHO_CARE_LIST = URL_LOCAL_HEAD + "/room/likelist.html";
	
	/**
	 * 获取我的房间信息
	 * */
	public static final String MY_ROOM_URL = URL_LOCAL_HEAD + "/room/my.html";
	
	/**
	 * 修改房间信息的接口
	 * */
	public static final String MODIFY_ROOM_INFO_URL = URL_LOCAL_HEAD + "/room/update.html";
	/**
	 * 获取房间用户信息的接口
	 * */
	public static final String GET_ROOM_USERINFO = URL_LOCAL_HEAD + "/room/user.html";
	
	
	
	
	/**
	 * 获取房间信息的接口
	 * */
	public static final String GET_ROOM_INFO_URL = URL_LOCAL_HEAD + "/room/info.html";
	
	/**
	 * 获取赚取猪币的任务列表
	 * */
	public static final String GET_ROOM_TASK = URL_LOCAL_HEAD + "/task/list.html";
	
	/**
	 * 获取分享内容的URL
	 * */
	public static final String GET_Share_Content = URL_LOCAL_HEAD + "/task/share.html";
	/**
	 * 租户获取赚取猪币的奖励
	 * */
	public static final String GET_Share_Prize = URL_LOCAL_HEAD + "/task/prize.html";
	/**
	 * 完成分享任务
	 * */
	public static final String DONE_Share = URL_LOCAL_HEAD + "/task/doneshare.html";
	
	/**
	 * 赠送者的猪币赠送情况列表:(新人到过的礼物消息)
	 */
	public static final String URL_GIFT_NEWS_RECORD = URL_LOCAL_HEAD +"/gift/giftrecord.html";
	
	
	/**
	 * 好友申请列表
	 */
	public static final String URL_FRIEND_APPLY = URL_LOCAL_HEAD +"/friend/applylist.html";
	
	/**
	 * 删除两个人之间的好友请求
	 */
	public static final String URL_DELETE_FRIEND_APPLY = URL_LOCAL_HEAD +"/friend/delapply.html";
	
	/**
	 * 添加好友时礼物赠送列表
	 */
	public static final String URL_FRIEND_APPLY_GIFT_LIST = URL_LOCAL_HEAD +"/friend/apply.html";
	
	/**
	 * 进入充值页面统计
	 */
	public static final String URL_ENTER_RECHARGE_RECORD = URL_LOCAL_HEAD + "/stat/torecharge";
	
	/**
	 * 宅券兑换钻石
	 */
	public static final String URL_ZHAIQUAN_EXCHANGE_DIAMOND = URL_LOCAL_HEAD + "/user/exchangediamond.html";
	
	/**
	 * 在线榜
	 */
	public static final String URL_RANK_ONLINE = URL_LOCAL_HEAD + "/rank/online.html";

	/**
	 * 在线榜附近十条
	 */
	public static final String URL_RANK_MY_ONLINE_NEAR = URL_LOCAL_HEAD + "/rank/onlinenear.html";
	
	/**
	 * 富豪榜
	 */
	public static final String URL_RANK_RICH = URL_LOCAL_HEAD + "/rank/rich.html";
	
	

	/**
	 * 富豪榜附近十条
	 */
	public static final String URL_RANK_MY_RICH_NEAR = URL_LOCAL_HEAD + "/rank/richnear.html";
	

	/**
	 * 守护榜
	 */
	public static final String URL_RANK_PROTECT = URL_LOCAL_HEAD + "/rank/guard.html";
	
	/**
	 * 热度
	 */
	public static final String URL_RANK_HEAT_DEGREE = URL_LOCAL_HEAD + "/rank/hot.html";
	
	/**
	 * 观看榜
	 */
	public static final String URL_RANK_WATCH_LIVE = URL_LOCAL_HEAD + "/rank/see.html";

	/**
	 * 观看榜附近十条
	 */
	public static final String URL_RANK_MY_WATCH_LIVE = URL_LOCAL_HEAD + "/rank/seenear.html ";
	
	/**
	 * 魅力榜
	 */
	public static final String URL_RANK_CHARM = URL_LOCAL_HEAD + "/rank/charm.html";
	
	/**
	 * 魅力榜日榜
	 */
	public static final String URL_RANK_CHARM_DAY = URL_LOCAL_HEAD + "/rank/daycharm.html";
	
	/**
	 * 魅力月榜接口
	 */
	public static final String URL_RANK_CHARM_MONTH = URL_LOCAL_HEAD + "/rank/charmMonth.html";
	

	/**
	 * 魅力榜附近十条
	 */
	public static final String URL_RANK_MY_CHARM = URL_LOCAL_HEAD + "/rank/charmnear.html";
	
	/**
	 * 关注列表 type 1:关注我的 2：我关注的 zoneid 对方的uid ，关注我的，传自己uid，我关注的传对方的uid
	 */
	public static final String URL_ZONE_GET_USER_FRIEND_LIST = URL_LOCAL_HEAD + "/friend/friendlist.html";
	
	/**
	 * 粉丝列表
	 */
	public static final String URL_ZONE_GET_FENSI_LIST = URL_LOCAL_HEAD + "/zone/follow.html";
	
	/**
	 * 用于获取播客开播时间
	 */
	public static final String URL_ZONE_GET_CARE_ROOM_LIST = URL_LOCAL_HEAD + "/room/my.html";
	
	/**
	 * 循环广播同步
	 */
	public static final String URL_SYNC_LOOP_BROADCAST = URL_LOCAL_HEAD + "/sync/radio.html";
	
	/**
	 * 富豪榜介绍
	 */
	public static final String URL_RICH_LIST_INTRODUCE = URL_LOCAL_HEAD + "/redirect/richrank.html";
	
	/**
	 * 魅力榜介绍
	 */
	public static final String URL_CHARM_LIST_INTRODUCE = URL_LOCAL_HEAD + "/redirect/charmrank.html";
	
	/**
	 * 热度排行榜介绍
	 */
	public static final String URL_HEAT_DEGREE_INTRODUCE = URL_WEB_HEAD + "/archive/huolibangshuoming.html";
	
	/**
	 * 魅力昨日榜
	 */
	public static final String URL_CHARM_LIST_YESTERDAY = URL_LOCAL_HEAD + "/rank/ytdcharm.html";	
		
	
	/**
	 * 富豪周榜
	 */
	public static final String URL_RICH_LIST_WEEK = URL_LOCAL_HEAD + "/rank/richweek.html";	
	
	/**
	 * 粉丝周榜
	 */
	public static final String URL_FANS_LIST_WEEK = URL_LOCAL_HEAD + "/rank/followeek.html";	
	
	/**
	 * 推送到达统计
	 */
	public static final String URL_PUSH_REACH_STATISTICS = URL_LOCAL_HEAD + "/data/push.html";	
	
	
	/**
	 * 推荐群聊
	 */
	public static final String URL_RECOMMEND_ANCHOR = URL_LOCAL_HEAD + "/family/recommend.html";	
	
	/**
	 * 获取群聊列表
	 */
	public static final String URL_GET_FAMILY_LIST = URL_LOCAL_HEAD + "/family/list.html";
	
	/**
	 * 获取用户当前在线经验等级与排行
	 */
	public static final String URL_GET_ONLINE_TIME_LEVEL_AND_RANK_LIST = URL_LOCAL_HEAD + "/rank/exp.html";
	
	/**
	 * 获取附近在线十个用户经验排行
	 */
	public static final String URL_GET_ONLINE_TIME_RANK_LIST = URL_LOCAL_HEAD + "/rank/expnear.html";
	
	/**
	 * 获取个人空间或主播直播间推荐主播
	 */
	public static final String URL_GET_RECONMMEND_ANCHOR = URL_LOCAL_HEAD + "/room/recommend.html";
	
	/**
	 * * 客人点击乡邻后关注的请求和反向关注，将批量处理
	 */
	public static final String URL_MUTILE_CARE_ANCHOR = URL_LOCAL_HEAD + "/room/likes.html";
	
	/**
	 * 启动画面
	 */
	public static final String URL_ADVERTISE_PIC = URL_LOCAL_HEAD + "/setting/splash.html";
	
	/**
	 * 横幅热数据
	 */
	public static final String URL_HOT_DATA_BANNER = URL_LOCAL_HEAD + "/setting/banner.html";
	
	/**
	 * 直播间打赏活动红包(活动)
	 */
	public static final String URL_ACTIVE_HONGBAO = URL_LOCAL_HEAD + "/gift/redbag.html";
	
	/**
	 * 领取活动红包(活动)
	 */
	public static final String URL_ACTIVE_HONGBAO_DETAIL = URL_LOCAL_HEAD + "/gift/redbagdetail.html";
	
	/**
	 * 直播间红包列表
	 */
	public static final String URL_HONGBAO_LIST = URL_LOCAL_HEAD + "/redPacket/getList.html";
	
	/**
	 * 获取活动
	 */
	public static final String URL_ACTIVE_REQUEST = URL_LOCAL_HEAD + "/sync/active.html";
	
	/**
	 *宅排行列展示表
	 */
	public static final String URL_FAMILY_RANK_LIST = URL_LOCAL_HEAD + "/family/familyrank.html";
	
	/**
	 *宅详细信息页面
	 */
	public static final String URL_FAMILY_DETAIL_PAGE = URL_LOCAL_HEAD + "/family/familydetail.html";
	
	/**
	 *  主播给乡亲的魅力排行周榜
	 */
	public static final String URL_CHARM_RANK_WEEK_LIST= URL_LOCAL_HEAD + "/rank/charmweek.html";
	
	/**
	 *  乡亲给主播的富豪榜日榜
	 */
	public static final String URL_RICH_RANK_DAY_LIST= URL_LOCAL_HEAD + "/rank/dayrich.html";
	
	/**
	 * 富豪月榜接口
	 */
	public static final String URL_RICH_RANK_MONTH_LIST = URL_LOCAL_HEAD + "/rank/richMonth.html";
	
	/**
	 * 是否为私有房间接口
	 */
	public static final String URL_IS_PRIVATE_LIVE = URL_LOCAL_HEAD + "/room/isprivatelive.html";
	
	/**
	 *  留声机房用户礼物列表接口
	 */
	public static final String URL_GET_ZONE_GIFT_LIST= URL_LOCAL_HEAD + "/zone/showGifts.html";

	/**
	 *  留声机房用户守护列表接口
	 */
	public static final String URL_GET_GURADS_LIST = URL_LOCAL_HEAD + "/zone/showGuards.html";
	
	/**
	 * 修改热数据的动态图标
	 */
	public static final String URL_DYNAMIC_CHANGE_ICON = URL_LOCAL_HEAD + "/setting/button.html";
	
	/**
	 * 汇总数据接口
	 */
	public static final String URL_STATTISTICS = URL_LOCAL_HEAD + "/data/statistics.html";
	
	/**
	 * 座驾仓库
	 */
	public static final String URL_ZUOJIA_WAREHOSUE = URL_LOCAL_HEAD + "/zone/vehicle.html";
	
	/**
	 * 更换座驾装备
	 */
	public static final String URL_ZUOJIA_EQUIP = URL_LOCAL_HEAD + "/zone/changevehicle.html";
	
	/**
	 * 座驾商店
	 */
	public static final String URL_ZUOJIA_STORE = URL_LOCAL_HEAD + "/share/store.html";
	
	/**
	 * 附近数据
	 */
	public static final String URL_NEAR_BY = URL_LOCAL_HEAD +"/room/nearby.html";
	
	/**
	 * 地区排行榜
	 */
	public static final String URL_AREA_RANK_LIST = URL_LOCAL_HEAD + "/rank/area.html";
	
    /**
	 * 周星星榜
	 */
	public static final String URL_RANK_LIST_WEEK_STAR = URL_LOCAL_HEAD + "/rank/weekstar.html";

	/**
	 * 地域列表接口
	 */
	public static final String URL_AREA_LIST = URL_LOCAL_HEAD + "/rank/arealist.html";
	
	/**
	 * 分享推广数量
	 */
	public static final String URL_SHARE_SPREAD_NUM = URL_LOCAL_HEAD + "/rank/sharecount.html";
	
	/**
	 * 分享排行榜
	 */
	public static final String URL_SHARE_RANK_LIST = URL_LOCAL_HEAD + "/rank/share.html";
	
	/**
	 * 隐藏附近
	 */
	public static final String URL_OUT_OF_NEARBY = URL_LOCAL_HEAD + "/user/setShowNearby.html";
	
	/**
	 * 直播数据汇总接口
	 */
	public static final String URL_ROOM_DATA_SHARE = URL_LOCAL_HEAD + "/data/share.html";
	
	/**
	 * 获取荣誉称号接口
	 */
	public static final String URL_GET_ZONE_HONOR_TITLE = URL_LOCAL_HEAD + "/zone/titles.html";
	
	/**
	 * 更换荣誉称号
	 */
	public static final String URL_CHANGE_ZONE_TITLES = URL_LOCAL_HEAD + "/zone/changetitles.html";
	
	/**
	 * 热修复补丁的更新接口
	 */
	public static final String URL_CHECK_HOT_FIX_PATCH = URL_LOCAL_HEAD + "/share/hotupdate.html";
	/**
	 * 更新推送服务地址
	 */
	public static final String URL_UPDATE_SERVER = URL_LOCAL_HEAD + "/update/server.html";
	/**
	 * 推流端重连房间接口
	 */
	public static final String URL_RECONNECT_ROOM = URL_LOCAL_HEAD + "/live/afreshRoom.html";
	
	/**
	 * 加入房间接口
	 */
	public static final String URL_JOIN_ROOM = URL_LOCAL_HEAD+"/live/joinRoom.html";
	/**
	 * 退出房间接口
	 */
	public static final String URL_EXIT_ROOM = URL_LOCAL_HEAD+"/live/exitRoom.html";
	/**
	 * 获取房间在线用户接口
	 */
	public static final String URL_GET_ALL_VIEWER = URL_LOCAL_HEAD+"/live/getRoomOnlineUser.html";
	/**
	 * 给用户设置权限
	 */
	public static final String URL_SET_ROOM_MANAGER = URL_LOCAL_HEAD+"/live/inviteControl.html";
	/**
	 * 取消用户权限
	 */
	public static final String URL_CANCEL_MANAGER = URL_LOCAL_HEAD+"/live/cancelControl.html";
	/**
	 * 发送弹幕消息接口
	 */
	public static final String URL_SEND_MSG = URL_LOCAL_HEAD+"/live/sendSpeak.html";
	/**
	 * 踢人接口
	 */
	public static final String URL_KICK_USER = URL_LOCAL_HEAD+"/live/kickUser.html";
	/**
	 * 主播状态修改接口(暂停)
	 */
	public static final String URL_ANCHOR_STATE_CHANGE = URL_LOCAL_HEAD+"/live/changeLiveState.html";
	
	/**
	 * 状态修改接口(禁言)(取消禁言)
	 */
	
	public static final String URL_GAG = URL_LOCAL_HEAD+"/live/forbidSpeak.html";
	/**
	 * 主播端直播状态同步
	 */
	public static final String URL_LIVE_STARTED = URL_LOCAL_HEAD+"/live/liveStarted.html";
	
	
	/**
	 * 点赞接口
	 */
	public static final String URL_SEND_LIKE = URL_LOCAL_HEAD+"/live/sendPraise.html";
	
	/**
	 * 获取用户认证接口
	 */
	public static final String URL_USER_VERIFY = URL_LOCAL_HEAD+"/user/getUserAuths.html";
	/**
	 * 获取绑定验证码
	 */
	public static final String URL_BIND_CODE = URL_LOCAL_HEAD+"/user/getBindCap.html";
	
	/**
	 * 绑定手机号接口
	 */
	public static final String URL_BIND_finish = URL_LOCAL_HEAD+"/user/bindPhone.html";
	/**
	 * 检测用户的输入数据
	 */
	public static final String URL_IDENTITY_CHECKTYPE = URL_LOCAL_HEAD+"/user/checkDataFormat.html";
	
	/**
	 * 用户提交认证资料接口
	 */
	public static final String URL_IDENTITYAUTH = URL_LOCAL_HEAD+"/user/identityAuth.html";
	
	/**
	 * 用户身份认证页面初始化接口
	 */
	public static final String URL_CHECKAUTHSTATE = URL_LOCAL_HEAD+"/user/checkAuthState.html";
	
	
	/**
	 * 留声机房上传视频
	 */
	public static final String URL_ZONE_UPLOAD_VIDE= URL_LOCAL_HEAD + "/upload/video.html";
	
	
	/**
	 * 获取资源列表
	 */
	public static final String URL_GET_ZONE_VIDEO_AUDIO= URL_LOCAL_HEAD + "/zone/getMedias.html";
	
	
	/**
	 * 删除资源数据
	 */
	public static final String URL_DELETE_MEDIA_DATA= URL_LOCAL_HEAD + "/zone/delMedia.html";
	
	/**
	 * 拉去个人首页图片和视频
	 */
	public static final String URL_ZONE_EXTRA_DATA = URL_LOCAL_HEAD + "/zone/zonedata.html";
	
	/**
	 * 更新用户个人中心的资料信息
	 */
	public static final String URL_UPADTE_USER_ZONE_INFO = URL_LOCAL_HEAD + "/zone/updateinfo.html";
	
	/**
	 * 发送直播间红包
	 */
	public static final String URL_SEND_RED_PACKET = URL_LOCAL_HEAD +"/redPacket/send.html";
	
	/**
	 * 领取直播间红包
	 */
	public static final String URL_GET_RED_PACKET = URL_LOCAL_HEAD + "/redPacket/receive.html";
	
	/**
	 * 获取直播间红包UI配置接口
	 */
	public static final String URL_RED_PACKET_CONFIG = URL_LOCAL_HEAD + "/redPacket/getConfig.html";
	
	/**
	 * 我的个人主页数据
	 */
	public static final String URL_MY_IINFO_PAGE = URL_LOCAL_HEAD + "/zone/own_v3.html";
	
	/**
	 * 查看直播间红包详情列表
	 */
	public static final String URL_RED_PACKET_DETAIL_LIST = URL_LOCAL_HEAD + "/redPacket/getReceiveList.html";

	/**
	 * 获取直播列表（1 乡邻）
	 */
	public static final String URL_SINGLEA_LIVE_GET_DATA_BY_TYPE = URL_LOCAL_HEAD + "/chatWith/getList.html";
	
	/**
	 * 检测消费
	 */
	public static final String URL_CHECK_USER_WALLET = URL_LOCAL_HEAD + "/chatWith/checkCall.html";
	
	/**
	 * 消费扣款接口
	 */
	public static final String URL_CALL_CONSUME = URL_LOCAL_HEAD + "/chatWith/callConsume.html";
	
	/**
	 * 获取乡邻直播后台的设置信息
	 */
	public static final String URL_GET_SINGLE_LIVE_SUER_SETTING_DATA = URL_LOCAL_HEAD + "/chatWith/getConfig.html";
	
	/**
	 * 乡邻直设置上传
	 */
	public static final String URL_SET_SINGLE_LIVE_CONFIG = URL_LOCAL_HEAD + "/chatWith/setting.html";
	
	/**
	 * 申请官方认证接口
	 */
	public static final String URL_APPLY_OFFICIAL_AUTH = URL_LOCAL_HEAD + "/chatWith/applyOfficialAuth.html";
	
	/**
	 * 挂断电话
	 */
	public static final String URL_END_CALL = URL_LOCAL_HEAD + "/chatWith/endCall.html";
	
	/**
	 * 抽成比例接口
	 */
	public static final String URL_FEES_RATIO = URL_LOCAL_HEAD + "/chatWith/feesRatio.html";
	
	/**
	 * 乡邻获取预览图生成的orderId
	 */
	public static final String URL_PRE_ORDRDER = URL_LOCAL_HEAD + "/chatWith/preOrder.html";
	
	/**
	 * 连麦呼叫之前查询是否满足条件
	 */
	public static final String URL_QUERY_ORDRDER = URL_LOCAL_HEAD + "/chatWith/checkIsCall.html";
	
	/**
	 * 获取礼物赠送数量
	 */
	public static final String URL_GIFT_SEND_NUMBER = URL_LOCAL_HEAD + "/gift/sendNum.html";
	
	/**
	 * 连麦主播接通电话接口
	 */
	public static final String URL_ANSWER_CALL = URL_LOCAL_HEAD + "/chatWith/answerCall.html";
	
	/**
	 * 绑定亚波号接口
	 */
	public static final String URL_BINDINGACCOUNT = URL_LOCAL_HEAD + "/third/bindYabo.html";
	
	
	/**
	 * 获取房间活动
	 */
	public static final String URL_ROOM_ACTIVITIES = URL_LOCAL_HEAD + "/sync/getActives.html";
	
	
	/**
	 * 未闭合事件埋点
	 */
	public static final String URL_THIRD_NORMAL_LOG = URL_LOCAL_HEAD + "/stat/operateLog.html";
	
	/**
	 * 提交FCM token
	 */
	public static final String URL_SENF_FCM_TOKEN = URL_LOCAL_HEAD + "/user/addUpdateFcmToken.html";
}
