/*
 * Hosts the recommended-anchor screen opened from a notification. initExtra parses the JSON string
 * passed under json_key into a NotifyReconmmendAnchorEntity and copies its anchor list into
 * dataList. initView hands that list to a new AnchorRecommendFragment under data_key and adds it
 * as a child fragment. Because this container is the child's parent and is not a
 * CareAboutLiveFragment, a successful follow in the child finishes this container.
 */
package com.ixnetor.community.ui.biz.other.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentNotifyReconmandAnchorContainerBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.NotifyReconmmendAnchorEntity;
import com.ixnetor.community.ui.widget.YZTitleBar;

import java.util.ArrayList;
import java.util.List;

public class NotifyRecommendAnchorFragmentContainer extends YzBaseFragment<FragmentNotifyReconmandAnchorContainerBinding, NullModel, NullPresenter> {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private YZTitleBar yzTitleBar;
    private ArrayList<HomePageRoomDataBean.RecommendEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_reconmand_anchor_container;
    }


    @Override
    protected void initExtra(FragmentIntent intent) {
        String json = intent.getString("json_key");
        LogUtils.debug("--------RECONMMEND_ANCHOR_NOITFY----------" + json);

        NotifyReconmmendAnchorEntity entity = JsonUtils.getBean(NotifyReconmmendAnchorEntity.class,json);
        List<HomePageRoomDataBean.RecommendEntity> list = entity.getAnchorList();
        dataList.addAll(list);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        yzTitleBar = binding.yzTitleBar;
        // The right-hand title bar view closes the screen without following anyone.
        yzTitleBar.getRightView().setOnClickListener(v -> finish());

        Fragment fragment = new AnchorRecommendFragment();
        Bundle bundle = new Bundle();
        // The child gets whatever dataList holds at this point, so it shows nothing if initExtra
        // added no anchors.
        bundle.putParcelableArrayList("data_key", dataList);
        fragment.setArguments(bundle);

        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment was created just above and has not been added yet, so the add branch is the
        // one that runs.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment);

        }
        fragmentTransaction.commit();

    }


}
