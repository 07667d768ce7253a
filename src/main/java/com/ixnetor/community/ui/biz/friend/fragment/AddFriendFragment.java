/*
 * Shows the user's own id, a grid of share targets and a search entry. Tapping the entry slides
 * the main panel up by the measured offset of the search view, then hides the panel and shows a
 * popup search view with the keyboard open. A nested handler passes the popup's search, load-more,
 * dismiss and empty-result events to the presenter or to navigation. Results return through
 * onDoSearchResult, which hands them back to the handler so the popup can update. The offset is
 * measured once before the first draw and is shared by the show and dismiss animations.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentAddFriendBinding;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.entity.biz.ShareItem;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.friend.adapter.ShareAdapter;
import com.ixnetor.community.ui.biz.friend.contract.AddFriendContract;
import com.ixnetor.community.ui.biz.friend.model.AddFriendModel;
import com.ixnetor.community.ui.biz.friend.presenter.AddFriendPresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.ContactSearchView;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.UiTool;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AddFriendFragment extends YzBaseFragment<FragmentAddFriendBinding, AddFriendModel,
        AddFriendPresenter> implements AddFriendContract.View {

    /**
     * Filled only through onInitShareResult, after presenter.initShare has run.
     */
    private ShareAdapter mAdapter;
    /**
     * Created and registered with the popup in initSearchHandler, then unregistered with
     * register(null) in onDestroy.
     */
    private ContactSearchView.ContactSearchHandler mSearchHandler;
    /**
     * Window location of the search view as x then y. The y value has the status bar height
     * subtracted and is used as the slide distance. Both values stay 0 until the first pre-draw.
     */
    private int etSearchPos[] = new int[2];

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvIxnetorId.setText(ResourceUtils.getString(R.string.yabo_id_str) + AccountInfoUtils
                .getCurrentUid());
        mAdapter = new ShareAdapter(activity);
        binding.gvShareView.setAdapter(mAdapter);
        binding.gvShareView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped item's platform is passed to the presenter.
                ShareItem item = (ShareItem) mAdapter.getItem(position);
                presenter.share(item.platform);
            }
        });
        binding.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactSearchView();
            }
        });
        binding.yzTitleBar.getRightView().setVisibility(View.GONE);
        // The listener is registered before the first draw, so etSearchPos is filled before the
        // user can tap the search entry.
        initEditPos();
        // The handler must exist before any search result reaches onDoSearchResult, which calls it
        // without a null check.
        initSearchHandler();
        presenter.initShare();
        // ADJUST_PAN makes the window pan instead of resize when the keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initEditPos() {
        ViewTreeObserver observer = binding.searchView
                .getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the measurement runs only once, and returning
                // true lets that draw go ahead.
                binding.searchView.getViewTreeObserver()
                        .removeOnPreDrawListener(this);
                binding.searchView.getLocationInWindow
                        (etSearchPos);
                // For example, a window y of 300 with a 72 px status bar gives 228, so the panel
                // later slides up by 228 px.
                etSearchPos[1] -= SystemTool.getStatusBarHeight(YzApplication.context);
                return true;
            }
        });
    }

    private void initSearchHandler() {
        mSearchHandler = new ConcurrentContactSearchHandler();
        // The handler and the popup are linked both ways: the handler holds the popup, and the
        // popup sends its events to the handler.
        mSearchHandler.register(binding.popupSearchView);
        binding.popupSearchView.setContactSearchHandler
                (mSearchHandler);
    }

    @Override
    public void onInitShareResult(List<ShareItem> data) {
        // A null or empty list leaves the adapter's existing items in place.
        if (CollectionUtils.isNotEmpty(data)) {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDoSearchResult(SearchAddFriendListBean data, int currentPage, boolean isSuccess) {
        // Passed to the handler unchanged; the handler updates the popup.
        mSearchHandler.notifyUpdate(data, currentPage, isSuccess);
    }

    @Override
    public void showGetDataFail() {
        binding.popupSearchView.showGetDataFail();
    }

    @Override
    public void onResume() {
        super.onResume();
        //拿到对象后让rlParent绑定一个监听器
        ViewTreeObserver observer = binding.rlParent.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //绑定完成后就要立即取消，防止重复回调
                binding.rlParent.getViewTreeObserver()
                        .removeOnPreDrawListener(this);
                // Runs on every resume and moves focus to the parent layout just before its next
                // draw.
                binding.rlParent.requestFocus();
                return true;
            }
        });
    }

    private void showContactSearchView() {
        // Slides the panel from 0 to -y. With y = 228 it ends 228 px higher, so the search view
        // sits at the top.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.rlParent, "translationY",
                0, -etSearchPos[1]);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus and keyboard go to et_search before the panel is hidden and the popup is
                // shown.
                View et_search = binding.getRoot().findViewById(R.id.et_search);
                et_search.requestFocus();
                KeyboardUtil.showKeyboard(et_search);
                binding.rlParent.setVisibility(View.GONE);
                binding.popupSearchView.setVisibility(View.VISIBLE);
            }

        });
        animator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the popup reference held by the handler.
        mSearchHandler.register(null);
    }

    /**
     * Receives the popup's callbacks, runs the reverse slide and starts searches through the
     * presenter.
     */
    private class ConcurrentContactSearchHandler extends ContactSearchView.ContactSearchHandler {
        @Override
        public void onViewDismiss() {
            // The panel is made visible first so it can be seen sliding back from -y to 0. The
            // popup is hidden only when the animation ends.
            binding.rlParent.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat
                    (binding.rlParent, "translationY", -etSearchPos[1],
                            0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.popupSearchView.setVisibility(View.GONE);
                }
            });
            animator.start();
            UiTool.hideKeyboard(activity);
        }

        @Override
        public void doSearch(String key) {
            LogUtils.debug("开始请求 精确搜索联系人");
            // A fresh search resets the presenter's page to 0. doSearchMore skips the reset, so it
            // continues from the presenter's current page.
            presenter.currentPage = 0;
            presenter.doSearch(key);
        }

        @Override
        public void onNoDataToHotClick() {
            // Opens MainFragment with the switch action, fragment index 2 and launch flag 4, then
            // closes this fragment.
            FragmentIntent intent = new FragmentIntent(MainFragment.class);
            intent.setAction("com.ixnetor.community.ACTION_SWITCH_FRAGMENT");
            intent.putInt("extra_fragment_index", 2);
            intent.setLaunchFlag(4);
            startFragment(intent);
            finish();
        }

        @Override
        public void doSearchMore(String key) {
            presenter.doSearch(key);
        }
    }

}
