// Stand-in for the Hyphenate SDK's EMLocationMessageBody.
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMLocationMessageBody extends EMMessageBody {
    private final double latitude;
    private final double longitude;
    private final String address;

    public EMLocationMessageBody(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    JSONObject toJson() throws Exception {
        return new JSONObject().put("latitude", latitude).put("longitude", longitude).put("address", address);
    }
}
