/*
 * Picks which backend host set (api, file/cdn, web and pay hosts) the app talks to, and fails over
 * to the next set after repeated network errors. The static block builds a default list of two
 * server entries, then overlays the cached list and the last used entry from SharedPreferences.
 * Callers report errors through changeHostByExceptionCount; on the third, changeHost moves to the
 * next entry, persists it and raises isChanged. From then on releaseUrl rewrites request URLs onto
 * the new hosts. getAndSaveAvailableServer swaps in a list fetched from the server, which is used
 * from the next switch on.
 */
package com.ixnetor.community.helper;

import android.support.annotation.NonNull;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.AvailableServerBean;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多地址规则
 * 1、启动时先设置默认地址列表和地址，再使用sp中缓存的可用地址列表和上次使用的地址
 * 2、获取可用地址列表接口成功时，使用接口返回的可用地址列表，并另存一份可用地址列表到sp中
 * 3、联网失败3次后切换到列表中的下一个地址，并将该地址缓存到sp中
 */
public enum HostManager {
    INSTANCE;

    private static final String TAG          = "HostManager";
    /**
     * Number of counted failures needed before changeHost moves to the next entry; the counter is
     * cleared by a switch or by resetExceptionCount.
     */
    private static final int    LIMIT_COUNT  = 3;
    /**
     * Index in serverList of the entry chosen by the last switch. It starts at 0 even when
     * currentServer was restored from SharedPreferences, so with two entries the first switch goes
     * to index 1.
     */
    private static       int    serverIndex  = 0;
    public final static  String COMMON_TEST_HOST         = "http://staging.example";
    public static final  String COMMON_TEST_PAY_HOST     = "http://staging.example";
    public final static  String COMMON_TEST_LVDOU_HOST   = "http://staging.example";
    private static final String SP_SERVERS_AVAILABLE_KEY = "sp_servers_available_key";
    private static final String SP_SERVER_LAST_KEY       = "sp_server_last_key";
    /**
     * Host set that every getter reads; makeSureServerNotNull falls back to the backup set if it
     * is null.
     */
    private static AvailableServerBean.ServersEntity currentServer;

    /**
     * Ordered failover list: the two defaults, then whatever the SharedPreferences cache or
     * getAndSaveAvailableServer supplies.
     */
    private static List<AvailableServerBean.ServersEntity> serverList = new ArrayList<>();
    private        int                                     exceptionCount;
    /**
     * Set only by changeHost and never cleared in this class, so once any switch has happened
     * releaseUrl rewrites every URL it receives.
     */
    private        boolean                                 isChanged;

    static {
        // Order matters: defaults first so both fields hold something, then the cache may replace
        // the list, then the last used entry may replace currentServer.
        serverIndex = 0;
        setDefaultServerListAndServer();
        //        获取缓存的可用地址列表并设置
        setAvailableServerListFromSp();
        //        获取上次使用的地址并设置
        setLastServerFromSp();
    }

    /**
     * Reads the whole cached AvailableServerBean JSON; nothing changes when the key is empty or
     * the JSON does not parse.
     */
    private static void setAvailableServerListFromSp() {
        String serversJson = SharedPrefUtils.readString(SP_SERVERS_AVAILABLE_KEY);
        if (StringUtils.isNotEmpty(serversJson)) {
            AvailableServerBean tempServerList = JsonUtils.getBean(AvailableServerBean.class,
                    serversJson);
            if (tempServerList == null) {
                return;
            }
            // All-or-nothing check: one entry with an empty api, cdn, pay or web field deletes the
            // whole cache and keeps the defaults, so the list never holds an entry with a missing
            // host.
            for (AvailableServerBean.ServersEntity item : tempServerList.servers) {
                if (StringUtils.isEmpty(item.api) || StringUtils.isEmpty(item.cdn) || StringUtils
                        .isEmpty(item.pay) || StringUtils.isEmpty(item.web)) {
                    SharedPrefUtils.remove(SP_SERVERS_AVAILABLE_KEY);
                    return;
                }
            }
            if (tempServerList != null && CollectionsUtils.isNotEmpty(tempServerList.servers)) {
                serverList = tempServerList.servers;
            }
            LogUtils.e("HostManager setAvailableServerListFromSp " + tempServerList.toString());
        }
    }

