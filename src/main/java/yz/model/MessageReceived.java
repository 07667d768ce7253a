package yz.model;

import app.sokect.Message;
import yz.game.CallBack;

/**
 * Hands every raw socket frame, as type and JSON body, to the one registered callback.
 */
public class MessageReceived {
    private static MessageReceived instance;
    private CallBack callBack;

    public static synchronized MessageReceived getInstance() {
        if (instance == null) {
            instance = new MessageReceived();
        }
        return instance;
    }

    public void setC(CallBack callBack) {
        this.callBack = callBack;
    }

    public void MessageCallBack(String frame) {
        Message message = Message.parse(frame);
        CallBack callBack = this.callBack;
        if (callBack != null) {
            callBack.ToMessage(message.getJson(), message.getType());
        }
    }
}
