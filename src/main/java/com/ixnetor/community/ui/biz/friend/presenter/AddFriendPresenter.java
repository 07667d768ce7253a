/*
 * Runs the add-friend screen's keyword search, its share menu, and the launch of the contacts or
 * share flow that the user picks. doSearch sends the current page to the model and advances the
 * page only when the server returns data. The getData flag blocks a second search while one is
 * still running. The three share entries built by initShare carry the type ids that share() later
 * receives.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.entity.biz.ShareItem;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.share.IShareContent;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.friend.contract.AddFriendContract;
import com.ixnetor.community.ui.biz.friend.fragment.ContactFragment;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFriendPresenter extends AddFriendContract.Presenter {

    /**
     * This is the page index sent with the next search. It starts at 0, rises by one after each
     * page that has data, and is never reset in this class.
     */
    public int currentPage = 0;
    /**
     * This flag is true while a search request is running and is cleared in onComplete.
     */
    private boolean getData = false;
    private List<ShareItem> mShareItems;
    private IShareContent mShareContent;


    public void initShare() {
        mShareItems = new ArrayList<>();
        // The ids 0, 1 and 2 are the shareType values that share() later receives. Id 0 opens the
        // contacts screen, and the others go to the share manager.
        ShareItem shareItem = new ShareItem(0, R.mipmap.icon_add_friend_contacts, R.string.address_list);
        mShareItems.add(shareItem);
        shareItem = new ShareItem(1, R.mipmap.icon_share_facebook_press, R.string.friends_facebook);
        mShareItems.add(shareItem);
        shareItem = new ShareItem(2, R.mipmap.icon_share_twitter_press, R.string.friends_twitter);
        mShareItems.add(shareItem);
        view.onInitShareResult(mShareItems);
    }

    public void doSearch(String keyword) {
        // An empty keyword, or a call made while a request is still running, is ignored without
        // any feedback.
        if (StringUtils.isNotEmpty(keyword) && !getData) {
            getData = true;
            model.requestHomeSearchAddFriend(keyword, AccountInfoUtils.getCurrentCityCode(), currentPage).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<SearchAddFriendListBean>() {
                @Override
                public void onSuccess(SearchAddFriendListBean result) {
                    // The view is told the page number the result belongs to before the counter
                    // moves on. For example, the first page is reported as 0, and currentPage then
                    // becomes 1.
                    if (result.httpRequestHasData()) {
                        view.onDoSearchResult(result, currentPage, true);
                        currentPage++;
                    } else {
                        // When there is no data, the server's detail is shown and the view
                        // receives the same page number with a false flag. The page counter is not
                        // advanced in this case.
                        result.toastDetail();
                        view.onDoSearchResult(result, currentPage, false);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    YzToastUtils.showNetWorkError();
                    view.showGetDataFail();
                }

                @Override
                public void onComplete() {
                    // Clearing the flag is what allows the next doSearch call to send a request.
                    getData = false;
                }

            });
        }
    }

    public void share(int shareType) {

        // Type 0 opens ContactFragment with extra_state set to 1. All other types go to the share
        // manager.
        if (shareType == 0) {
            FragmentIntent intent = new FragmentIntent(ContactFragment.class);
            intent.putInt("extra_state", 1);
            view.startFragment(intent);
        } else {
            // The webpage share content is built once from string resources and then reused for
            // every later share.
            if (mShareContent == null) {
                String title = ResourceUtils.getString(R.string.share_title);
                String content = ResourceUtils.getString(R.string.share_content);
                String url = "http://www.livesite.example";
                mShareContent = new ShareContentWebpage(title, content, url);
            }
            YzShareManager.getInstance().share(view, mShareContent, shareType, null, 6);
        }

    }
}
