/*
 * Passes a red-packet detail between pages as JSON text. startFragment serializes it with fastjson
 * under "detail", and initView parses it back and lists who got what from its list. Only title-bar
 * id 0 closes the page.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentHbDetailBinding;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.ui.biz.live.adapter.RoomHongbaoGetterUserAdapter;

/**
 * Who got how much of a diamond red packet.
 */
public class DiamondHBDetailFragment extends YzBaseFragment<FragmentHbDetailBinding, NullModel, NullPresenter> {

    public static void startFragment(BaseView view, RespHongbaoDetailList detail) {
        FragmentIntent intent = new FragmentIntent(DiamondHBDetailFragment.class);
        // Sent as a JSON string rather than a Parcelable, so only what fastjson serializes
        // survives the trip.
        intent.putString("detail", JSON.toJSONString(detail));
        view.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hb_detail;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Reads the argument that startFragment wrote; a page opened any other way has no "detail"
        // here.
        RespHongbaoDetailList detail = JSON.parseObject(getArguments().getString("detail"), RespHongbaoDetailList.class);
        RoomHongbaoGetterUserAdapter adapter = new RoomHongbaoGetterUserAdapter();
        adapter.addGetterUser(detail.list);
        binding.rvHongbaoGetDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHongbaoGetDetail.setAdapter(adapter);
        binding.setViewModel(this);
    }

    public void onTitleBarClick(View view, int id) {
        // Other title-bar ids are ignored.
        if (id == 0) {
            finish();
        }
    }
}
