/*
 * Keeps "hot data" (slowly changing lists such as gifts, mounts, banners, levels, expressions and
 * recharge points) cached as JSON in SharedPreferences and refreshes it from the server.
 * checkUpdate sends the md5 of each local copy; for each type the server flags, the old cache is
 * deleted and updateHotDataByType downloads and saves a fresh one. Readers use
 * getHotDataObjByType, which serves the cache or downloads the data when it is missing. Two
 * private switches map each HotDataType to its SharedPreferences key and its download URL;
 * deleteOldData uses the same key as a file name. Recharge data is handled apart through
 * checkRechargeHotData.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.entity.net.ExpressionHotData;
import com.ixnetor.community.entity.net.GiftCountHotData;
import com.ixnetor.community.entity.net.HotDataChecking;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.ZuojiaHotData;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.pay.model.YzPayType;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;

/**
 * 热数据更新管理类
 */
public class HotDataUpdateHelper {

    private static HotDataUpdateHelper instance;

    private HotDataUpdateHelper() {

    }

    /**
     * Lazily creates the one shared instance; synchronized so two threads can't each build one and
     * read the cache twice.
     */
    public static synchronized HotDataUpdateHelper getInstance() {
        if (null == instance) {
            instance = new HotDataUpdateHelper();
        }
        return instance;
    }

    /**
     * ADVERTISE_DATA has neither a storage key nor a download URL in the mapping switches below.
     */
    public enum HotDataType {
        LEVEL_DATA, ZUOJIA_DATA, GIFT_DATA, RECHARGE_DATA, GIFT_COUNT_DATA, ADVERTISE_DATA, BANNER_DATA,
        SINGLE_CHAT_GIFT_DATA, EXPRESSION_DATA//表情
    }

    public interface HotDataCallback<T extends BaseHotDataBean> {
        void fail();

        void success(T bean);
    }

    /**
     * Snapshots read from SharedPreferences once, when the singleton is built. Later saves go only
     * to SharedPreferences, so checkUpdate keeps sending these first md5 values for the life of
     * the instance. Each is null when that type has nothing cached.
     */
    private final RespGiftHotData giftHotData = getHotDataObjByType(RespGiftHotData.class, HotDataType.GIFT_DATA);
    private final RechargeHotData rechargeHotData = getHotDataObjByType(RechargeHotData.class, HotDataType.RECHARGE_DATA);
    private final ZuojiaHotData zuojiaHotData = getHotDataObjByType(ZuojiaHotData.class, HotDataType.ZUOJIA_DATA);
    private final GiftCountHotData giftCountHotData = getHotDataObjByType(GiftCountHotData.class, HotDataType.GIFT_COUNT_DATA);
    private final BannerHotData bannerHotData = getHotDataObjByType(BannerHotData.class, HotDataType.BANNER_DATA);
    private final LevelHotData levelHotData = getHotDataObjByType(LevelHotData.class, HotDataType.LEVEL_DATA);
    private final RespGiftHotData singleChatGiftHotData = getHotDataObjByType(RespGiftHotData.class, HotDataType.SINGLE_CHAT_GIFT_DATA);
    private final ExpressionHotData expressionHotData = getHotDataObjByType(ExpressionHotData.class,HotDataType.EXPRESSION_DATA);

