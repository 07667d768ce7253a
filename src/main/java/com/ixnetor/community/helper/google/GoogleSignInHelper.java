/*
 * Google Sign-In for the app's third-party login flow, held in a one-value enum around a
 * GoogleApiClient. login stores the listener and login type, builds a client that asks for an ID
 * token and email, and launches the sign-in intent with RC_SIGN_IN. The host then passes the
 * returned Intent to handleAuthResult, which turns the account into a ThirdUserInfoBean, stores it
 * and reports completion, or shows a toast and reports -1. Each intent builder stops
 * auto-management of the previous client before making a new one, so only the latest client is
 * bound to the activity. isGooglePlayAvailable and notSupportGoogleServices let callers check for
 * Play services and tell the user when they are missing.
 */
package com.ixnetor.community.helper.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.thirdlogin.LoginInter;
import com.ixnetor.community.helper.thirdlogin.ThirdLoginAuthListener;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public enum GoogleSignInHelper implements LoginInter {
	INSTANCE;
	/**
	 * Request code used by login; the activity result carrying this code is the one to hand to
	 * handleAuthResult.
	 */
	public final int RC_SIGN_IN = 9001;
	/**
	 * Replaced by each intent builder; signOut releases the previous client's auto-management
	 * first.
	 */
	private GoogleApiClient mGoogleApiClient;
	private int mLoginType = 0;
	private ThirdLoginAuthListener loginCompletedListener;
	/**
	 * Held in a field so the confirm button's click listener can dismiss it.
	 */
	private CustomDialog mCustomDialog;

	/**
	 * Variant that requests email but no ID token; login uses getIdTokenSignIntent instead.
	 */
	public Intent getSignInIntent(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.build();
		// enableAutoManage allows only one client per id on an activity, so the earlier client
		// must be released before building a new one.
		signOut(activity);
		mGoogleApiClient = new GoogleApiClient.Builder(activity)
				.enableAutoManage(activity, listener)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
		return signInIntent;
	}

	/**
	 * The ID token is issued for the client id in server_client_id and later becomes authToken in
	 * handleAuthResult.
	 */
	public Intent getIdTokenSignIntent(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(activity.getString(R.string.server_client_id))
				.requestEmail()
				.build();
		LogUtils.debug("-----------getIdTokenSignIntent----------- = " + activity.getString(R.string.server_client_id));
		signOut(activity);
		mGoogleApiClient = new GoogleApiClient.Builder(activity).enableAutoManage(activity, listener).addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
		return signInIntent;
	}

	public void signOut(FragmentActivity activity) {
		// No-op before the first client is built.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.stopAutoManage(activity);
		}
	}

	public boolean isGooglePlayAvailable(Context context) {

		// Any status other than SUCCESS, such as missing, outdated or disabled services, gives
		// false.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	public void notSupportGoogleServices(Activity activity) {
		View.OnClickListener confirmClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
			}
		};
		// The activity is cast to FragmentActivity, so passing any other Activity throws
		// ClassCastException.
		mCustomDialog = CustomDialogUtils.showTextSingleButtonDialog((FragmentActivity) activity,
				activity.getString(R.string.not_support_google_services_title),
				activity.getString(R.string.not_support_google_services),
				false,
				confirmClickListener);
	}

	@Override
	public int getLoginType() {
		// Same value that handleAuthResult writes to openType.
		return 4;
	}

	@Override
	public void login(BaseView baseView, int loginType, ThirdLoginAuthListener listener) {
		loginCompletedListener = listener;
		// Connection failures are only logged; the sign-in intent is launched regardless.
		Intent intent = GoogleSignInHelper.INSTANCE.getIdTokenSignIntent(baseView.getBaseActivity(),
				new GoogleApiClient.OnConnectionFailedListener() {
					@Override
					public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
						LogUtils.debug("----------conntencted failed-------");
					}
				});
		// Read back in handleAuthResult and passed to onAuthCompleted.
		mLoginType = loginType;
		baseView.startActivityForResult(intent, RC_SIGN_IN);
	}

	public void handleAuthResult(BaseActivity activity, Intent data) throws Exception {
		GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
		// Throws if no listener has been set, which happens when login has not run since the
		// singleton was created.
		if (loginCompletedListener == null) {
			throw new Exception("this method must called after method login!!!");
		}
		// A failed result covers both user cancel and errors; each shows the toast and reports -1.
		if (result.isSuccess()) {
			GoogleSignInAccount acct = result.getSignInAccount();
			LogUtils.debug("-------------acct.getDisplayName()---------- = " + acct.getDisplayName());
			// only whether a token is present is logged, never the token itself
			LogUtils.debug("-------------acct.getIdToken()-------------- = " + (acct.getIdToken() != null));
			LogUtils.debug("-------------  acct.getId()-------------- = " + acct.getId());
			final ThirdUserInfoBean mThirdUserInfoBean = new ThirdUserInfoBean();
			// accounts without a profile photo have no photo URL
			mThirdUserInfoBean.netUrlFace = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
			mThirdUserInfoBean.authSecret = "";
			// Null when the ID token was not requested, as with getSignInIntent.
			mThirdUserInfoBean.authToken = acct.getIdToken();
			mThirdUserInfoBean.openId = acct.getId();
			LogUtils.debug("*********acct.getEmail()********** = " + acct.getEmail());
			mThirdUserInfoBean.nickName = acct.getDisplayName();
			mThirdUserInfoBean.openType = 4;
			// Stored before the listener is notified, matching the Facebook flow.
			AccountInfoUtils.setThirdUserInfo(mThirdUserInfoBean);
			loginCompletedListener.onAuthCompleted(mLoginType, mThirdUserInfoBean);
		} else {
			YzToastUtils.show(activity.getString(R.string.googlesign_fail));
			loginCompletedListener.onAuthFail(-1);

		}

	}

}
