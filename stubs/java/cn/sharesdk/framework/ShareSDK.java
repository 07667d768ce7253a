// Stand-in for ShareSDK's entry point: holds the WeChat and Weibo platforms (see Platform for what they do).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void closeDebug() {
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(appContext);
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(appContext);
        }
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(appContext);
        }
        return null;
    }
}
