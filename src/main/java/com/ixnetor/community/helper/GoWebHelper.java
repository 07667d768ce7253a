package com.ixnetor.community.helper;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;

/**
 * Opens web pages in WebViewFragment.
 */
public class GoWebHelper {

    private static final GoWebHelper INSTANCE = new GoWebHelper();

    public static GoWebHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param rightText      text shown at the title bar's right
     * @param title          page title until the page sets its own
     * @param shareTitle     title used when the page is shared
     * @param shareType      share type reported for this page
     * @param share          show the share button
     * @param needAuth       append the user's uid and token to the url
     * @param backKeyReturn  back goes back in the page history (false closes the page)
     */
    public void goWeb(BaseView view, String url, String rightText, String title, String shareTitle, int shareType,
            boolean share, boolean needAuth, boolean backKeyReturn) {
        FragmentIntent intent = new FragmentIntent(WebViewFragment.class);
        intent.putString("extra_url", url);
        intent.putString("extra_right_text", rightText);
        intent.putString("extra_title", title);
        intent.putString("extra_share_title", shareTitle);
        intent.putInt("extra_share_type", shareType);
        intent.putBoolean("extra_share", share);
        intent.putBoolean("extra_need_auth", needAuth);
        intent.putBoolean("extra_back_key_return", backKeyReturn);
        view.startFragment(intent);
    }

    /** A page without share button. */
    public void goWebDefault(BaseView view, String url, boolean needAuth) {
        goWeb(view, url, null, null, null, 0, false, needAuth, true);
    }

    public void goWebShare(BaseView view, String url, boolean needAuth, boolean share) {
        goWeb(view, url, null, null, null, 0, share, needAuth, true);
    }

    /** A shareable page reporting shareType when shared. */
    public void goWebWithShare(BaseView view, String url, int shareType, boolean needAuth) {
        goWeb(view, url, null, null, null, shareType, true, needAuth, true);
    }
}
