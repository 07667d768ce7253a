// Stand-in for Google Play services' sign-in screen: it signs in the stand-in account at once and returns RESULT_OK.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    static final String EXTRA_SIGNED_IN = "com.google.android.gms.auth.api.signin.SIGNED_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SIGNED_IN, true));
        finish();
    }
}
