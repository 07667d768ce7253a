/*
 * Shows a web page inside the app and turns some page links into native app actions. initView
 * reads the launch extras and builds the final URL: it adds uid and token when auth is needed,
 * always adds lang, and rewrites the host outside debug mode. It then sets up the WebView and
 * loads that URL. Each navigation goes through MyWebViewClient to handleWebRequest, which matches
 * the URL suffix and either starts an app action or lets the WebView load. The share button opens
 * a four-platform popup that shares the page title and a trimmed URL with the token value hidden.
 * An account update event of type 600 reloads the page.
 */
package com.ixnetor.community.ui.biz.webview.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentWebviewBinding;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.fragment.LiveManagerFragment;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CountryRegionInfoUtils;
import com.ixnetor.community.util.YzBusinessUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**公共的webview**/
public class WebViewFragment extends YzBaseFragment<FragmentWebviewBinding, NullModel,
		NullPresenter> implements BaseView {

	private YzImageView webPageShare;
	/**
	 * Built once, on the first showSharePopupWindow call, and reused by every later popup.
	 */
	private RoomShareAdapter webpageShareAdapter;
	private YZTitleBar yzTitleBar;
	private WebView webView;
	private String rightText;
	private String url;
	/**
	 * Passed as the last argument of every share call. It is 0 when the extra is absent.
	 */
	private int shareType;
	/**
	 * When false, initData hides the share button, so the popup cannot be opened.
	 */
	private boolean share = true;
	private boolean backKeyReturn = true;// webview返回键的回退事件。true:可以回退 false:直接finish
	private boolean needAuth;
	private TextView titleTextView;
	private ListPopupWindow sharePopupWindow;
	private Bundle bundle;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_webview;
	}


	@Override
	protected void initView(Bundle savedInstance) {

		bundle = savedInstance;
		webView = binding.webView;
		yzTitleBar = binding.yzTitleBar;
		webPageShare = binding.yzivWebpageShare;

		registerEventBus();
		// Must run before initData, because initData loads the url that initExtras builds.
		initExtras();
		initData();
		webPageShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSharePopupWindow();
			}
		});
	}

	private void initExtras() {
		FragmentIntent intent = getIntent();
		// The URL is parsed just below, so this extra is expected to be set.
		url = intent.getString("extra_url");
		rightText = intent.getString("extra_right_text");
		shareType = intent.getInt("extra_share_type");
		share = intent.getBoolean("extra_share", true);
		needAuth = intent.getBoolean("extra_need_auth");
		backKeyReturn = intent.getBoolean("extra_back_key_return", true);
		Uri uri = Uri.parse(this.url);
		Set<String> parameterNames = uri.getQueryParameterNames();
		if (needAuth) {
			if (CommonConfig.DEBUG_MODE && (//处于调试状态
					parameterNames.contains("uid") ||//已经含有uid
							parameterNames.contains("token")//或者含有token
			)) {
				throw new RuntimeException("alread exists an uid or token-->>" + this.url);
			} else {//处于非调试状态,如果url中含有这两个字段
				if (!(parameterNames.contains("uid") ||//已经含有uid
						parameterNames.contains("token")//或者含有token
				)) {
					this.url = uri.buildUpon()
							.appendQueryParameter("uid", AccountInfoUtils.getCurrentUid())
							.appendQueryParameter("token", AccountInfoUtils.getCurrentToken())
							.build()
							.toString();
					LogUtils.debug("new url with uid and token--->>" + url);
				}
			}
		}
		// lang is added after token in every case. shrinkToken relies on this order, because it
		// drops everything from token onward.
		this.url = Uri.parse(this.url).buildUpon()
				.appendQueryParameter("lang", String.valueOf(CountryRegionInfoUtils.getLanguageInfo(1)))
				.build()
				.toString();
		if (!CommonConfig.DEBUG_MODE) {
			// The host rewrite runs last, on the URL that already has all its parameters.
			this.url = HostManager.INSTANCE.releaseUrl(url);
		}
	}
	private void initData() {

		// The title starts as rightText, but the chrome client replaces it with the page title as
		// soon as the page loads.
		titleTextView = (TextView) yzTitleBar.getTitleView();
		if (!TextUtils.isEmpty(rightText)) {
			titleTextView.setText(rightText);
		}
		if (!share) {
			webPageShare.setVisibility(View.GONE);
		}

		CookieManager.getInstance().acceptCookie();
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(webChromeClient);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		// MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		settings.setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(true);

		webView.loadUrl(url);

	}

	/**
	 * Each progress step copies the current page title into the title bar. Early in a load the
	 * title may still be empty.
	 */
	private WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			titleTextView.setText(view.getTitle());
		}
	};

	/**显示分享平台*/
	private void showSharePopupWindow() {

		// A fresh popup is made on each click. The adapter from the first click is kept and
		// reused.
		sharePopupWindow = new ListPopupWindow(getActivity(), 0);
		if (webpageShareAdapter == null) {
			final List<ShareBean> shareList = new ArrayList<>();
			// The last constructor argument is the platform code (1 to 4) that YzShareManager
			// receives through getItem(position).shareType.
			shareList.add(new ShareBean(ResourceUtils.getString(R.string.facebook), R.mipmap.icon_share_facebook_press, 1));
			shareList.add(new ShareBean(ResourceUtils.getString(R.string.twitter), R.mipmap.icon_share_twitter_press, 2));
			shareList.add(new ShareBean(ResourceUtils.getString(R.string.wechat), R.mipmap.icon_share_wechat_press, 3));
			shareList.add(new ShareBean(ResourceUtils.getString(R.string.wechat_moment), R.mipmap.icon_share_wechat_moment_press, 4));
			webpageShareAdapter = new RoomShareAdapter(getActivity(), shareList);
		}
		sharePopupWindow.setAdapter(webpageShareAdapter);
		sharePopupWindow.setBackgroundResource(R.drawable.shape_share_dialog_white_bg);

		sharePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				sharePopupWindow.dismiss();
				ShareContentWebpage activityShareContentWebpage;
				// For the last item (position 3 of 4), an empty string takes the place of the
				// first shrinkToken() argument. The other items pass the trimmed URL in both
				// places.
				if (position == webpageShareAdapter.getCount() - 1) {
					activityShareContentWebpage = ShareContentHelper.getShareActivityWebpage(titleTextView.getText().toString(), "", shrinkToken());
				} else {
					activityShareContentWebpage = ShareContentHelper.getShareActivityWebpage(titleTextView.getText()
							.toString(), shrinkToken(), shrinkToken());
				}
				YzShareManager.getInstance().share(WebViewFragment.this, activityShareContentWebpage, webpageShareAdapter.getItem(position).shareType,
						null, shareType == 0 ? 0 : shareType);


			}
		});

		// A header placed above the platform list: 15sp, centred, with a 12dp top margin.
		TextView title = new TextView(getActivity());
		title.setText(R.string.share_anchor_title);
		title.setTextColor(ResourceUtils.getColor(R.color.black));
		title.setTextSize(15f);
		LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ivParams.topMargin = DensityUtil.dip2px(YzApplication.context, 12);
		ivParams.gravity = Gravity.CENTER_HORIZONTAL;
		title.setLayoutParams(ivParams);
		sharePopupWindow.addHeadView(title);

		sharePopupWindow.show();
	}

	private String shrinkToken() {
		String shrinkTokenUrl = url;
		Uri uri = Uri.parse(url);
		String param = "token";
		String token = uri.getQueryParameter(param);
		if (!StringUtils.isEmpty(token)) {
			shrinkTokenUrl = uri.toString().replace(token, "0");
		}
		//截取路由末尾的&符号
		if (null != shrinkTokenUrl) {
			// If "token" is not in the URL, indexOf gives -1 and substring throws. The exception
			// is logged and the untrimmed URL is returned.
			try {
				shrinkTokenUrl = shrinkTokenUrl.substring(0, shrinkTokenUrl.indexOf("token") - 1);
			} catch (Exception e) {
				LogUtils.i(ResourceUtils.getString(R.string.sub_webview_share_url_error));
			}
		}
		LogUtils.i("分享的url：" + shrinkTokenUrl);
		return shrinkTokenUrl;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterEventBus();
		ViewGroup view = (ViewGroup) getView();
		// Child views are detached before destroyWebView, so the WebView is no longer in the
		// layout when it is destroyed.
		view.removeAllViews();
		destroyWebView();
		LinkMovementMethod.getInstance();
	}

	protected void destroyWebView() {
		// The clients are cleared first so that late callbacks do not reach a fragment whose views
		// are gone.
		webView.setWebViewClient(null);
		webView.setWebChromeClient(null);
		webView.destroy();
	}

	private void goBack() {

		if (webView.canGoBack()) {
			webView.goBack();
		} else
			finish();
	}

	/**
	 * Returning true stops the WebView from loading the URL itself. Returning false lets it load
	 * normally. Null URLs are left to the WebView.
	 */
	private boolean handleWebRequest(String url) {
		if (url == null) {
			return false;
		}
		if (url.endsWith("_lockWx")) {
			webView.stopLoading();
			bindThirdAccount(2);
			return true;
		}
		if (url.endsWith("_zone")) {
			webView.stopLoading();
			int startIndex = url.indexOf("_");
			int endIndex = url.lastIndexOf("_");
			if (startIndex != -1 && endIndex != -1) {
				String uid = url.substring(startIndex + 1, endIndex);
				LogUtils.i("截取到zone的uid是" + uid);
				if (!StringUtils.isEmpty(uid)) {
					BusinessHelper.getInstance().goOtherZone(this, uid);
				}
			}
			return true;
		}
		if (url.endsWith("_room")) {
			webView.stopLoading();
			// If a LiveManagerFragment is already open, the link is still consumed but no room
			// opens.
			if(!isCanOpenNewViewerToWatch()){
				return true;
			}
			int endIndex = url.lastIndexOf("_");
			int startIndex = url.lastIndexOf("_", endIndex - 1);
			if (startIndex != -1 && endIndex != -1) {
				String uid = url.substring(startIndex + 1, endIndex);
				LogUtils.i("截取到的room的uid是" + uid);
				if (!StringUtils.isEmpty(uid)) {
					try {
						YzBusinessUtils.startToRoom(Integer.parseInt(uid), "", null, null, getActivity(), null);
					} catch (NumberFormatException e) {
						LogUtils.i("room uid is not a number: " + uid);
					}
				}
			}
			return true;
		}
		if (url.endsWith("_store_car")) {
			// The page stays where it is, and the store opens as a separate web page.
			GoWebHelper.getInstance().goWeb(this,HttpUrls.URL_ZUOJIA_STORE,null,null,null,0,false,true,false);
			return true;
		}

		if (url.endsWith(".apk")) {
			Intent intent = new Intent(getActivity(), YzService.class);
			return true;
		}

		if (url.endsWith("_recharge")) {
			webView.stopLoading();
			FragmentIntent intent = new FragmentIntent(BuyDiamondFragment.class);
			// Opens the diamond purchase screen with request code 4.
			startFragmentForResult(intent, 4);
			return true;
		}
		return false;
	}
	/**绑定第三方账号*/
	private void bindThirdAccount(int thirdType) {
		ThirdBindHelper.getInstance().bindThirdLoginAccount(thirdType, this, new ThirdBindHelper.ThirdBindCallBack() {
			@Override
			public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
				YzToastUtils.show(R.string.binding_succ);
				// After a successful binding, the page reloads so it can show the new account
				// state.
				webView.reload();
			}
			@Override
			public void onBindFailed(String failedMsg) {
				YzToastUtils.show(failedMsg);
			}
		});
	}
	@Override
	public boolean onBackPressed() {
		// Back is always consumed. The fragment either finishes at once or first steps back
		// through the WebView history.
		if(!backKeyReturn){
			finish();
		}else{
			goBack();
		}
		return true;
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			LogUtils.i("加载网页:" + url);
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			LogUtils.i("SslError" + error);
			// The base WebViewClient cancels the load on an SSL error. A toast then tells the user
			// the certificate is invalid.
			super.onReceivedSslError(view, handler, error);
			YzToastUtils.show(getString(R.string.notification_error_ssl_cert_invalid));
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.i("shouldOverrideUrlLoading" + url);
			// Every navigation the WebView offers to the app is checked for the suffix actions.
			return handleWebRequest(url);
		}

	}

	/**
	 * 是否可以打开一个观看界面
	 */
	private boolean isCanOpenNewViewerToWatch() {
		// Scans the fragments of the host activity so that a second live viewer is not opened on
		// top of one that already exists.
		FragmentManager fm = getActivity().getSupportFragmentManager();
		List<android.support.v4.app.Fragment> fragments = fm.getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			if (fragments.get(i) instanceof LiveManagerFragment) {
				return false;
			}
		}
			return true;
	}
	@Subscribe
	public void onEventMainThread(UpdateAccountEvent event) {
		switch (event.eventType) {
			// Only event type 600 is handled. It reloads the page, for example after account data
			// changes. Other types are ignored.
			case 600:
				if(webView != null){
					webView.reload();
				}
				break;
		}
	}
}
