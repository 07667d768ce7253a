/*
 * Shows a three-column grid of recommended anchors, lets the user deselect some, and follows the
 * remaining ones in one request. onCreate reads the list from the arguments, drops the current
 * user's own entry and preselects every remaining anchor, which matches the adapter's rule that an
 * untagged cell counts as selected. Header clicks reach selectAnchor, which keeps
 * mSelectEntityList and the care button's colours in step. The care button sends the selected uids
 * as a comma-separated string. On success the fragment either asks its listener to refresh, when
 * hosted by CareAboutLiveFragment, or finishes its parent fragment.
 */
package com.ixnetor.community.ui.biz.other.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentNotifyReconmandAnchorBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.livelist.fragment.CareAboutLiveFragment;
import com.ixnetor.community.ui.biz.other.adapter.AnchorReconmmendGrideViewAdapter;
import com.ixnetor.community.ui.biz.other.contract.CareAnchorContract;
import com.ixnetor.community.ui.biz.other.model.CareAnchorModel;
import com.ixnetor.community.ui.biz.other.presenter.CareAnchorPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecommendFragment extends YzBaseFragment<FragmentNotifyReconmandAnchorBinding, CareAnchorModel, CareAnchorPresenter> implements AnchorReconmmendGrideViewAdapter.ItemOnclickListener, CareAnchorContract.View {

    /**
     * This is the same list instance handed to the adapter, so grid positions index it directly.
     */
    private ArrayList<HomePageRoomDataBean.RecommendEntity> recommendEntities;
    private AnchorReconmmendGrideViewAdapter adapter;
    private YzTextView mCareBtn;
    private RecyclerView mRecyclerView;
    private RefreshCareAnchorLayoutListener refreshCareAnchorLayoutListener;
    /**
     * Holds the anchors to follow. It starts with every recommended anchor and shrinks or grows
     * with each toggle.
     */
    private ArrayList<HomePageRoomDataBean.RecommendEntity> mSelectEntityList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            recommendEntities = bundle.getParcelableArrayList("data_key");
            // Filtering comes before copying so the user's own entry is never shown or
            // preselected.
            filterData(recommendEntities);
            mSelectEntityList.addAll(recommendEntities);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_reconmand_anchor;
    }

    public void setRefreshCareAnchorLayoutListener(RefreshCareAnchorLayoutListener refreshCareAnchorLayoutListener) {
        this.refreshCareAnchorLayoutListener = refreshCareAnchorLayoutListener;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mCareBtn = binding.careBtn;
        mRecyclerView = binding.recyclerView;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new GridDecoration(3,getContext(),R.drawable.item_recyclerview_divider_care_anchor,true));
        int drawableWidth = ContextCompat.getDrawable(getContext(), R.drawable.item_recyclerview_divider_care_anchor).getIntrinsicWidth();
        // Adds half a divider of padding on each edge of the grid, while the adapter sizes cells
        // assuming four divider widths across the screen.
        mRecyclerView.setPadding(drawableWidth/2, drawableWidth/2, drawableWidth/2, drawableWidth/2);
        mCareBtn.setOnClickListener(v -> mutilCareAnchor());
        initData();
    }


    private void initData() {
        // The listener is set before the adapter is attached, so every bound cell gets its click
        // handler.
        adapter = new AnchorReconmmendGrideViewAdapter(getContext(), recommendEntities, presenter);
        adapter.setItemOnclickListener(this);
        mRecyclerView.setAdapter(adapter);
    }


    public void mutilCareAnchor() {
        // Besides warning the user, this check guarantees at least one trailing comma for
        // deleteCharAt below, since lastIndexOf would otherwise return -1.
        if (mSelectEntityList.size() == 0){
            YzToastUtils.show(activity.getString(R.string.please_select_fond_anchor));
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectEntityList.size(); i++) {
            HomePageRoomDataBean.RecommendEntity entity = mSelectEntityList.get(i);
          builder.append(entity.getUid() +",");
        }
        //去掉结尾的,
        builder.deleteCharAt(builder.lastIndexOf(","));
        // For uids 11, 22 and 33 the builder holds "11,22,33," and the string sent is "11,22,33".
        String followingUids = builder.toString();
        HttpUtils.mutileCareAboutAnchor(AccountInfoUtils.getCurrentUid(), followingUids).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    YzToastUtils.show(getString(R.string.attention_anchor_succeed));
                    LogUtils.debug("-----------AnchorRecommendFragment------------ = " + getParentFragment().getClass().getSimpleName());
                    // Inside CareAboutLiveFragment the listener reloads the surrounding screen.
                    // Any other parent is cast to YzBaseFragment and closed.
                    if (getParentFragment() instanceof CareAboutLiveFragment) {
                        if (refreshCareAnchorLayoutListener != null) {
                            refreshCareAnchorLayoutListener.refreshCareAnchorData();
                        }
                    } else {
                        ((YzBaseFragment) getParentFragment()).finish();
                    }
                } else {
                    YzToastUtils.show(result.getDetail());
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.show(getString(R.string.attention_anchor_fail));
            }
            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.show(getString(R.string.attention_anchor_fail));
            }
        });
    }

    @Override
    public void selectAnchor(int position, boolean isSelect) {
        // position comes from the adapter and indexes the filtered list, which is the adapter's
        // own data.
        HomePageRoomDataBean.RecommendEntity recommendEntity = recommendEntities.get(position);
        if (isSelect){
            //添加到被关注集合中
            if (!mSelectEntityList.contains(recommendEntity)) {
                mSelectEntityList.add(recommendEntity);
            }
        }else{
            if (mSelectEntityList.contains(recommendEntity)) {
                mSelectEntityList.remove(recommendEntity);
            }
        }
        upDateBtnColor();
    }

    private void upDateBtnColor() {
        // With no selection the button is greyed out, and one or more selected anchors make it
        // black with white text.
        if (mSelectEntityList.size() ==0 ){
            mCareBtn.setBackground(ResourceUtils.getDrawable(R.drawable.shape_gray_btn_round_rect));
        mCareBtn.setTextColor(getResColor(R.color.gray28));
        } else {
            mCareBtn.setBackground(ResourceUtils.getDrawable(R.drawable.shape_black_btn_round_rect));
            mCareBtn.setTextColor(getResColor(R.color.white));
        }
    }

    /**
     * 去除用户自己
     * @param dataList
     */
    private void filterData(List<HomePageRoomDataBean.RecommendEntity> dataList){
        // Removes at most one entry. The loop returns right after removing the first entry whose
        // uid equals the current user's, and the list is changed in place.
        if (!CollectionsUtils.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                HomePageRoomDataBean.RecommendEntity value = dataList.get(i);
                if (value.getUid() == AccountInfoUtils.getCurrentUser().uid) {
                    dataList.remove(value);
                    return;
                }
            }
        }
    }

    /**
     * Implemented by a host that must reload its content after a successful batch follow.
     */
    public interface RefreshCareAnchorLayoutListener {
        void refreshCareAnchorData();
    }



}
