/*
 * Serves as a process-wide static cache of account and device info. The signed-in accounts form an
 * AccountSet stored as JSON in shared preferences under "AccountSet2". getAccountSet loads it once
 * into a static field, and the current-user getters resolve through getCurrentAccount, which picks
 * the account at the set's current index. Mutators change the cached objects in place and then
 * call saveChange to write the whole set back. Device values are read lazily and cached, and
 * nothing here is synchronized.
 */
package com.ixnetor.community.helper;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.ChannelUtil;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.entity.biz.AccountSet;
import com.ixnetor.community.entity.biz.CityEntity;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.RespSyncMe;

import java.util.List;

public class AccountInfoUtils {
	private static boolean isLoginbyHuanxin=false;
	private static String imei;
	private static String appversion;
	private static AccountSet accountSet;
	private static String imsi;
	private static CityEntity city;
	private static String locationStr;

	private static String advertID;
	public static String getAdvertID() {
		return advertID;
	}

	public static String getImei() {
		// A null result is retried on the next call; a non-null one is kept for the life of the
		// process.
		if (imei == null) {
			imei = SystemTool.getPhoneIMEI(YzApplication.context);
		}
		return imei;
	}
	public static void setIsLoginbyHuanxin(boolean islogin) {
		isLoginbyHuanxin=islogin;
	}

	private static String cid;
	public static String getCid() {
		if (cid == null) {
			cid = ChannelUtil.getChannel(BaseApplication.context,"gf");
		}
		return cid;
	}

	public static String getLocationStr(){
		// The in-memory value wins. When it is null or empty, the stored "location" string is read
		// again on every call.
		return StringUtils.isEmpty(locationStr)?SharedPrefUtils.readString("location"):locationStr;
	}

	public static boolean isHasLoginAccount() {
		// Signed in means a parsable, non-zero uid and a non-empty token. For example, uid "123"
		// with token "" gives false, and so does a missing uid, because getLongUid yields 0.
		return getLongUid() == 0 || StringUtils.isEmpty(getCurrentToken()) ? false : true;
	}
	public static String getPlat() {
		return "12";
	}

	public static String getImsi() {
		if (imsi == null) {
			imsi = SystemTool.getIMSI(YzApplication.context);
		}
		return imsi;
	}
	public static CityEntity getCity() {
		if (city == null) {
			// A null bean leaves city null, so the preference read and parse are repeated on the
			// next call.
			city = JsonUtils.getBean(CityEntity.class, SharedPrefUtils.readString("city"));
		}
		return city;
	}
	public static int getCurrentCityCode() {
		return getCity() != null ? getCity().getCityCode() : CityEntity.CITY_CODE_UNKNOWN;
	}

	public static ThirdUserInfoBean getThirdUserInfo(int type) {
		ThirdUserInfoBean entity = null;
		// Types 1, 2 and 3 each map to their own preference key; any other type returns null.
		switch (type) {
		case 1:
			entity = JsonUtils.getBean(ThirdUserInfoBean.class, SharedPrefUtils.readString("qqUserInfo"));
			break;
		case 2:
			entity = JsonUtils.getBean(ThirdUserInfoBean.class, SharedPrefUtils.readString("wechatUserInfo"));
			break;
		case 3:
			entity = JsonUtils.getBean(ThirdUserInfoBean.class, SharedPrefUtils.readString("weiboUserInfo"));
			break;
		}
		return entity;
	}

	public static void setThirdUserInfo(ThirdUserInfoBean thirdUserInfoBean) {
		// Merges with the stored entry of the same type: an empty phone number or uid in the new
		// bean is filled from the previous one, so a partial update does not erase them. The
		// argument must be non-null.
		ThirdUserInfoBean lastUserInfo = getThirdUserInfo(thirdUserInfoBean.openType);
		if (lastUserInfo != null) {
			if (TextUtils.isEmpty(thirdUserInfoBean.phoneNumber)) {
				thirdUserInfoBean.phoneNumber = lastUserInfo.phoneNumber;
			}
			if (TextUtils.isEmpty(thirdUserInfoBean.uid)) {
				thirdUserInfoBean.uid = lastUserInfo.uid;
			}
		}
		// An unknown openType saves nothing, although the merge above may already have changed the
		// passed bean.
		switch (thirdUserInfoBean.openType) {
		case 1:
			SharedPrefUtils.write("qqUserInfo", JsonUtils.formatToJson(thirdUserInfoBean));
			break;
		case 2:
			SharedPrefUtils.write("wechatUserInfo", JsonUtils.formatToJson(thirdUserInfoBean));
			break;
		case 3:
			SharedPrefUtils.write("weiboUserInfo", JsonUtils.formatToJson(thirdUserInfoBean));
			break;
		default:
			break;
		}
	}

