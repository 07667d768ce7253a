/*
 * Shared base for the video-live tabs. It applies the sex filter through the presenter and hides
 * the title and bottom bars once an upward scroll goes past the title-bar height. The bars come
 * back after a downward scroll past mDownThreshold or after a column change. The bar helper lives
 * in a static field, so the first instance to run initView creates it and every later video-live
 * tab reuses it.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.os.Bundle;

import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.helper.HomePageTitleBarNavigationBarHelper;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.biz.singlelive.base.fragment.SingleLiveBaseFragment;
import com.ixnetor.community.ui.biz.singlelive.base.presenter.SingleLiveBasePresenter;

public abstract class VideoLiveBaseFragment<T extends FragmentSingleLiveBaseLayoutBinding,
        M extends SingleLiveContract.Model, P extends SingleLiveBasePresenter> extends SingleLiveBaseFragment<T, M, P> {
    /**
     * Created once; after that it keeps the title lists from the first fragment that ran initView.
     */
    private static HomePageTitleBarNavigationBarHelper mTitleNavigationBarHelper;

    /**
     * 性别筛选，每一个fragment都要监听，所以只有这个类回调，而不是容器
     *
     * @param sex
     */
    @Override
    public void sexFilter(int sex) {
        // The filter is stored before the refresh, so the page-1 request carries the new sex
        // value.
        presenter.setmSexFilter(sex);
        presenter.refreshData();
        // Written after the request is made; getSexType returns this value from here on.
        sCurrentSexType = sex;
    }

    /**
     * 获取筛选选择的性别，每个fragmeng都要保存，直到销毁
     *
     * @return
     */
    @Override
    public int getSexType() {
        return sCurrentSexType;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        //初始化标题栏和标签栏
        if (mTitleNavigationBarHelper == null) {
            mTitleNavigationBarHelper = new HomePageTitleBarNavigationBarHelper(mTitleList, mBottomTitleList);
        }
    }


    /********************************滑动监听*******************************************/
    @Override
    protected void scrollUp(int dy) {
        super.scrollUp(dy);
        // Checked on every upward scroll event, so the bars are hidden again each time the
        // accumulated distance is above the title-bar height.
        if (mScrollUpDis > mTitleBarHeihgt) {
            mTitleNavigationBarHelper.hide(mTitleBarHeihgt, mBottomBarHeight, mTitleList, mBottomTitleList);
            /*** 缓慢回滚 **/
            ajustScroll();
        }
    }

    @Override
    protected void scrollDown(int dy) {
        super.scrollDown(dy);
        // Compared by size, so the sign of mScrollDownDis makes no difference.
        if (Math.abs(mScrollDownDis) > mDownThreshold) {
            mTitleNavigationBarHelper.show(mTitleList, mBottomTitleList);
        }
    }

    @Override
    protected void changeColumn() {
        super.changeColumn();
        // After every column switch the bars are shown again.
        showTitleNavigation();

    }

    @Override
    public void showTitleNavigation() {
        // The helper stays null until some video-live tab has run initView.
        if (mTitleNavigationBarHelper != null) {
            mTitleNavigationBarHelper.show(mTitleList, mBottomTitleList);
        }
    }

    @Override
    public int getLiveType() {
        // Every video-live tab reports live type 0.
        return 0;
    }

    /**
     * 获取筛选按钮是否显示
     * @return
     */
    @Override
    public boolean getFilterIconVisiable() {
        return true;
    }
}
