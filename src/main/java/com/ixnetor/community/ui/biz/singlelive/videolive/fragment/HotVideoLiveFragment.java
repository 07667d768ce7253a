/*
 * Shows the hot video-live list as a grid of one or two columns with a scrolling banner header on
 * top. The list adapter is wrapped in a HeaderAndFooterWrapper, so the banner view made by
 * BannerGenerateUtils can be inserted as a header through onAddBanner; the banner is generated
 * again on every refresh. The column count is saved in SharedPrefUtils under COLUMN_COUNT_KEY,
 * read in initView and flipped in changeColumn. Scroll deltas and column switches are passed on to
 * ColumnControlHelper. Banner auto-scroll is started and stopped as the fragment resumes, pauses,
 * shows and hides.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.helper.ColumnControlHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecorationAll;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.ui.biz.singlelive.videolive.adapter.HotVideoLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.videolive.model.HotVideoLiveModel;
import com.ixnetor.community.ui.biz.singlelive.videolive.presenter.HotVideoLivePresenter;
import com.ixnetor.community.ui.biz.singlelive.voicelive.contract.HotVoiceLiveContract;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BannerGenerateUtils;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

public class HotVideoLiveFragment extends VideoLiveBaseFragment<FragmentSingleLiveBaseLayoutBinding, HotVideoLiveModel, HotVideoLivePresenter>
        implements ViewPager.OnPageChangeListener, BannerDisplayListener, HotVoiceLiveContract.View, AutoScrollViewPager.OnPageClickListener {
    private BannerGenerateUtils bannerGenerateUtils = new BannerGenerateUtils();
    private HeaderAndFooterWrapper headerAndFooterWrapper;//包裹Header的Adapter
    private HotVideoLiveAdapter mInnerAdapter; //不包裹Header的Adapter
    /**
     * Preference key for the saved column count; the code writes only 1 or 2 to it.
     */
    private final String COLUMN_COUNT_KEY = "video_live_column_key";
    private ColumnControlHelper mColumnControlHelper;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);

        // Created in both modes even though it is added only for two columns, so changeColumn can
        // hand it to the helper even when the grid starts with one column.
        mItemDecoration = new GridDecorationAll(2, getContext(), R.drawable.item_recyclerview_divider_newest_white, true);
        mInnerAdapter = new HotVideoLiveAdapter(presenter, mDataList);
        // mAdapter, which the base fragment uses, and headerAndFooterWrapper refer to the same
        // wrapper. mInnerAdapter is kept separately for column-mode changes.
        mAdapter = headerAndFooterWrapper = new HeaderAndFooterWrapper(mInnerAdapter);
        //因为在容器fragment中，需要自定义整个header
        bannerGenerateUtils.generateBannerHeader(getContext(), this, this, this);
        //如果需要从来判断列数得监听子fragment切换，那就每次都要走这个initview，可能与容器fragment缓存得的viewpager切fragment 冲突,所以需要写到sharePerference
        int columnCountVideo = SharedPrefUtils.readInt(COLUMN_COUNT_KEY, 1);
        // With nothing stored, the default is 1. Any stored value other than 1 means two columns;
        // for example, 2 gives a two-span grid with the divider decoration.
        if (1 == columnCountVideo) {
            mLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
            // The adapter's column setting must match the span count, because HotVideoLiveAdapter
            // picks its binding cast from this mode.
            mInnerAdapter.setmColumn(1);
        } else {
            mLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            mRecyclerView.addItemDecoration(mItemDecoration);
            mInnerAdapter.setmColumn(2);
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Built last, from the layout manager chosen above and the RecyclerView whose adapter is
        // already set.
        mColumnControlHelper = new ColumnControlHelper(mColumnChange, mLayoutManager, mRecyclerView);
    }


    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            commonEmptyView.setlinkTextClick(getString(R.string.video_live_hot_empty_notice), 12, 14);
            // Tapping the tip calls onTipClick, which opens SingleLiveSetFragment.
            commonEmptyView.setOnTipsClickListener(this);
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Besides the call in initView, the banner header is generated again after each list
        // refresh.
        bannerGenerateUtils.generateBannerHeader(getContext(), this, this, this);
    }

    @Override
    public void onTipClick() {
        startFragment(SingleLiveSetFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll starts on resume and when the fragment becomes visible, and stops on pause
        // and when it is hidden.
        bannerGenerateUtils.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerGenerateUtils.stopAutoScroll();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        //如果隐藏则停止轮播
        if (isHidden) {
            bannerGenerateUtils.stopAutoScroll();
        } else {//如果果显示则开始轮播
            bannerGenerateUtils.startAutoScroll();
        }
    }

    @Override
    public void onAddBanner(View rootView) {
        if (headerAndFooterWrapper != null) {
            // Clearing first means a newly generated banner replaces the old header rather than
            // stacking beneath it.
            headerAndFooterWrapper.removeAllHeaders();
            headerAndFooterWrapper.addHeaderView(rootView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //改变hint的排版,更改选中的hint的背景
        bannerGenerateUtils.setBannerDotLayoutViewSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //滑动监听
    @Override
    protected void scrollUp(int dy) {
        super.scrollUp(dy);
        // The raw delta goes to the helper after the base class has handled the title bar.
        mColumnControlHelper.scrollUp(dy);
    }

    @Override
    protected void scrollDown(int dy) {
        super.scrollDown(dy);
        mColumnControlHelper.scrollDown(dy);
    }

    @Override
    protected void changeColumn() {
        super.changeColumn();
        // Only a GridLayoutManager has a span count; for any other manager, only the helper call
        // at the end runs.
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // The span is read before the helper changes it. Span 1 saves and sets 2 columns; span
            // 2 saves and sets 1; any other span changes neither.
            if (spanCount == 1) {
                mInnerAdapter.setmColumn(2);
                SharedPrefUtils.write(COLUMN_COUNT_KEY, 2);
            } else if (spanCount == 2) {
                mInnerAdapter.setmColumn(1);
                SharedPrefUtils.write(COLUMN_COUNT_KEY, 1);
            }
        }
        // Runs after the adapter mode and the saved value have been flipped, and receives the
        // wrapping adapter rather than mInnerAdapter.
        mColumnControlHelper.changeColumn(mItemDecoration, mAdapter);
    }

    @Override
    public void onPageClick(AutoScrollViewPager autoScrollViewPager, int position) {
        // A banner click is handed to BannerGenerateUtils together with the clicked position.
        bannerGenerateUtils.onPageClick(this, position, this);
    }
}
