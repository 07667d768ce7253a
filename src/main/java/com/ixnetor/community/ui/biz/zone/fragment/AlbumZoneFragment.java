/*
 * Shows a user's zone photos in a three-column grid and handles adding, previewing, setting as
 * header and deleting them through the presenter. Two lists are kept: the adapter's list, which in
 * the user's own zone starts with an empty entry used as the add button, and a list of real URLs
 * only. Data can arrive through notifyData before the view exists; it is held in the real-URL list
 * and copied into the adapter list in initView. Presenter callbacks and bus events then edit both
 * lists together.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentAlbumZoneBinding;
import com.ixnetor.community.entity.eventbus.AlbumDeletEvent;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;
import com.ixnetor.community.ui.biz.zone.contract.AlbumZoneContract;
import com.ixnetor.community.ui.biz.zone.model.AlbumZoneModel;
import com.ixnetor.community.ui.biz.zone.presenter.AlbumZonePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间相册碎片
 */

public class AlbumZoneFragment extends ZoneSubFragment<FragmentAlbumZoneBinding, AlbumZoneModel, AlbumZonePresenter>
        implements ZonePhotoRvAdapter.ItemClickListener, AlbumZoneContract.View {
    private CommonEmptyView commonEmptyView;
    private RecyclerView mRecyclerView;


    /**
     * Backs the adapter; in the user's own zone index 0 is the empty add entry, so photo indexes
     * here are one more than in mTempDataList.
     */
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ZonePhotoRvAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean mIsFromMyZone = false;
    /**
     * Real photo URLs with no add entry; this list is handed to the preview and kept in step with
     * mImageUrls.
     */
    private List<String> mTempDataList = new ArrayList<>();

    public static AlbumZoneFragment newInstances(boolean isSelf) {
        AlbumZoneFragment fragmentAlbum = new AlbumZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_myzone", isSelf);
        fragmentAlbum.setArguments(bundle);
        return fragmentAlbum;
    }

    /**
     * isFromMySelf controls the add entry independently of mIsFromMyZone. Before initView has run,
     * mRecyclerView is null, so only the lists are filled and the adapter is built from
     * mTempDataList later.
     */
    public void notifyData(List<String> imageUrls, boolean isFromMySelf) {
        mTempDataList.clear();
        if (imageUrls != null && imageUrls.size() != 0) {
            if (commonEmptyView != null) {
                commonEmptyView.setVisibility(View.GONE);
            }
            mTempDataList.addAll(imageUrls);
            mImageUrls.clear();
            if (isFromMySelf) {
                // The empty entry at index 0 is what itemClick treats as the add-photo button.
                mImageUrls.add(0, "");
            }
            mImageUrls.addAll(imageUrls);
            if (mRecyclerView != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // With no images, the own zone still shows the add entry and leaves the empty view as
            // is; any other zone shows the empty view.
            mImageUrls.clear();
            if (isFromMySelf) {
                mImageUrls.add(0, "");
            }
            if (mRecyclerView != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (commonEmptyView != null && !isFromMySelf) {
                commonEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_zone;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to false when the fragment was not created through newInstances.
        if (getArguments() != null) {
            mIsFromMyZone = getArguments().getBoolean("is_from_myzone");
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        registerEventBus();
        commonEmptyView = binding.commonEmptyView;
        mRecyclerView = binding.albumRecyclerview;
        commonEmptyView.setEmptyTip(getString(R.string.no_photos));
        commonEmptyView.setYzPigVisiable(false);
        // The adapter list is rebuilt from mTempDataList, which keeps data passed to notifyData
        // before this view existed.
        mImageUrls.clear();
        if (mIsFromMyZone) {//如果是自己空间
            mImageUrls.add(0, "");
        }
        mImageUrls.addAll(mTempDataList);
        // In the own zone the add entry makes the size at least 1, so the empty view shows only
        // for another user's zone with no photos.
        if (mImageUrls.size() > 0) {
            commonEmptyView.setVisibility(View.GONE);
        } else {
            commonEmptyView.setVisibility(View.VISIBLE);
        }
        GridDecoration gridDecoration = new GridDecoration(3, getContext(), R.drawable.item_recyclerview_divider_newest_white, true);
        mRecyclerView.addItemDecoration(gridDecoration);
        mAdapter = new ZonePhotoRvAdapter(mImageUrls, getContext());
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Padding is half the divider's intrinsic width on every side; a 10 px divider gives 5 px.
        int dividerWidth = getResources().getDrawable(R.drawable.item_recyclerview_divider_newest_white).getIntrinsicWidth();
        mRecyclerView.setPadding(dividerWidth / 2, dividerWidth / 2, dividerWidth / 2, dividerWidth / 2);
        mAdapter.setmItemClickListener(this);

        // Only when the grandparent fragment is MainFragment, a bottom margin equal to
        // main_layout_bottom_title_height is set; the cast needs the RecyclerView's parent to be a
        // RelativeLayout.
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            Fragment mainFragment = getParentFragment().getParentFragment();
            if (mainFragment instanceof MainFragment) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecyclerView
                        .getLayoutParams();
                lp.setMargins(0, 0, 0,
                        (int) getResources().getDimension(R.dimen.main_layout_bottom_title_height));
            }
        }
        restoreScrollView();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK handles album picks first, then also reaches the crop switch below; result
        // code 100 goes straight to the crop switch; any other result code returns without
        // handling.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 17://从相册选择图片
                        String fileName = presenter.getPathFromPhotoAlbum(data, this);
                        // Album picks upload with false and crop results with true as the second
                        // argument.
                        presenter.upLoadPhoto(fileName, false, this);
                        break;
                }
                break;
            case 100:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 16://裁剪图片
                String path = data.getStringExtra("RESULT");
                presenter.upLoadPhoto(path, true, this);
                break;
        }
    }

    //相册添加图片操作
    @Override
    public void itemClick(int position, String url) {
        // In the own zone, adapter position 0 is the add entry.
        if (position == 0 && mIsFromMyZone) {
            presenter.addPhoto(this);
        } else {//空间相册图片预览

            // The position is the adapter position, so in the own zone it is one more than the
            // photo's index in mTempDataList, which holds no add entry.
            presenter.goAlbumView(position, url, mIsFromMyZone, this.mTempDataList, this);
        }
    }

    @Override
    public void itemLongClick(int position, String url) {//操作图片：设置为我的头像、删除图片
        // Long-press does nothing outside the own zone or on the add entry.
        if (mIsFromMyZone && position != 0) {
            presenter.operatePhoto(position, url, this);
        }
    }

    @Subscribe
    public void onEvent(AlbumDeletEvent event) {
        // Only events with deletType 1 are handled; the subscription lives from initView until
        // onDestroy.
        if (event != null && event.deletType == 1) {
            mImageUrls.remove(event.url);
            mTempDataList.remove(event.url);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void upLoadPhotoSuc(String url) {
        // The new photo is appended to the end of both lists, after the add entry and existing
        // photos.
        mImageUrls.add(url);
        mTempDataList.add(url);
        mAdapter.notifyDataSetChanged();
        YzToastUtils.show(getString(R.string.up_load_photo_suc));
    }

    @Override
    public void upLoadPhotoFail(String msg) {
        YzToastUtils.show(getString(R.string.re_upload_pic));
    }

    @Override
    public void setHeaderSuc(int position) {
        YzToastUtils.show(getString(R.string.set_header_suc));
        // The position indexes mImageUrls, which includes the add entry. Every occurrence of
        // HttpUrls.ALI_SERVER_ADDRESS is removed before the value is stored as the user's face,
        // then it is saved and EditInfoEvent(1) is posted.
        AccountInfoUtils.getCurrentUser().face = mImageUrls.get(position).replace(HttpUrls.ALI_SERVER_ADDRESS, "");
        AccountInfoUtils.saveChange();
        EventBus.get().post(new EditInfoEvent(1));
    }

    @Override
    public void setHeaderFail() {
        YzToastUtils.show(getString(R.string.set_header_fail));
    }

    @Override
    public void deleteSuc(int position) {
        YzToastUtils.show(getString(R.string.del_pic_success));
        // The URL is read before the index is removed. mTempDataList is trimmed by value because
        // its indexes are offset from the adapter position.
        mTempDataList.remove(mImageUrls.get(position));
        mImageUrls.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFail() {
        YzToastUtils.show(getString(R.string.photo_delete_fail));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches registerEventBus in initView.
        unregisterEventBus();
    }
}
