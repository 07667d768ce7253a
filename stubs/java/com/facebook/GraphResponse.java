// Stand-in for the Facebook SDK's GraphResponse.
package com.facebook;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final HttpURLConnection connection;

    GraphResponse(JSONObject jsonObject, HttpURLConnection connection) {
        this.jsonObject = jsonObject;
        this.connection = connection;
    }

    /**
     * Always null here, unlike the SDK, where a failed request carries an error.
     */
    public FacebookException getError() {
        return null;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
