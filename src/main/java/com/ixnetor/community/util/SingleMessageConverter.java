/*
 * Maps an incoming chat SDK message to the app's single-chat message model by dispatching on its
 * type to SingleMessageBuildHelper builders. Image, voice and location messages each go to one
 * builder, and text messages are split further by an ext value. Any other type, and text with an
 * unmatched text_type, yields null, so callers must check the result. The converter is a lazily
 * created singleton.
 */
package com.ixnetor.community.util;

import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.helper.SingleMessageBuildHelper;

public class SingleMessageConverter {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile SingleMessageConverter instance;

    public static SingleMessageConverter getInstance(){
        // The first null check skips the lock once the instance exists. The second check, inside
        // the lock, stops two racing threads from each creating one.
        if (instance == null){
            synchronized (SingleMessageConverter.class){
                if (instance == null){
                    instance = new SingleMessageConverter();
                }
            }
        }
        return instance;
    }


    public BaseSingleMessage pushSingleMsg(EMMessage message,String conversationId) {
        LogUtils.i("接收到单聊消息：");
        //根据不同的消息进行处理
        if (message.getType().equals(EMMessage.Type.TXT)) {
            // Text messages split further on the "text_type" ext value: "2" card, "3" gift, "1"
            // plain text. A missing key is handled like an unknown value.
            String text_type = (String) message.ext().get("text_type");
            if ("2".equals(text_type)) {//名片消息
               return SingleMessageBuildHelper.buildCardMessage(message,conversationId);
            } else if ("3".equals(text_type)) {//礼物消息
               return SingleMessageBuildHelper.buildGiftMessage(message,conversationId);
            } else if ("1".equals(text_type)) {//普通文本消息
                return SingleMessageBuildHelper.buildTextMessage(message,conversationId,false);
            }
        } else if (message.getType().equals(EMMessage.Type.IMAGE)) {
            return SingleMessageBuildHelper.buildPictureMessage(message,conversationId);
        } else if (message.getType().equals(EMMessage.Type.VOICE)) {
            return SingleMessageBuildHelper.buildVoiceMessage(message,conversationId);
        } else if (message.getType().equals(EMMessage.Type.LOCATION)) {
            return SingleMessageBuildHelper.buildLocationMessage(message,conversationId);
        }
        // Reached for any other message type and for text whose text_type is not "1", "2" or "3".
        return null;
    }
}
