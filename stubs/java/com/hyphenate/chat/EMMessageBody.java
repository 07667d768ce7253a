// Stand-in for the Hyphenate SDK's EMMessageBody: each body writes and reads its JSON form for EMClient's transport.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EMMessageBody {
    abstract JSONObject toJson() throws Exception;

    static EMMessageBody fromJson(EMMessage.Type type, JSONObject json) throws JSONException {
        switch (type) {
            case TXT:
                return new EMTextMessageBody(json.optString("text"));
            case IMAGE:
                return new EMImageMessageBody(json);
            case VOICE:
                return new EMVoiceMessageBody(json);
            case LOCATION:
                return new EMLocationMessageBody(json.getDouble("latitude"), json.getDouble("longitude"),
                        json.optString("address"));
            default:
                return new EMCmdMessageBody(json.optString("action"));
        }
    }
}
