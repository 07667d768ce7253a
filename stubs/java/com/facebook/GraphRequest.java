// Stand-in for the Facebook SDK's GraphRequest: answers "me" and id paths for the stand-in user without a network call.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike the SDK, no request leaves the device: executeAsync posts a fixed object to the main
 * thread, with the token's user id for the "me" path and the path itself as id otherwise, and a
 * connection that reports HTTP 200.
 */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject user = new JSONObject();
                try {
                    user.put("id", graphPath.equals("me") ? accessToken.getUserId() : graphPath);
                    user.put("name", "Facebook Stand-in");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(new GraphResponse(user, new AnsweredConnection()));
            }
        });
    }

    private static class AnsweredConnection extends HttpURLConnection {
        AnsweredConnection() {
            super(null);
            responseCode = HTTP_OK;
        }

        @Override
        public int getResponseCode() {
            return responseCode;
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