    /**
     * Restores the entry that the last changeHost saved, with the same empty-field rule; a bad
     * entry is removed from SharedPreferences and currentServer stays at the default first entry.
     */
    private static void setLastServerFromSp() {
        String serverJson = SharedPrefUtils.readString(SP_SERVER_LAST_KEY);
        if (StringUtils.isNotEmpty(serverJson)) {
            AvailableServerBean.ServersEntity tempServer = JsonUtils.getBean(
                    AvailableServerBean.ServersEntity.class, serverJson);
            if (tempServer == null) {
                return;
            }
            if (StringUtils.isEmpty(tempServer.pay) || StringUtils.isEmpty(tempServer.cdn) ||
                StringUtils.isEmpty(tempServer.api) || StringUtils.isEmpty(tempServer.web)) {
                SharedPrefUtils.remove(SP_SERVER_LAST_KEY);
                return;
            }
            if (tempServer != null) {
                currentServer = tempServer;
            }
            LogUtils.e("HostManager setLastServerFromSp " + tempServer.toString());
        }
    }

    /**
     * 设置默认地址列表和默认地址
     */
    public static void setDefaultServerListAndServer() {
        // Public, so calling it later also drops any cached list and returns currentServer to the
        // common default; serverIndex is left as it is.
        serverList.clear();
        serverList.add(getDefaultCommonServer());
        serverList.add(getDefaultBackupServer());
        currentServer = serverList.get(0);
        LogUtils.e("HostManager setDefaultServerListAndServer " + serverList.toString());
    }

    @NonNull
    private static AvailableServerBean.ServersEntity getDefaultBackupServer() {
        return new AvailableServerBean.ServersEntity(BACK_UP_PAY_HOST, BACK_UP_FILE_HOST,
                BACK_UP_RELEASE_HOST, BACK_UP_WEB_HOST);
    }

    @NonNull
    private static AvailableServerBean.ServersEntity getDefaultCommonServer() {
        return new AvailableServerBean.ServersEntity(COMMON_PAY_HOST, COMMON_FILE_HOST,
                COMMON_RELEASE_HOST, COMMON_WEB_HOST);
    }

    public static AvailableServerBean.ServersEntity getCurrentServer() {
        return currentServer;
    }

    /**
     * These static final String literals are compile-time constants, so the static block above can
     * use them even though they are declared after it.
     */
    public static final String COMMON_RELEASE_HOST    = "https://main.example";
    public static final String COMMON_WEB_HOST        = "https://portal.example";
    public static final String BACK_UP_RELEASE_HOST   = "https://main-backup.example";
    public static final String BACK_UP_WEB_HOST       = "https://portal.example";
    public static final String COMMON_PAY_HOST                  = "https://main.example";
    public static final String COMMON_FILE_HOST                 = "https://files.example";
    public static final String BACK_UP_PAY_HOST                 = "https://main-backup.example";
    public static final String BACK_UP_FILE_HOST                = "https://files-backup.example";

