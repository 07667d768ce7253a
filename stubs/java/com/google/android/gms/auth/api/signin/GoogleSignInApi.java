// Stand-in for Google Play services' GoogleSignInApi: the sign-in intent opens SignInHubActivity (declare it in the manifest).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        boolean signedIn = data != null && data.getBooleanExtra(SignInHubActivity.EXTRA_SIGNED_IN, false);
        return new GoogleSignInResult(signedIn ? new GoogleSignInAccount() : null);
    }
}
