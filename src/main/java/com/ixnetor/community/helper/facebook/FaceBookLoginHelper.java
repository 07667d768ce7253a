/*
 * Facebook login for the app's third-party login flow, kept as a lazily created singleton. login
 * stores the login type and listener, makes a new CallbackManager, registers the inner callback,
 * clears any cached Facebook session and starts a read-permission login. The host must pass its
 * activity result to onActivityResult so the manager can dispatch to FaceBookCallBackListener. On
 * success, fetchUserInfo runs a Graph "me" request, fills and stores a ThirdUserInfoBean, then
 * issues a second Graph request whose completion reports onAuthCompleted; cancel reports
 * onAuthFail(0) and failures onAuthFail(-1).
 */
package com.ixnetor.community.helper.facebook;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.thirdlogin.LoginInter;
import com.ixnetor.community.helper.thirdlogin.ThirdLoginAuthListener;

import java.net.HttpURLConnection;
import java.util.Arrays;

import org.json.JSONObject;

public class FaceBookLoginHelper implements LoginInter {

	/**
	 * Replaced on every login call; onActivityResult creates one lazily if login has not run yet.
	 */
	private CallbackManager callbackManager;
	/**
	 * Set by login and read by every callback; because the helper is a singleton, the most recent
	 * login caller receives all results.
	 */
	private ThirdLoginAuthListener loginAuthListener;
	/**
	 * One listener object reused across logins; it reads loginAuthListener and mLoginType when
	 * each callback fires, not when it was registered.
	 */
	private FaceBookCallBackListener faceBookShareListener = new FaceBookCallBackListener();
	/**
	 * Passed back unchanged in onAuthCompleted so the caller can tell which flow finished.
	 */
	private int mLoginType = 0;

	private FaceBookLoginHelper() {

	}

	@Override
	public int getLoginType() {
		// Same value that fetchUserInfo writes to openType.
		return 6;
	}

	/**
	 * volatile so a thread that sees a non-null reference also sees the fully constructed object
	 * under double-checked locking.
	 */
	private static volatile FaceBookLoginHelper mInstances;

	public static FaceBookLoginHelper getInstances() {
		if (mInstances == null) {
			synchronized (FaceBookLoginHelper.class) {
				// Second check inside the lock stops two threads that both passed the first check
				// from creating two instances.
				if (mInstances == null) {
					mInstances = new FaceBookLoginHelper();
				}
			}
		}
		return mInstances;
	}

	@Override
	public void login(BaseView fragment, int loginType, ThirdLoginAuthListener listener) {
		mLoginType = loginType;
		loginAuthListener = listener;
		// The new manager only receives results if the host forwards them through
		// onActivityResult.
		callbackManager = CallbackManager.Factory.create();
		// Callback registration
		LoginManager.getInstance().registerCallback(callbackManager, faceBookShareListener);
		// Logging out first clears the cached session, so the login below gets a token from this
		// login rather than the earlier one.
		if (AccessToken.getCurrentAccessToken() != null) {
			LoginManager.getInstance().logOut();
		}
		// Only public_profile is requested, which covers the id and name read in fetchUserInfo.
		LoginManager.getInstance().logInWithReadPermissions(fragment.getFragment(),
				Arrays.asList("public_profile"));

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (callbackManager == null) {
			callbackManager = CallbackManager.Factory.create();
		}
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	private void fetchUserInfo(final AccessToken accessToken) {
		Profile.getCurrentProfile();
		GraphRequest request = GraphRequest.newMeRequest(accessToken,
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						try {
							// Success needs both no Graph error and HTTP 200; any other response
							// reports -1.
							if (response.getError() == null
									&& response.getConnection().getResponseCode() == HttpURLConnection.HTTP_OK) {
								final ThirdUserInfoBean thirdUserInfoBean = new ThirdUserInfoBean();
								thirdUserInfoBean.authSecret = "";
								thirdUserInfoBean.authToken = accessToken.getToken();
								thirdUserInfoBean.openId = object.getString("id");
								thirdUserInfoBean.nickName = object.getString("name");
								// Avatar URL built from the id, e.g. id 123 yields
								// .../123/picture?type=large.
								thirdUserInfoBean.netUrlFace = "https://graph.facebook.com/" + thirdUserInfoBean.openId + "/picture?type=large";
								thirdUserInfoBean.openType = 6;
								// Stored before any listener hears of success.
								AccountInfoUtils.setThirdUserInfo(thirdUserInfoBean);

								LogUtils.debug("--------fetchUserInfo-------- = " + object.toString());
								// Second request on the user's id path; its response is only
								// logged, and its completion reports success without checking it
								// for an error.
								GraphRequest graphRequest = GraphRequest.newGraphPathRequest(
										accessToken,
										object.getString("id"),
										new GraphRequest.Callback() {
											@Override
											public void onCompleted(GraphResponse response) {
												LogUtils.debug("--------response.getJSONObject()----------" + String.valueOf(response.getJSONObject()));
												loginAuthListener.onAuthCompleted(mLoginType, thirdUserInfoBean);
											}
										});
								graphRequest.executeAsync();
							} else {
								loginAuthListener.onAuthFail(-1);
							}

						} catch (Exception e) {
							e.printStackTrace();
							loginAuthListener.onAuthFail(-1);
						}
					}
				});
		request.executeAsync();
	}

	private class FaceBookCallBackListener implements FacebookCallback<LoginResult> {
		@Override
		public void onSuccess(LoginResult loginResult) {
			if (null != loginResult) {
				fetchUserInfo(loginResult.getAccessToken());
			} else {
				loginAuthListener.onAuthFail(-1);
			}

		}

		@Override
		public void onCancel() {
			// Cancel is reported as 0, apart from -1 used for every error path.
			loginAuthListener.onAuthFail(0);
		}

		@Override
		public void onError(FacebookException error) {
			loginAuthListener.onAuthFail(-1);
		}
	}

}