    /**
     * The callback runs on the UI thread; currentServer is not changed here, so a new list only
     * matters from the next changeHost.
     */
    public void getAndSaveAvailableServer() {
        //        获取可用地址并存入sp中
        HttpUtils.getAvailableServer().subscribeUiHttpRequest(new
                RxCallbackSubscriber<AvailableServerBean>() {
            @Override
            public void onSuccess(AvailableServerBean serverBean) {
                if (serverBean.httpRequestHasData()) {
                    if (CollectionsUtils.isNotEmpty(serverBean.servers)) {
                        // Entries are not checked for empty fields here; that check happens when
                        // the cache is read at the next start, where one bad entry drops the whole
                        // cached list.
                        serverList = serverBean.servers;
                        //                        缓存可用地址列表
                        String tempServerJsonStr = JsonUtils.formatToJson(serverBean);
                        SharedPrefUtils.write(SP_SERVERS_AVAILABLE_KEY, tempServerJsonStr);
                    }
                } else {
                    LogUtils.i("获取可用服务列表失败" + serverBean.getDetail());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LogUtils.i("获取可用服务列表失败");
            }
        });
    }

    /**
     * Falls back to the backup set, not the common one, when nothing was ever assigned.
     */
    private void makeSureServerNotNull() {
        if (currentServer == null) {
            currentServer = getDefaultBackupServer();
        }
    }

    public String getApiHost() {
        // In the test environment the api host is fixed and the server list is ignored.
        if (YzConfig.IS_TEST_ENVIRONMENT) {
            return COMMON_TEST_HOST;
        }
        makeSureServerNotNull();
        return currentServer.api;
    }

    public String getFileHost() {
        makeSureServerNotNull();
        // The setting that points the app at the backend replacement moves the files there too.
        String backend = System.getProperty("community.backend");
        // An unset or empty property keeps the current entry's cdn host; getPhotoHost builds on
        // this, so the override reaches photo URLs as well.
        return StringUtils.isEmpty(backend) ? currentServer.cdn : backend;
    }

    public String getWebHost() {
        makeSureServerNotNull();
        return currentServer.web;
    }

    public String getPayHost() {
        makeSureServerNotNull();
        // makeSureServerNotNull runs even in the test environment, although the test host is
        // returned there.
        return YzConfig.IS_TEST_ENVIRONMENT ? COMMON_TEST_HOST : currentServer.pay;
    }

    public String getPhotoHost() {
        return getFileHost() + "/comm";
    }

    public synchronized void resetExceptionCount() {
        exceptionCount = 0;
    }

    /**
     * Synchronized with changeHost and resetExceptionCount so concurrent failure reports can't
     * lose counts. With LIMIT_COUNT 3, the third call without a reset in between triggers a
     * switch.
     */
    public synchronized void changeHostByExceptionCount() {
        //        测试环境时不切换地址
        if (YzConfig.IS_TEST_ENVIRONMENT) {
            return;
        }
        exceptionCount++;
        if (exceptionCount >= LIMIT_COUNT) {
            changeHost();
        }
    }

    private synchronized void changeHost() {
        if (!CollectionsUtils.isEmpty(serverList)) {
            serverIndex += 1;
            // Wraps around: with two entries, index 1 plus one gives 2, which is past size minus
            // one, so it becomes 0. After the wrap the index is always valid for a non-empty list,
            // even if a shorter list was swapped in.
            if (serverIndex > serverList.size() - 1) {
                serverIndex = 0;
            }
            if (serverList.get(serverIndex) != null) {
                currentServer = serverList.get(serverIndex);
                // Keeps the photo base address in HttpUrls in step with the new file host.
                HttpUrls.ALI_SERVER_ADDRESS = getPhotoHost();
                //                            缓存最新的地址
                String currentServerJsonStr = JsonUtils.formatToJson(currentServer);
                // Saved so that setLastServerFromSp starts on this entry after a restart.
                SharedPrefUtils.write(SP_SERVER_LAST_KEY, currentServerJsonStr);
                isChanged = true;
                // Cleared only when a switch happened; with a null entry the count stays at or
                // above the limit and the next counted error tries again.
                exceptionCount = 0;
                LogUtils.e("切换地址" + currentServer.toString());
            }
        }
    }

    public String releaseUrl(String url) {
        // A null URL is returned as an empty string.
        if (url == null) {
            url = "";
            return url;
        }
        if (isChanged) {
            String newHead = "";
            // Heads are tested in the order api, accounts, web, and only the first matching head
            // is replaced (String.replace changes every occurrence of it). An empty new host
            // leaves the URL unchanged.
            if (url.contains(HttpUrls.URL_LOCAL_HEAD)) {
                newHead = getApiHost();
                if (StringUtils.isNotEmpty(newHead)) {
                    url = url.replace(HttpUrls.URL_LOCAL_HEAD, newHead);
                }
            } else if (url.contains(HttpUrls.URL_ACCOUNTS_HEAD)) {
                newHead = getPayHost();
                if (StringUtils.isNotEmpty(newHead)) {
                    url = url.replace(HttpUrls.URL_ACCOUNTS_HEAD, newHead);
                }
            } else if (url.contains(HttpUrls.URL_WEB_HEAD)) {
                newHead = getWebHost();
                if (StringUtils.isNotEmpty(newHead)) {
                    url = url.replace(HttpUrls.URL_WEB_HEAD, newHead);
                }
            }
            LogUtils.e("切换后的url地址:" + url);
        }
        return url;
    }
}
