/*
 * Abstract base for each live-room list page: it wires the refresh layout, RecyclerView and empty
 * view, then leaves loading to subclasses through onRefreshData and onLoadMoreData. Presenter
 * callbacks land here: a refresh replaces mRoomList, a load-more appends to it, and each also
 * updates the footer, header and empty view. RecyclerView scrolling feeds two running totals. One
 * hides or shows the activity's top title bar and bottom bars through a helper shared by all
 * pages. The other, mScrollDis, is how setmScrollableLayout decides whether the parent's header
 * should be collapsed when this page becomes current.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableHelper;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.helper.HomePageTitleBarNavigationBarHelper;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveListPageItemBaseFragment<T extends FragmentLivelistItemPageBinding, M extends BaseModel, P extends CommonPresenter> extends YzBaseFragment<T, M, P> implements ScrollableHelper.ScrollableContainer, LiveCommonContract.CommonView, CommonEmptyView.OnTipsClickListener {
    protected YzImageView                   mColumnChange;
    /**
     * Backs mAdapter: a refresh replaces the contents, and a load-more appends and then
     * de-duplicates.
     */
    protected List<RoomEntity>              mRoomList         = new ArrayList<>();
    protected TwinklingRefreshLayout        mRefreshLayout;
    protected RecyclerView                  mRecyclerView;
    protected RecyclerView.LayoutManager    mLayoutManager;
    protected RecyclerView.ItemDecoration   mItemDecoration;
    /**
     * Not assigned in this class, so a subclass must set it before any refresh or load-more result
     * arrives; otherwise notifyDataSetChanged throws NullPointerException.
     */
    protected RecyclerView.Adapter          mAdapter;
    protected CommonEmptyView               mCommonEmptyView;
    protected FrameLayout                   mFragmentContainer;
    /*底部、顶部栏隐藏及显示代码*/
    private   View                          mTopTitleBar;
    /**
     * Zero means not measured yet; initTitleBarHeight fills it in lazily.
     */
    private   int                           mTopTitleBarHeight     = 0;
    /**
     * Sum of the bottom navigation bar and broadcast view heights, measured together with the top
     * bar.
     */
    private   int                           mBottomBarHeight       = 0;
    /**
     * Running total of RecyclerView dy for this page; a positive value means the list has moved
     * down from where it started.
     */
    private   int                           mScrollDis             = 0;
    /*底部、顶部栏隐藏及显示代码*/
    private   View                          mBottomBar;
    private   View                          mBottomBroadCastView;
    /*底部、顶部栏隐藏及显示代码*/
    List<View>                  mTitles                    = new ArrayList<>();//Top处理的标题栏
    List<View>                  mBottomTitles              = new ArrayList<>();//Bottom处理的导航栏、广播消息
    /**
     * Static, so one helper serves every page. It is built with the first page's lists, while each
     * hide and show call passes the calling page's own lists.
     */
    private static HomePageTitleBarNavigationBarHelper mHideShowHelper;
    /**
     * A scroll in either direction resets the other direction's total to 0, so only an unbroken
     * run in one direction counts toward a threshold.
     */
    private int                                        mScrollUpDis           = 0;  //往上滑动的距离
    private int                                        mScrollDownDis         = 0; //往下滑动的距离
    /**
     * Stays null until the container supplies it, and while null, scrollUp hides the bars without
     * collapsing the header.
     */
    private ScrollableLayout                           mScrollableLayout;

    /**
     * A null layout is ignored. If this page had scrolled down, the layout is scrolled by its
     * first child's height to collapse the header. Otherwise it is scrolled by minus its scrollY,
     * e.g. from 120 back to 0, to show the header.
     */
    public void setmScrollableLayout(ScrollableLayout mScrollableLayout) {
        if (mScrollableLayout == null) return;
        this.mScrollableLayout = mScrollableLayout;
        if (mScrollDis > 0) {
            int dis = mScrollableLayout.getChildAt(0).getHeight();
            mScrollableLayout.scrollBy(0, dis);
        } else {
            mScrollableLayout.scrollBy(0, -mScrollableLayout.getScrollY());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        mRefreshLayout = binding.hotLiveReFreshLayout;
        mRecyclerView = binding.recyclerview;
        mCommonEmptyView = binding.emptyLayout;
        mFragmentContainer = binding.fragmentContainer;
        mColumnChange = binding.columnChangeBtn;
        // The column button triggers changeColumn, which in this class only re-shows the bars.
        binding.columnChangeBtn.setOnClickListener(v -> changeColumn());
        // This listener drives both the bar hiding and the mScrollDis tally.
        mRecyclerView.addOnScrollListener(new MyScrollerListener());
        //设置头部的样式
        YzHeaderView yzHeaderView = new YzHeaderView(getContext());
        //设置底部的样式
        YzFooterView yzFooterView = new YzFooterView(getContext());
        mRefreshLayout.setHeaderView(yzHeaderView);
        mRefreshLayout.setBottomView(yzFooterView);
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setEnableLoadmore(true);
        // These bars belong to the host activity's layout, so they are looked up from the window's
        // decor view; findViewById returns null for any that are absent.
        mTopTitleBar = getActivity().getWindow().getDecorView().findViewById(R.id.live_page_top_titlebar);
        mBottomBar = getActivity().getWindow().getDecorView().findViewById(R.id.face_page_bottom_layout);
        mBottomBroadCastView = getActivity().getWindow().getDecorView().findViewById(R.id.roomHomepageBroadcastView);
        /*底部、顶部栏隐藏及显示代码*/
        if (mHideShowHelper == null)
            mHideShowHelper = new HomePageTitleBarNavigationBarHelper(mTitles, mBottomTitles);
        // The lists are filled after the helper may already hold them, so the first page's helper
        // still sees these views.
        mTitles.add(mTopTitleBar);
        mBottomTitles.add(mBottomBar);
        mBottomTitles.add(mBottomBroadCastView);
        /*底部、顶部栏隐藏及显示代码*/
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                onRefreshData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                onLoadMoreData();
            }
        });
        mCommonEmptyView.setEmptyTipsColor(getResColor(R.color.transparent_60));
        initEmptyView(mCommonEmptyView);
        // Loads the first page of rooms as soon as the views exist.
        presenter.refreshData();
        // Registers this page's RecyclerView with the parent container's scrollable layout.
        restoreScrollView();
    }

    /**
     * Lets each subclass set its own empty-state text and tip action.
     */
    protected abstract void initEmptyView(CommonEmptyView emptyView);

    /**
     * Called from the refresh layout's pull-up and pull-down callbacks; subclasses start the
     * matching presenter request.
     */
    protected abstract void onLoadMoreData();
    protected abstract void onRefreshData();

    /**
     * Does nothing unless the parent fragment is a LiveListContainerFragment.
     */
    public void restoreScrollView() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof LiveListContainerFragment) {
            ((LiveListContainerFragment) fragment).restoreScrollView(this);
        }
    }

    /**
     * The ScrollableLayout asks this view whether the list is at its top before moving the header.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist_item_page;
    }

    /**
     * Each time the page becomes visible again, it reloads and brings the bars back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.refreshData();
            mHideShowHelper.show(mTitles, mBottomTitles);
        }
    }

    /**
     * An empty batch sets the footer to NO_MORE_DATA and any other batch to LOAD_SUCCESS. The
     * rooms are then appended and the list goes through CollectionsUtils.removeRepeat. A request
     * the server marks unsuccessful shows its detail text and a LOAD_FAIL footer.
     */
    @Override
    public void onLoadMoreSuccess(HomePageRoomDataBean result) {
        if (result.httpRequestSuccess()) {
            if (result.getRooms().size() != 0) {
                mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
            } else {
                mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
            }
            mRoomList.addAll(result.getRooms());
            CollectionsUtils.removeRepeat(mRoomList);
            mAdapter.notifyDataSetChanged();
        } else {
            YzToastUtils.show(result.getDetail());
            mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        }
    }

    /**
     * The toast is skipped for an empty message, but the footer is still set to LOAD_FAIL.
     */
    @Override
    public void onLoadMoreFail(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            YzToastUtils.show(msg);
        }
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public void noMoreData() {
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }

    /**
     * The care page's extra handling runs before the list changes. Zero rooms shows the empty view
     * and calls setLoadingMore(true); any rooms hide it. The list is then replaced by
     * CollectionsUtils.removeDuplicate of the result. An unsuccessful request shows its msg and
     * changes nothing else.
     */
    @Override
    public void onReFreshSuccess(HomePageRoomDataBean result) {
        if (result.httpRequestSuccess()) {
            if (this instanceof CareAboutLiveFragment) {
                careAndReonmmendAnchor(result);
            }

            if (result.getRooms().size() == 0) {
                mCommonEmptyView.setVisibility(View.VISIBLE);
                mRefreshLayout.setLoadingMore(true);
            } else {
                mCommonEmptyView.setVisibility(View.GONE);
                mRefreshLayout.setLoadingMore(false);
            }
            mRefreshLayout.finishRefreshing(true);
            mRoomList.clear();
            mRoomList.addAll(CollectionsUtils.removeDuplicate(result.getRooms()));
            mAdapter.notifyDataSetChanged();
            LogUtils.debug("--------onReFreshSuccess--------- result.getRooms().size() = " + result.getRooms().size());
        } else {
            YzToastUtils.show(result.msg);
        }

    }

    /**
     * No-op hook, invoked only when this instance is a CareAboutLiveFragment.
     */
    protected void careAndReonmmendAnchor(HomePageRoomDataBean result) {
    }

    @Override
    public void onReFreshFail(String msg) {
        YzToastUtils.show(msg);
        mRefreshLayout.finishRefreshing(true);
    }

    /**
     * Keeps the rows already loaded; the empty view appears only if there were none, followed by a
     * not-connected toast.
     */
    @Override
    public void onReFreshException() {
        mRefreshLayout.finishRefreshing(false);
        if (mRoomList.size() == 0) {
            mCommonEmptyView.setVisibility(View.VISIBLE);
        }
        mRefreshLayout.setLoadingMore(true);
        YzToastUtils.show(ResourceUtils.getString(R.string.net_not_connected));
    }

    /**
     * The empty view's tip starts a normal stream from this fragment.
     */
    @Override
    public void onTipClick() {
        StartStreamFragment.startNormalStreaming(this);
    }


    class MyScrollerListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 底部、顶部栏隐藏及显示代码
            if (mScrollableLayout != null) {}
            // Tracked for every scroll event, whether or not a layout has been supplied.
            mScrollDis += dy;
            LogUtils.debug("------onScrolled---------mScrollDis = " + mScrollDis);
            // A dy of 0 takes the else branch, which resets the upward total.
            if (dy > 0) { // 上滑
                scrollUp(dy);
            } else {//下滑
                scrollDown(dy);
            }
        }
    }

    /**
     * Measures only while the stored height is 0 and the top bar exists, so a bar not yet laid out
     * is measured again on a later scroll.
     */
    private void initTitleBarHeight() {
        if (mTopTitleBarHeight == 0 && mTopTitleBar != null) {
            mTopTitleBarHeight = mTopTitleBar.getHeight();
            mBottomBarHeight = mBottomBar.getHeight() + mBottomBroadCastView.getHeight();
        }
    }

    /**
     * Upward travel must exceed the top bar's height before anything hides. With a 150px bar and
     * three 60px scrolls, the total goes 60, 120, then 180, which hides the bars. The header is
     * then pushed fully off: a 400px first child at scrollY 100 gets scrollBy(0, 300).
     */
    protected void scrollUp(int dy) {
        initTitleBarHeight();
        /*滑动距离大于一定的值,隐藏顶部、底部导航栏*/
        mScrollUpDis += dy;
        mScrollDownDis = 0;
        if (mScrollUpDis > mTopTitleBarHeight && mScrollableLayout != null) {
            mHideShowHelper.hide(mTopTitleBarHeight, mBottomBarHeight, mTitles, mBottomTitles);
            int height = mScrollableLayout.getChildAt(0).getHeight();
            int scrollY = mScrollableLayout.getScrollY();
            if (scrollY < height) {
                mScrollableLayout.scrollBy(0, height - scrollY);
            }
        }
    }

    /**
     * dy is zero or negative here, so the total grows negative, and the bars return once it passes
     * 20px of downward travel. Three -8 events reach -24, which triggers show.
     */
    protected void scrollDown(int dy) {
        initTitleBarHeight();
        /*当往上或者往下滑动只大于一定的值的时候, 显示导航栏*/
        mScrollUpDis = 0;
        mScrollDownDis += dy;
        if (Math.abs(mScrollDownDis) > 20) {
            mHideShowHelper.show(mTitles, mBottomTitles);
        }
    }


    /**
     * Guards against the shared helper not being created yet, which happens before any page has
     * run initView.
     */
    public void showTitleNavigationBar() {
        if (null != mHideShowHelper) {
            mHideShowHelper.show(mTitles, mBottomTitles);
        }

    }


    /**
     * Protected so subclasses can add their own column switch; this class only brings the bars
     * back.
     */
    protected void changeColumn() {
        showTitleNavigationBar();
    }

    /**
     * Implemented by the container fragment so the new-show page can switch the pager to the hot
     * page.
     */
    public interface GoHotLiveFragment {
        void goHotLive();
    }
}
