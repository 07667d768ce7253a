/*
 * Lists a room's managers and lets the user remove some of them. start passes the room id.
 * initView requests the manager list and then either shows the empty tip or fills a RecyclerView
 * adapter, which also receives the title bar's right view as its confirm view. Pressing that view
 * sends the uids the adapter returns for removal as one cancel request, then closes the screen.
 * The left title view only closes it.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRoomManagerSettingsBinding;
import com.ixnetor.community.entity.net.room.RespLiveManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.LiveManagerRecyclerAdapter;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class LiveManagerFragment extends YzBaseFragment<FragmentRoomManagerSettingsBinding, NullModel, NullPresenter> {


    /**
     * Read from the roomId extra and used for both the list request and the cancel request.
     */
    private int roomId;
    /**
     * Stays null until a successful response that contains managers, and that changes what the
     * right title view does when clicked.
     */
    private LiveManagerRecyclerAdapter adapter;



    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        roomId = intent.getInt("roomId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_manager_settings;
    }

    public static void start(BaseView baseView, int roomId) {
        FragmentIntent fragmentIntent = new FragmentIntent(LiveManagerFragment.class);
        fragmentIntent.putInt("roomId", roomId);
        baseView.startFragment(fragmentIntent);
    }

    @Override
    protected void initView(Bundle savedInstance) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The content frame stays hidden and the empty state shows until a response arrives. A
        // failed or rejected request never reveals flAll.
        binding.flAll.setVisibility(View.GONE);
        binding.emptyView.setEmptyTip(ResourceUtils.getString(R.string.you_have_not_set_room_manager));
        setManagerIsEmpty(true);
        HttpUtils.requestRoomManagerList(roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<RespLiveManager>() {
            @Override
            public void onSuccess(RespLiveManager result) {
                if (result.httpRequestSuccess()) {
                    binding.flAll.setVisibility(View.VISIBLE);

                    // Commons Collections treats a null list like an empty one, so a missing
                    // controls field also shows the empty tip.
                    if (CollectionUtils.isEmpty(result.controls)) {
                        setManagerIsEmpty(true);
                    } else {
                        setManagerIsEmpty(false);
                        adapter = new LiveManagerRecyclerAdapter(result.controls, LiveManagerFragment.this.getContext());
                        // Every setManagerIsEmpty call hides the right view; the adapter receives
                        // it here as its confirm view.
                        adapter.setConfirmView(binding.titleBar.getRightView());
                        binding.recyclerView.setAdapter(adapter);
                    }
                } else {
                    result.toastDetail();
                    setManagerIsEmpty(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // On request failure the right view is hidden and flAll stays gone, leaving the
                // empty tip visible.
                binding.titleBar.getRightView().setVisibility(View.GONE);
                YzToastUtils.showNetWorkError();
            }
        });

        binding.titleBar.getLeftView().setOnClickListener(view1 -> {
            finish();
        });

        binding.titleBar.getRightView().setOnClickListener(view1 -> {

            // With no adapter the click simply finishes. With an adapter, the uids it returns for
            // removal decide what happens.
            if (adapter != null) {

                List<Integer> managerUids = adapter.commitRemoveManager();

                // A null or empty selection shows a toast and returns early, which keeps the
                // screen open.
                if (managerUids != null && !managerUids.isEmpty()) {
                    // The cancel request is sent and the fragment finishes right after without
                    // waiting for it. The result toast appears when the response arrives.
                    HttpUtils.requestCancalManager(roomId, managerUids).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            result.toastSuccessOrDetails();
                        }
                    });
                } else {
                    ToastUtils.show(getString(R.string.room_live_manager_remove_empty));
                    return;
                }

            }
            finish();

        });

    }

    /**
     * Switches between the empty tip and the content: for example, true shows emptyView and hides
     * llContent. The right title view is hidden for both values.
     */
    private void setManagerIsEmpty(boolean isManagerEmpty) {
        binding.emptyView.setVisibility(isManagerEmpty ? View.VISIBLE : View.GONE);
        binding.llContent.setVisibility(isManagerEmpty ? View.GONE : View.VISIBLE);
        binding.titleBar.getRightView().setVisibility(View.GONE);
    }


}
