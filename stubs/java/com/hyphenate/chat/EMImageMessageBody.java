// Stand-in for the Hyphenate SDK's EMImageMessageBody.
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMImageMessageBody extends EMFileMessageBody {
    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    EMImageMessageBody(JSONObject json) {
        super(json);
    }
}
