/*
 * Sends private-chat messages and read receipts through the Hyphenate chat client, and binds call
 * video surfaces through CallHelper. One lazily created instance is shared by all callers.
 * sendMessageState picks a SingleMessageSender method from the message's numeric type and runs it
 * on an RxJava io thread, so the calling thread does not block on the SDK send. Send results come
 * back through SingleMessageSender's listener, not from this class.
 */
package com.ixnetor.community.ui.biz.chat.viewmodel;

import android.view.SurfaceView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.helper.CallHelper;

import io.agora.rtc.video.VideoCanvas;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 私聊消息处理类
 */
public class SingleMessageHelper {

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile SingleMessageHelper sInstance;

    private SingleMessageHelper() {

    }

    public static SingleMessageHelper getInstance() {
        if (sInstance == null) {
            synchronized (SingleMessageHelper.class) {
                if (sInstance == null) {
                    sInstance = new SingleMessageHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Tells sender fromUid that message msgid was read; a HyphenateException is printed and
     * otherwise ignored.
     */
    public void sendMessageTobeReadState(BaseSingleMessage message) {
        try {
            // 发送消息已读回执
            EMClient.getInstance().chatManager().ackMessageRead(
                    message.fromUid,
                    message.msgid);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * When localview is false, the surface passed as localSurfaceView is bound as the remote view.
     * Both cases use hidden render mode, which scales the video to fill the surface and crops the
     * overflow.
     */
    public void setCallSmallVideoView(SurfaceView localSurfaceView, boolean localview, int uid) {
        if (localview) {
            CallHelper.getInstance().setupLocalVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        } else {
            CallHelper.getInstance().setupRemoteVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    public void sendMessageState(final BaseSingleMessage message, final String mUid) {

        // 按消息类型在 io 线程发送
        switch (message.msgType) {
            // Types 1, 6, 8, 10 and 12 map to text, voice, card, location and gift; any other type
            // is dropped without sending. Each cast assumes msgType matches the message's
            // subclass; if it does not, a ClassCastException is raised on the io thread. mUid is
            // the recipient.
            case 1:
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        SingleMessageSender.getInstance().sendTextMsg((SingleTextMessage) message, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
            case 6:
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        SingleMessageSender.getInstance().sendVoiceMsg((SingleVoiceMessage) message, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
            case 8:
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        SingleMessageSender.getInstance().sendCardMessage((SingleCardMessage) message, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
            case 10:
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        SingleMessageSender.getInstance().sendLocationMsg((SingleLocationMessage) message, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
            case 12:
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        SingleMessageSender.getInstance().sendGiftMessage((SingleGiftMessage) message, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
        }
    }
}
