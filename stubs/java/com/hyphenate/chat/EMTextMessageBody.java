// Stand-in for the Hyphenate SDK's EMTextMessageBody.
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    JSONObject toJson() throws Exception {
        return new JSONObject().put("text", message);
    }
}
