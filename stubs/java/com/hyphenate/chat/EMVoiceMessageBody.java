// Stand-in for the Hyphenate SDK's EMVoiceMessageBody.
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        this.length = length;
    }

    EMVoiceMessageBody(JSONObject json) {
        super(json);
        length = json.optInt("length");
    }

    public int getLength() {
        return length;
    }

    @Override
    JSONObject toJson() throws Exception {
        return super.toJson().put("length", length);
    }
}
