/*
 * Shows one page of a live-room list: a RecyclerView inside a pull-to-refresh layout, which the
 * presenter fills through the refresh and load-more callbacks. Those callbacks replace or extend
 * mDataList and redraw mAdapter. Title and bottom bars owned by the hosting activity and parent
 * fragment are measured once, before the first draw. Vertical scroll deltas are summed into
 * counters that setmScrollableLayout reads when the container selects this page, to keep or reset
 * the outer header. Subclasses supply the empty view setup, the adapter and the column and
 * navigation hooks.
 */
package com.ixnetor.community.ui.biz.singlelive.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableHelper;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播，语音直播界面里的三个子Fragment的基类(热门，最新，关注)
 */
public abstract class SingleLiveBaseFragment<T extends FragmentSingleLiveBaseLayoutBinding, M extends SingleLiveContract.Model, P extends SingleLiveContract
        .Presenter> extends YzBaseFragment<T, M, P>implements ScrollableHelper.ScrollableContainer, SingleLiveContract.View, BaseContainerFragment.SexFilterInter, CommonEmptyView.OnTipsClickListener{

    private ScrollableLayout mScrollableLayout;
    protected TwinklingRefreshLayout mRefreshLayout;
    protected YzImageView mColumnChange;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    protected CommonEmptyView commonEmptyView;

    protected final int SINGLE_COLUMN = 1;
    protected final int MULTI_COLUMN = 2;

    protected final int VIDEO_LIVE = 0;
    protected final int VOICE_LIVE = 1;

    /**
     * Backing list for mAdapter: a refresh with results replaces it, a load-more appends to it,
     * and itemClick indexes into it by position.
     */
    protected List<RespSingleLiveBean.ResultsBean> mDataList = new ArrayList<>();

    /**
     * Filled in initView with the activity title bar, then the parent fragment's second title bar.
     */
    protected List<View> mTitleList = new ArrayList<>();
    protected List<View> mBottomTitleList = new ArrayList<>();
    protected int mBottomBarHeight = 0;
    protected int mTitleBarHeihgt = 0;
    /**
     * Distance scrolled in the current direction: scrollUp zeroes the down counter and scrollDown
     * zeroes the up counter. Example: dy 30, 15, then -10 leaves up 0 and down -10.
     */
    protected int mScrollUpDis = 0;
    protected int mScrollDownDis = 0;
    protected int mDownThreshold = 20;
    private View mBottomBar;
    private View mBottomBroadCastView;
    private View mTopTitleBar_1;
    private View mTopTitleBar_2;
    private boolean mIsMeasure = false;
    protected int sCurrentSexType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_live_base_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewTreeObserver observer = view.getViewTreeObserver();
        // measure the title and bottom bars once, before the first draw
        observer.addOnPreDrawListener(() -> {
            if (!mIsMeasure){
                initHeight();
                mIsMeasure = true;
            }
            // Returning true lets every draw go ahead; the listener stays registered, so
            // mIsMeasure is what limits measuring to one pass.
            return true;
        });
        return view;
    }

    /**
     * Sums the two bottom views and the two title views, then sets the second title bar's top
     * margin to the first one's height so the two stack. Example: bars of 120 and 90 px give
     * mTitleBarHeihgt 210 and a margin of 120. It runs only while either sum is still zero.
     */
    private void initHeight() {
        if (mTitleBarHeihgt ==0 || mBottomBarHeight ==0){
            mBottomBarHeight = mBottomBar.getHeight()+mBottomBroadCastView.getHeight();
            mTitleBarHeihgt =  mTopTitleBar_1.getHeight()+mTopTitleBar_2.getHeight();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mTopTitleBar_2.getLayoutParams();
            layoutParams.setMargins(0, mTopTitleBar_1.getHeight(), 0,0);
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);


        mRecyclerView = binding.recyclerview;
        commonEmptyView = binding.emptyView;
        mRefreshLayout = binding.voiceLiveFreshLayout;
        mColumnChange = binding.columnChangeBtn;

        // Asks the refresh layout's parent not to intercept touch events, so the pull gestures
        // reach the refresh layout.
        mRefreshLayout.getParent().requestDisallowInterceptTouchEvent(true);

        // These bars are looked up in the activity's decor view rather than in this fragment's
        // layout. The second title bar stays null when there is no parent fragment.
        mBottomBar = getActivity().getWindow().getDecorView().findViewById(R.id.face_page_bottom_layout);
        mTopTitleBar_1 = getActivity().getWindow().getDecorView().findViewById(R.id.single_live_private_titlebar1);
        mBottomBroadCastView = getActivity().getWindow().getDecorView().findViewById(R.id.roomHomepageBroadcastView);
        if (getParentFragment() != null) {
            mTopTitleBar_2 = getParentFragment().getView().findViewById(R.id.single_live_private_titlebar2);
        }
        mTitleList.add(mTopTitleBar_1);
        mTitleList.add(mTopTitleBar_2);

        mBottomTitleList.add(mBottomBar);

        mBottomTitleList.add(mBottomBroadCastView);

        mRefreshLayout.setHeaderView(new YzHeaderView(getContext()));
        mRefreshLayout.setBottomView(new YzFooterView(getContext()));

        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setEnableLoadmore(true);

        mColumnChange.setOnClickListener(v -> {
            changeColumn();
        });

        mRecyclerView.addOnScrollListener(new MyScrollerListener());

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                SingleLiveBaseFragment.this.onRefreshData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                SingleLiveBaseFragment.this.onLoadMoreData();
            }
        });

        commonEmptyView.setEmptyTipsColor(getResColor(R.color.transparent_60));
        initEmptyView(commonEmptyView);

        // The first load starts only after the empty view is set up, because an empty result shows
        // that view at once.
        onRefreshData();
    }

    /**
     * If the list has a net downward scroll (mScrollDis above zero), the layout scrolls by its
     * first child's height to keep the header collapsed. Otherwise it scrolls back by its current
     * offset: scrollY 120 gives scrollBy(0, -120). A null argument is ignored.
     */
    public void setmScrollableLayout(ScrollableLayout mScrollableLayout) {
        if (mScrollableLayout != null) {
            this.mScrollableLayout = mScrollableLayout;
            if (mScrollDis > 0) {
                int dis = mScrollableLayout.getChildAt(0).getHeight();
                mScrollableLayout.scrollBy(0, dis);
            } else {
                mScrollableLayout.scrollBy(0, -mScrollableLayout.getScrollY());
            }
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    protected abstract void initEmptyView(CommonEmptyView emptyView);

    protected void onRefreshData() {
        presenter.refreshData();
    }

    protected void onLoadMoreData() {
        presenter.loadMoreData();
    }

    /**
     * A null or empty result list shows the empty view and leaves mDataList unchanged, so earlier
     * items stay in the adapter. The refresh header finishes as successful either way. mAdapter is
     * not assigned here and must be set before results arrive.
     */
    @Override
    public void refreshDataSuc(RespSingleLiveBean result) {
        if (result.getResults() == null || result.getResults().size() == 0) {
            commonEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setLoadingMore(true);
        } else {
            commonEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setLoadingMore(false);
            mDataList.clear();
            mDataList.addAll(result.getResults());
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefreshing(true);
    }

    @Override
    public void refreshDataFail(String msg) {
        YzToastUtils.show(msg);
        mRefreshLayout.finishRefreshing(false);
    }

    /**
     * Appends a page. The footer is always closed as a success, even when the result or its list
     * is null.
     */
    @Override
    public void loadMoreSuc(RespSingleLiveBean result) {
        if (result != null && result.getResults() != null) {
            mDataList.addAll(result.getResults());
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override
    public void loadMoreFail(String msg) {
        YzToastUtils.show(msg);
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public void noMoreData() {
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }

    /**
     * The position must be a valid index into mDataList. The entry's uid is turned into a string
     * and compared with the signed-in uid to choose between the two zone routes.
     */
    @Override
    public void itemClick(int position) {
        RespSingleLiveBean.ResultsBean resultsBean = mDataList.get(position);
        if (AccountInfoUtils.getCurrentUid().equals("" + resultsBean.getUid())) {
            BusinessHelper.getInstance().goOtherZone(this, "" + resultsBean.getUid());
        } else {
            BusinessHelper.getInstance().goOtherZone_bySinglelive(this, "" + resultsBean.getUid());
        }

    }

    /**
     * Adds every dy to mScrollDis, then sends a positive dy to scrollUp and a zero or negative dy
     * to scrollDown.
     */
    class MyScrollerListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mScrollableLayout != null) {
            }

            mScrollDis += dy;
            if (dy > 0) {
                scrollUp(dy);
            }else{
                scrollDown(dy);
            }
        }
    }

    protected void scrollUp(int dy) {
        mScrollDownDis = 0;
        mScrollUpDis+=dy;
    }

    /**
     * Collapses the outer header fully: with a 300 px first child and scrollY 100 it scrolls by
     * 200. At or beyond that height nothing moves.
     */
    protected void ajustScroll(){
        if (mScrollableLayout!=null){
            int height = mScrollableLayout.getChildAt(0).getHeight();
            int scrollY = mScrollableLayout.getScrollY();
            if (scrollY<height){
                mScrollableLayout.scrollBy(0, height-scrollY);
            }
        }
    }

    protected void scrollDown(int dy) {
        mScrollUpDis = 0;
        mScrollDownDis+=dy;
    }

    /**
     * Hook run by the column button; it does nothing here.
     */
    protected void changeColumn() {

    }

    /**
     * Hook the container runs when this page becomes selected; it does nothing here.
     */
    protected void showTitleNavigation(){

    }

    /**
     * Signed total of all vertical deltas; setmScrollableLayout reads only its sign.
     */
    private int mScrollDis = 0;
}