    /**
     * 上传每个热数据本地的md5，检测是否需要更新
     */
    public void checkUpdate() {
        String rechargeMd5;
        // With no local copy the md5 is sent as an empty string; the same applies to each type
        // below.
        if (rechargeHotData == null) {
            rechargeMd5 = "";
        } else {
            rechargeMd5 = rechargeHotData.rechargeMd5;
        }
        String giftMd5;
        if (giftHotData == null) {
            giftMd5 = "";
        } else {
            giftMd5 = giftHotData.giftMd5;
        }
        String motringMd5;
        if (zuojiaHotData == null) {
            motringMd5 = "";
        } else {
            motringMd5 = zuojiaHotData.motringMd5;
        }
        String giftCountMd5;
        if (giftCountHotData == null) {
            giftCountMd5 = "";
        } else {
            giftCountMd5 = giftCountHotData.md5;
        }
        String bannerMd5;
        if (bannerHotData == null) {
            bannerMd5 = "";
        } else {
            bannerMd5 = bannerHotData.getBannerMd5();
        }
        String levelMd5;
        if (levelHotData == null) {
            levelMd5 = "";
        } else {
            levelMd5 = levelHotData.getLevelMd5();
        }
        String chatGiftMd5;
        if (singleChatGiftHotData == null) {
            chatGiftMd5 = "";
        } else {
            chatGiftMd5 = singleChatGiftHotData.giftMd5;
        }
        String expressionMd5;
        if (expressionHotData == null){
            expressionMd5 = "";
        }else {
            expressionMd5 = expressionHotData.expressionMd5;
       }
        // The arguments are positional, so their order must match the parameter list of
        // hotDataUpdateChecking. The callback runs off the UI thread.
        HttpUtils.hotDataUpdateChecking(rechargeMd5, giftMd5, motringMd5, giftCountMd5,expressionMd5, bannerMd5, chatGiftMd5, levelMd5)
                .subscribeHttpRequest(new RxCallbackSubscriber<HotDataChecking>() {
                    @Override
                    public void onSuccess(HotDataChecking result) {
                        // Each flagged type is handled on its own: the old copy is deleted first,
                        // then a new one is fetched with no callback. If that fetch fails, the
                        // type has no cache, and the next getHotDataObjByType call with a callback
                        // downloads it. Recharge is not part of this result.
                        if (result.motoring) {
                            LogUtils.i("座驾热数据需要更新");
                            // The key string must equal what getDataKeyByType returns for the same
                            // type, or the stale JSON would stay in SharedPreferences.
                            deleteOldData("hot_data_zuojia_version2");
                            updateHotDataByType(ZuojiaHotData.class, null, HotDataType.ZUOJIA_DATA);
                        }

                        if (result.gift) {
                            LogUtils.i("礼物热数据需要更新");
                            deleteOldData("hot_data_gift_version2");
                            updateHotDataByType(RespGiftHotData.class, null, HotDataType.GIFT_DATA);
                        }

                        if (result.giftcount) {
                            LogUtils.i("礼物数量数据需要更新");
                            deleteOldData("hot_data_gift_count_version2");
                            updateHotDataByType(GiftCountHotData.class, null, HotDataType.GIFT_COUNT_DATA);
                        }

                        if (result.banner) {
                            LogUtils.i("banner热数据需要更新");
                            deleteOldData("hot_data_banner_version2");
                            updateHotDataByType(BannerHotData.class, null, HotDataType.BANNER_DATA);
                        }

                        if (result.level) {
                            LogUtils.i("等级热数据需要更新");
                            deleteOldData("hot_data_level_version2");
                            updateHotDataByType(LevelHotData.class, null, HotDataType.LEVEL_DATA);

                        }

                        if (result.chatgift) {
                            LogUtils.i("单聊礼物热数据需要更新");
                            deleteOldData("hot_data_single_chat_gif_version2");
                            updateHotDataByType(RespGiftHotData.class, null, HotDataType.SINGLE_CHAT_GIFT_DATA);

                        }
                        if (result.expression) {
                            LogUtils.i("experssion热数据需要更新");
                            deleteOldData("hot_data_expression_version2");
                            updateHotDataByType(ExpressionHotData.class, null, HotDataType.EXPRESSION_DATA);

                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // Failures are only logged; nothing is deleted, so the existing caches
                        // stay in use.
                        LogUtils.i("check hot update faield");

                    }

                    @Override
                    public void onException(Throwable e) {
                        LogUtils.i("check hot update faield");

                    }
                });
    }

    /**
     * The server receives the local md5 and the pay type's string form. The result is saved under
     * the same recharge key that getDataKeyByType maps RECHARGE_DATA to. Unlike
     * updateHotDataByType, hotDataVersion is not stamped here.
     */
    public <T extends BaseHotDataBean> void checkRechargeHotData(final HotDataCallback<T> callback, String rechargeHotMd5, YzPayType yzPayType) {
        HttpUtils.updateRechargeHotData(rechargeHotMd5, yzPayType.toString())
                .subscribeUiHttpRequest(new RxCallbackSubscriber<T>() {

                    @Override
                    public void onSuccess(T bean) {
                        // Three outcomes: success saves and notifies; code -2 means the local copy
                        // is current and is reported as fail; anything else is a real failure,
                        // also reported as fail.
                        if (bean.httpRequestSuccess()) {
                            LogUtils.debug("充值点热数据更新成功-----");
                            saveHotDataBean(bean, "hot_data_recharge_version2");
                            callback.success(bean);
                        } else if (-2 == bean.getCode()) {
                            //无需更新
                            LogUtils.debug("充值点热数据无需更新");
                            if (callback != null) {
                                callback.fail();
                            }
                        } else {
                            LogUtils.debug("充值点热数据更新失败---- = " + bean.getDetail());
                            if (callback != null) {
                                callback.fail();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // The base handler runs first, then the caller is told through fail.
                        super.onFailed(errorCode, errorMsg);
                        if (callback != null) {
                            callback.fail();
                        }
                        LogUtils.debug("获取充值点数据失败");
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        if (callback != null) {
                            callback.fail();
                        }
                        LogUtils.debug("获取充值点数据异常");
                    }
                });

    }

    /**
     * 删除旧的热数据文件及本地缓存
     *
     * @param resourcePath 热数据本地key
     */
    private void deleteOldData(String resourcePath) {
        // The key is also the file name in the hot-data directory; File.delete returns false when
        // the file does not exist, and that result is ignored.
        File file = getDir(resourcePath);
        file.delete();
        SharedPrefUtils.remove(resourcePath);
    }

    /**
     * 通过key获取数据保存的文件
     */
    private File getDir(String resourcePath) {
        // The file path is the public hot-data directory plus a slash and the key, e.g.
        // ".../hot_data_level_version2".
        String path = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_HOT_DATA) + "/"
                + resourcePath;
        return new File(path);
    }

    /**
     * 通过请求的类型更新对应的热数据
     *
     * @param hotDataType 热数据类型
     */
    public <T extends BaseHotDataBean> void updateHotDataByType(Class hotDataClass, final HotDataCallback callback, final HotDataType hotDataType) {
        // Raw Class and callback types: the caller must pass the bean class that matches
        // hotDataType, since the parsed response is cast to T. For RECHARGE_DATA and
        // ADVERTISE_DATA the URL is an empty string.
        final String type_key = getDataKeyByType(hotDataType);
        final String url = getDataUrlByType(hotDataType);
        RxCallbackSubscriber rxCallback = new RxCallbackSubscriber<T>() {

            @Override
            public void onSuccess(T result) {
                LogUtils.debug("------------updateHotDataByType-----------资源请求成功--" + result.getClass().getSimpleName());
                // Each saved bean is stamped with the running app's version code, so the stored
                // JSON records which build downloaded it.
                result.hotDataVersion = SystemTool.getAppVersionCode(YzApplication.context);
                // This overwrites whatever is stored under the key; no md5 or version comparison
                // is made here.
                saveHotDataBean(result, type_key);
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.fail();
                }
            }

            @Override
            public void onException(Throwable e) {
                LogUtils.i("failed of request resource");
                if (callback != null) {
                    callback.fail();
                }
            }
        };

        // An exception thrown while building or subscribing the request is only printed; the
        // callback is not notified in that case.
        try {
            HttpUtils.updateHotData(url, hotDataClass)
                    .subscribeUiHttpRequest(rxCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取热数据对象，如果获取不到，根据热数据类型更新，RECHARGE_DATA不在此更新
     *
     * @param type     热数据类型
     * @param callback 数据获取结果回调
     */
    public <T extends BaseHotDataBean> void getHotDataObjByType(Class<T> clazz, HotDataType type, HotDataCallback<T> callback) {
        // A cache hit calls success at once on the caller's thread; a miss reports later from the
        // network callback.
        T hotDataObj = getHotDataObjByType(clazz, type);
        if (hotDataObj != null) {
            callback.success(hotDataObj);
        } else {
            // For recharge data a miss returns without calling the callback at all, so the caller
            // gets neither success nor fail.
            if (type == HotDataType.RECHARGE_DATA) {
                //RECHARGE_DATA不在此更新
                return;
            }
            updateHotDataByType(clazz, callback, type);
        }
    }

    /**
     * 获取热数据对象
     *
     * @param type 热数据类型
     * @return T
     */
    public <T extends BaseHotDataBean> T getHotDataObjByType(Class<T> clazz, HotDataType type) {
        // Returns null when nothing is stored under the key, e.g. after deleteOldData or before
        // the first download.
        String type_key = getDataKeyByType(type);
        String jsonStr = SharedPrefUtils.readString(type_key);
        T hotDataObj = null;
        if (StringUtils.isNotEmpty(jsonStr)) {
            hotDataObj = JsonUtils.getBean(clazz, jsonStr);
        }
        return hotDataObj;
    }

    /**
     * 根据类型获取本地存储key
     *
     * @param hotDataType 数据类型
     * @return String
     */
    private String getDataKeyByType(HotDataType hotDataType) {
        // Keys carry a "version2" suffix; ADVERTISE_DATA falls through to an empty key.
        String type_key = "";
        switch (hotDataType) {
            case ZUOJIA_DATA:
                type_key = "hot_data_zuojia_version2";
                break;
            case RECHARGE_DATA:
                type_key = "hot_data_recharge_version2";
                break;
            case GIFT_DATA:
                type_key = "hot_data_gift_version2";
                break;
            case ADVERTISE_DATA:
                break;
            case GIFT_COUNT_DATA:
                type_key = "hot_data_gift_count_version2";
                break;
            case BANNER_DATA:
                type_key = "hot_data_banner_version2";
                break;
            case SINGLE_CHAT_GIFT_DATA:
                type_key = "hot_data_single_chat_gif_version2";
                break;
            case LEVEL_DATA:
                type_key = "hot_data_level_version2";
                break;
            case EXPRESSION_DATA:
                type_key = "hot_data_expression_version2";
                break;
        }

        return type_key;
    }

    /**
     * 通过请求的类型返回对应的请求地址
     *
     * @param hotDataType 热数据类型
     * @return String
     */
    private String getDataUrlByType(HotDataType hotDataType) {
        // RECHARGE_DATA has no case and ADVERTISE_DATA has an empty one, so both give an empty
        // URL.
        String url = "";
        switch (hotDataType) {
            case ZUOJIA_DATA:
                url = HttpUrls.URL_HOT_DATA_ZUOJIA;
                break;
            case GIFT_DATA:
                url = HttpUrls.URL_HOT_DATA_GIFT;
                break;
            case ADVERTISE_DATA:
                break;
            case BANNER_DATA:
                url = HttpUrls.URL_HOT_DATA_BANNER;
                break;
            case GIFT_COUNT_DATA:
                url = HttpUrls.URL_HOT_DATA_GIFT_COUNT;
                break;
            case SINGLE_CHAT_GIFT_DATA:
                url = HttpUrls.URL_HOT_DATA_SINGLE_CHAT_GIFT;
                break;
            case LEVEL_DATA:
                url = HttpUrls.URL_HOT_DATA_LEVEL;
                break;
            case EXPRESSION_DATA:
                url = HttpUrls.URL_HOT_DATA_EXPRESSION;
                break;
        }
        return url;
    }

    /**
     * 保存数据
     *
     * @param bean         hot数据本地保存类
     * @param hotShareKey hot数据本地key
     */
    public void saveHotDataBean(Object bean, String hotShareKey) {
        LogUtils.i("存储的key：" + hotShareKey);
        // The whole bean is serialized and also written to the info log before being stored.
        String jsonStr = JsonUtils.formatToJson(bean);
        LogUtils.i("存储jsonStr:" + jsonStr);
        SharedPrefUtils.write(hotShareKey, jsonStr);
    }

    /**
     * 热数据资源的接口约束
     *
     * @param <T>
     */
    public interface HotDataInterface<T> {

        /**
         * Equality is by md5 string alone, so the download and unzip flags play no part. getMd5 of
         * the receiver must not return null, because equals calls a method on its result.
         */
        abstract class ResourceData {
            public boolean isSuccess;//下载是否成功
            public boolean isSuccessUnzip;//解压是否成功

            protected abstract String getMd5();//获取数据对象的MD5值，用于对象间的比较

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ResourceData) {
                    return getMd5().equals(((ResourceData) obj).getMd5());
                }
                return false;
            }
        }
    }
}