	public static String getAppversion() {
		if (appversion == null) {
			appversion = "" + SystemTool.getAppVersionCode(YzApplication.context);
		}
		return appversion;
	}

	public static boolean isMe(long uid) {
		// Compares as strings, so 42 matches "42" but not "042". It returns false when nobody is
		// signed in, because equals(null) is false.
		return ("" + uid).equals(getCurrentUid());
	}

	/**
	 * 获取登陆过得账号
	 */
	public static AccountSet getAccountSet() {
		try {
			// Loaded once and then served from memory, so later edits to the stored string are not
			// seen here. If the stored string is null or parsing throws, the field stays null and
			// the read is retried on the next call.
			if (accountSet == null) {
				String accountSetString = SharedPrefUtils.readString("AccountSet2");
				LogUtils.debug("accountSetString-get-");
				if (accountSetString != null) {
					accountSet = JsonUtils.getBean(AccountSet.class, accountSetString);
				}
			}
		} catch (Exception e) {
			LogUtils.e("获取账户发生异常");
		}
		return accountSet;
	}

	/**
	 * 返回用户所使用的登陆类型, 用户没有登陆时返回0
	 */
	public static int getCurrentLoginType() {
		Account _currentAccount = getCurrentAccount();
		return _currentAccount != null ? _currentAccount.getCurrentLoginType() : 0;
	}

	/**
	 * 返回用户登陆后的UID,用户没有登陆时返回null
	 */
	public static String getCurrentUid() {
		Account _currentAccount = getCurrentAccount();
		return _currentAccount != null ? _currentAccount.getUid() : null;
	}

	public static long getLongUid() {
		long l = 0;
		try {
			// With no user, getCurrentUid returns null and Long.valueOf throws; the catch turns
			// that, and any non-numeric uid, into 0.
			l = Long.valueOf(getCurrentUid());
		} catch (Exception e) {
			LogUtils.e("uid为空了，发生错误");
		}
		return l;
	}

