// Stand-in for Google Play services' GoogleSignInAccount: the fixed stand-in identity "google-standin-1".
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Getters return fixed values, not the signed-in user's data.
 */
public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }

    public String getId() {
        return "google-standin-1";
    }

    public String getIdToken() {
        return "google-standin-token";
    }

    public String getDisplayName() {
        return "Google Stand-in";
    }

    public String getEmail() {
        return "google-standin-1@example.invalid";
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
