/*
 * Drives the settings screen: binding a third-party account, listing the accounts already bound,
 * and clearing the cache. Binding goes through the model, which reports to an anonymous callback
 * that toasts and refreshes the view. Listing fetches bound accounts over HTTP and pushes each one
 * to the view. Both paths end in showBindingThird.
 */
package com.ixnetor.community.ui.biz.settings.presenter;

import android.os.Handler;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CleanCacheUtil;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.HandlerDelayUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.settings.contract.SettingContract;
import com.ixnetor.community.util.YzToastUtils;

import org.apache.commons.collections.CollectionUtils;

public class SettingPresenter extends SettingContract.Presenter {

    /**
     * A second tap inside ClickUtil's fast-click window is dropped silently, so no duplicate
     * binding flow or toast starts.
     */
    public void bindThirdInfo(final int loginType) {
        //开启防止快速2次点击
        if (!ClickUtil.isFastDoubleClick()) {
            //显示正在绑定中...
            YzToastUtils.show(view.getContext().getString(R.string.bein_binding_third));
            // 第三方登录成功 绑定回调监听
            ThirdBindHelper.ThirdBindCallBack thirdBindCallBack = new ThirdBindHelper.ThirdBindCallBack() {
                @Override
                public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
                    // 绑定成功
                    YzToastUtils.show(view.getContext().getString(R.string.binding_third_succeed));
                    // 刷新UI
                    view.showBindingThird(loginType, thirdUserInfoBean.getNetUrlFace(), thirdUserInfoBean.getNickName());
                }

                @Override
                public void onBindFailed(String failedMsg) {
                    YzToastUtils.show(failedMsg);
                }
            };
            // 加载绑定，拉去三方信息
            model.loadBindThirdInfo(loginType, view, thirdBindCallBack);
        }
    }

    /**
     * 获取第三方登录信息
     */
    public void getBindThirdAccountInfo() {
        // A response without data, or with an empty account list, leaves the bound-account rows
        // untouched.
        HttpUtils.getBindThirdAccountInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<ThirdAccountBindBean>() {
            @Override
            public void onSuccess(ThirdAccountBindBean thirdAccountBindBean) {
                if (thirdAccountBindBean.httpRequestHasData()) {
                    // 获取到第三方账号信息
                    if (CollectionUtils.isNotEmpty(thirdAccountBindBean.getAccount())) {
                        for (ThirdAccountBindBean.AccountBean accountEntity : thirdAccountBindBean.getAccount()) {
                            // Each account's open type is passed as the login type, so an already
                            // bound account updates the same row that a fresh bind of that type
                            // would.
                            view.showBindingThird(accountEntity.getOpenType(), accountEntity.getFacePath(), accountEntity.getNickname());
                        }
                    }
                }
            }
        });
    }


    /**
     * Only a null size from CleanCacheUtil counts as no cache. Otherwise deletion runs at once on
     * the calling thread, and the progress stays up for a fixed 2000 ms before it is hidden and
     * the cleared toast shows.
     */
    public void startClearCache() {
        String cashSize = CleanCacheUtil.getAllCashSize();
        if (cashSize != null) {
            view.showClearCacheProgress();
            CleanCacheUtil.deleteCache();
            // new Handler() attaches to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            HandlerDelayUtil.setDelayRunnable(new Handler(), new Runnable() {
                @Override
                public void run() {
                    view.hideClearCacheProgress();
                    ToastUtils.show(ResourceUtils.getString(R.string.cache_already_clear));
                }
            }, 2000L);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.not_available_cache));
        }
    }
}
