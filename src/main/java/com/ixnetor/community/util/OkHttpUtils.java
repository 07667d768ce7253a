/*
 * Provides one shared OkHttpClient, built lazily on first request. It has a disk response cache, a
 * 30-second connect timeout, 60-second read and write timeouts, and a Stetho network interceptor.
 */
package com.ixnetor.community.util;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpClient client;

    private static OkHttpClient create() {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        File cacheFile = StorageUtils.getCacheFile("api_cache");
        // 1024 * 1024 * 20 = 20,971,520 bytes maximum cache size, kept in the api_cache directory
        // supplied by StorageUtils.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 20);
        OkHttpClient client = okBuilder
                .cache(cache)
                .connectTimeout(30000, TimeUnit.MILLISECONDS) //设置连接超时
                .readTimeout(60000, TimeUnit.MILLISECONDS) //设置读取超时
                .writeTimeout(60000, TimeUnit.MILLISECONDS) //设置写入超时
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        return client;
    }



    public static OkHttpClient getOkHttp() {
        // Double-checked locking on the volatile field ensures concurrent first calls build only
        // one client.
        if (client == null) synchronized (OkHttpUtils.class) {
            if (client == null) client = create();
        }
        return client;
    }

}