	public static int getIntUid() {
		int i = 0;
		try {
			// Any parse failure gives 0, including a uid above Integer.MAX_VALUE. For example,
			// "3000000000" returns 0 here while getLongUid returns it intact.
			i = Integer.valueOf(getCurrentUid());
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * 返回用户登陆后的token,用户没有登陆时返回null
	 */
	public static String getCurrentToken() {
		Account _currentAccount = getCurrentAccount();
		return _currentAccount != null ? _currentAccount.getToken() : null;
	}

	public static int getCurrentRoomId() {
		// -1 is returned when there is no account, no user entity, or no room.
		int roomId = -1;
		Account account = getCurrentAccount();
		if (account != null) {
			RespSyncMe.UserEntity entity = account.getUser();
			if (entity != null && entity.roomId != -1) {
				roomId = entity.roomId;
			}
		}
		return roomId;
	}


	/**
	 * 获取我的钻石数
	 */
	public static String getCurrentDiamondCount() {
		Account account = getCurrentAccount();
		if (account != null) {
			RespSyncMe.UserEntity entity = account.getUser();
			if (entity != null) {
				// Counts come back as strings, with "0" when no user is available.
				return String.valueOf(entity.diamond);
			}
		}
		return "0";
	}

	/**
	 * 获取我的金币数
	 */
	public static String getCurrentGoldCount() {
		Account account = getCurrentAccount();
		if (account != null) {
			RespSyncMe.UserEntity entity = account.getUser();
			if (entity != null) {
				return String.valueOf(entity.gold);
			}
		}
		return "0";
	}

	/**
	 * 获取当前用户信息的bean
	 */
	public static RespSyncMe.UserEntity getCurrentUser() {
		Account account = getCurrentAccount();
		return account == null ? null : account.getUser();
	}

	public static Account getCurrentAccount() {
		Account account = null;
		AccountSet _accountSet = getAccountSet();
		if (_accountSet != null) {
			int _currentIndex = _accountSet.getCurrentIndex();
			// The bounds check covers the -1 that removeAccount sets. With no current account,
			// null is returned and an error is logged. getAccounts() is assumed non-null.
			if (_currentIndex < _accountSet.getAccounts().size() && _currentIndex >= 0) {
				account = _accountSet.getAccounts().get(_currentIndex);
			} else {
				LogUtils.e("当前没有已经登录的账户");
			}
		}
		return account;
	}

    /**
     * 删除账户
     */
    public static void removeAccount(Account target) {

        final AccountSet _accountSet = getAccountSet();
        // Whether the target is current has to be decided before removal, because afterwards the
        // index no longer points at it. A null set from getAccountSet throws at the remove.
        boolean isCurrent = target != null && target.equals(getCurrentAccount());
        _accountSet.getAccounts().remove(target);
        if (isCurrent) {
            // Resetting to -1 leaves no current account instead of promoting another one, so
            // isHasLoginAccount turns false.
            _accountSet.setCurrentIndex(-1);
        }
        saveChange();
    }

    /**
     * 保存 或者更新(替换) User 信息
     */
    public static void insertOrUpdateAccount(String uid, String token, RespSyncMe cu, int type) {

        Account entity = new Account(cu, uid, token, type);

        AccountSet accountSet = getAccountSet();
        if (accountSet == null) {
            accountSet = AccountSet.newAccountSet(token, uid, cu, type);
        }
        List<Account> accounts = accountSet.getAccounts();
        // Removing any equal account first and then inserting at 0 moves a re-login to the front
        // instead of duplicating it, and index 0 makes it current.
        accounts.remove(entity);
        accounts.add(0, entity);
        accountSet.setCurrentIndex(0);
        // On first login the new set exists only locally. Storing it in the static field is what
        // lets saveChange persist it and the getters find it.
        AccountInfoUtils.accountSet = accountSet;
        saveChange();
    }

	public static void saveChange() {
		if (accountSet == null) {
			SharedPrefUtils.remove("AccountSet2");
		}
		// The whole set is serialized on every save, so each mutation rewrites the full stored
		// string.
		String accountSetString = JsonUtils.formatToJson(accountSet);
		LogUtils.debug("accountSetString", "saved");
		SharedPrefUtils.write("AccountSet2", accountSetString);
	}

	/**
	 * 退出当前用户
	 */
	public static void exitCurrentUser() {
		// Logging out deletes the current account from the set entirely rather than only clearing
		// the index.
		removeAccount(getCurrentAccount());
	}

	public static String getCurrentUserPhone() {
		// Returns an empty string, never null, when no user exists or the phone field is null.
		return getCurrentUser() == null ? "" : StringUtils.getNotNullString(getCurrentUser().phone);
	}

	public static void updateAccount(AccountChangeBean accountChangeBean) {
	    RespSyncMe.UserEntity userEntity = getCurrentUser();
		// Each value is applied only when non-null, so a partial change leaves the other balances
		// untouched. Nothing is saved when there is no user or no cv.
		if(userEntity!=null&&accountChangeBean.getCv()!=null){
			if(accountChangeBean.getCv().getCoin()!=null){
				userEntity.gold=accountChangeBean.getCv().getCoin();
			}
			if(accountChangeBean.getCv().getDiamond()!=null){
				userEntity.diamond=accountChangeBean.getCv().getDiamond();
			}

			if(accountChangeBean.getCv().getMoney()!=null){
				// The value is narrowed with intValue(), which drops any fractional part of the
				// wider type.
				userEntity.money=accountChangeBean.getCv().getMoney().intValue();
			}

            if(accountChangeBean.getCv().getActivebonds()!=null){
                userEntity.activebonds=accountChangeBean.getCv().getActivebonds();
            }
			saveChange();
		}
	}

	/**
	 * Does the same as the overload above but takes the CvEntity directly, and skips everything
	 * when it is null.
	 */
	public static void updateAccount(AccountChangeBean.CvEntity accountChangeBean) {
	    RespSyncMe.UserEntity userEntity = getCurrentUser();
		if(userEntity!=null&&accountChangeBean!=null){
			if(accountChangeBean.getCoin()!=null){
				userEntity.gold=accountChangeBean.getCoin();
			}
			if(accountChangeBean.getDiamond()!=null){
				userEntity.diamond=accountChangeBean.getDiamond();
			}

			if(accountChangeBean.getMoney()!=null){
				userEntity.money=accountChangeBean.getMoney().intValue();
			}
            if(accountChangeBean.getActivebonds()!=null){
                userEntity.activebonds=accountChangeBean.getActivebonds();
            }
			saveChange();
		}
	}
}
