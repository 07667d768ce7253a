// Stand-in for the Hyphenate SDK's EMFileMessageBody: a sent file travels base64-encoded in "data"; the backend answers it as "remoteUrl".
package com.hyphenate.chat;

import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private String remoteUrl;
    private String fileName;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
        this.fileName = new File(localUrl).getName();
    }

    EMFileMessageBody(JSONObject json) {
        remoteUrl = json.optString("remoteUrl");
        fileName = json.optString("fileName");
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    JSONObject toJson() throws Exception {
        File file = new File(localUrl);
        // The whole file is read into memory and inlined in the message, while the SDK uploads it
        // separately and keeps a remote URL.
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
        } finally {
            in.close();
        }
        return new JSONObject().put("fileName", fileName).put("data", Base64.encodeToString(data, Base64.NO_WRAP));
    }
}
