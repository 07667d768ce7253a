// Stand-in for the Hyphenate SDK's EMCmdMessageBody.
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    JSONObject toJson() throws Exception {
        return new JSONObject().put("action", action);
    }
}
