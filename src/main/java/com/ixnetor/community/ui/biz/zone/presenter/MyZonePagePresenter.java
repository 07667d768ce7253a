/*
 * Extends the album presenter with the rest of the older own-zone page. It covers home data, media
 * lists, personal extras, voice upload and deletion, honor-name changes and syncing balances to
 * the stored account. Results go to the bound view cast to the page contract, so that view must
 * implement MyZonePageContract.View. Video work is handed to a ZoneVideoPresenter that is created
 * on first use and reports back to the same page through a reflective proxy.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.content.Context;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.entity.net.MyZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoContract;
import com.ixnetor.community.ui.biz.zone.model.VideoModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The older own-zone page: photos as on the album page, plus zone data, voice introduction,
 * honor name, and videos (recorded, compressed and uploaded through ZoneVideoPresenter).
 */
public class MyZonePagePresenter extends AlbumZonePresenter {
    private ZoneVideoPresenter videoPresenter;

    /**
     * If the bound view does not implement the page contract, every callback that goes through
     * here throws ClassCastException.
     */
    private MyZonePageContract.View page() {
        return (MyZonePageContract.View) view;
    }

    /**
     * The video presenter reports to the page; video deletion is not offered on this page.
     */
    private ZoneVideoPresenter video() {
        // The video presenter is built on the first video call and reused after that, so view must
        // already be bound by then.
        if (videoPresenter == null) {
            // The view is captured once at creation, so the proxy keeps forwarding to this page
            // even if the presenter is bound to a different view later.
            final Object page = view;
            ZoneVideoContract.View forward = (ZoneVideoContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{ZoneVideoContract.View.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                // Each ZoneVideoContract.View call is looked up by name and exact
                                // parameter types on the page's runtime class and run there.
                                // getMethod finds public methods only.
                                return page.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(page, args);
                            } catch (NoSuchMethodException e) {
                                // When the page has no matching method, the call does nothing and
                                // returns null. Returning null works only for interface methods
                                // that return void or an object type.
                                return null;
                            }
                        }
                    });
            videoPresenter = new ZoneVideoPresenter();
            // The model and the forwarding view are both set before the presenter is returned, so
            // the delegated calls can use them.
            videoPresenter.setMV(new VideoModel(), forward);
        }
        return videoPresenter;
    }

    public void requestZoneData(String uid) {
        // A server refusal passes on getMsg, and a transport failure passes null.
        manage.add(HttpUtils.requestMyZoneHomePageData().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<MyZoneHamePageDataEntity>() {
            @Override
            public void onSuccess(MyZoneHamePageDataEntity bean) {
                if (bean.httpRequestSuccess()) {
                    page().requestDataSuccess(bean);
                } else {
                    page().requestDataFailed(bean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                page().requestDataFailed(null);
            }
        }));
    }

    public void requestVideoAndAudio(String fid) {
        manage.add(HttpUtils.getZoneVideoAndAudio(fid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespVideoAudioEntity>() {
            @Override
            public void onSuccess(RespVideoAudioEntity bean) {
                // The result is passed on without checking httpRequestSuccess, so the page has to
                // handle the response code itself.
                page().requestMediaDataSuc(bean);
            }

            @Override
            public void onFailed(Throwable e) {
                // e.getMessage() may be null.
                page().requestMediaDataFail(e.getMessage());
            }
        }));
    }

    public void requestZonePersonalInfo(String uid) {
        manage.add(HttpUtils.getZoneExtraPersonalData(uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZonePersonalInfoEntity>() {
            @Override
            public void onSuccess(RespZonePersonalInfoEntity bean) {
                // As with media data, the result reaches the page whatever its response code.
                page().requestZonePersonalInfoSuc(bean);
            }

            @Override
            public void onFailed(Throwable e) {
                page().requestZonePersonalFail();
            }
        }));
    }

    /**
     * Keeps the stored account balances in step with what the zone data reports.
     */
    public void updateUserGoldCount(int coin, int diamond) {
        // Nothing changes when no user is stored. Otherwise both values are overwritten and
        // saveChange persists them; for example, coin 120 and diamond 5 become gold 120 and
        // diamond 5.
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        if (me != null) {
            me.gold = coin;
            me.diamond = diamond;
            AccountInfoUtils.saveChange();
        }
    }

    @SuppressWarnings("unchecked")
    public void upLoadAudio(BaseFragment fragment, String path, int duration) {
        // The upload runs with the io_main scheduler composition and reports progress, which is
        // ignored here. Unlike the other requests, it is not added to manage.
        HttpUtils.requestUpLoadZoneAudio(path, duration).compose(RxSchedulers.io_main()).subscribeProgress(new RxProgressSubscriber<BaseBean>() {
            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onSuccess(BaseBean bean) {
                page().audioUpLoadResult(bean.httpRequestSuccess(), bean.getMsg());
                // After any upload reply, even a server refusal, the media list is reloaded for
                // the current uid so the page shows what the server stored.
                requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
            }

            @Override
            public void onError(Throwable e) {
                page().audioUpLoadResult(false, e.getMessage());
            }
        });
    }

    public void deleteVoice(String mid) {
        manage.add(HttpUtils.deleteMediaData(mid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The outcome appears only as a toast, and the media list is reloaded whatever the
                // response code.
                bean.toastDetail();
                requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
            }
        }));
    }

    public void confirmClick(final String name, final String priority) {
        // Only the priority is sent to the server; the name is kept for the page callback.
        manage.add(HttpUtils.changeZoneTitles(priority).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.httpRequestSuccess()) {
                    // The page receives both the priority sent and the display name, and only on
                    // success; a failure just shows a toast.
                    page().changZoneTitlesSuc(priority, name);
                } else {
                    bean.toastDetail();
                }
            }
        }));
    }

    public void compressVideo(BaseFragment fragment, String videoPath) {
        // The call goes to the lazily built video presenter, which reports results to this page
        // through the proxy.
        video().compressVideo(fragment, videoPath);
    }

    /**
     * Both flags are passed through to the video presenter unchanged.
     */
    public void upLoadVideo(BaseFragment fragment, String videoPath, boolean refreshMediaStore, boolean renameVideo) {
        video().upLoadVideo(fragment, videoPath, refreshMediaStore, renameVideo);
    }

    public void updataMedia(Context context, String filePath) {
        video().updataMedia(context, filePath);
    }
}
