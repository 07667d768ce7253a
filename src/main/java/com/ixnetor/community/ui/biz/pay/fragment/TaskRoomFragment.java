/*
 * Loads the room task list from the server into a TaskAdapter on the fragment's list. While the
 * fragment lives, it also opens the contact list when a share event of type 2 arrives. It
 * registers with the EventBus in initView and unregisters in onDestroy, which also releases the
 * share manager's reference. Event delivery therefore runs only from view setup until destruction.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentTaskRoomBinding;
import com.ixnetor.community.entity.eventbus.ShareEvent;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.friend.fragment.ContactFragment;
import com.ixnetor.community.ui.biz.pay.adapter.TaskAdapter;
import com.ixnetor.community.util.YzToastUtils;

public class TaskRoomFragment extends YzBaseFragment<FragmentTaskRoomBinding, NullModel, NullPresenter> {
    /**
     * Created only when the task request returns data; it stays null otherwise.
     */
    TaskAdapter taskAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_room;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Registering before the request starts lets share events arrive while the list is still
        // loading.
        EventBus.get().register(this);
        firstLoad();
    }

    void firstLoad() {
        HttpUtils.getRoomTaskList()
                .subscribeUiHttpRequest(new RxCallbackSubscriber<TaskEntity>() {
                    @Override
                    public void onSuccess(TaskEntity result) {
                        // A reply with no data leaves the list without an adapter, so nothing is
                        // shown and no error is toasted.
                        if (result.httpRequestHasData()) {
                            //房间任务
                            taskAdapter = new TaskAdapter(TaskRoomFragment.this, result.getList());
                            binding.taskList1.setAdapter(taskAdapter);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A server-side failure shows a message built from the code and text,
                        // while a thrown exception below shows the generic network-error toast.
                        toastDetail(code, msg);

                    }

                    @Override
                    public void onException(Throwable e) {
                        YzToastUtils.showNetWorkError();

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
        YzShareManager.getInstance().releaseReference();
    }

    @Subscribe
    public void onEvent(ShareEvent shareEvent) {
        // Only event type 2 triggers navigation; every other share event type is ignored.
        if (shareEvent.eventType == 2) {
            FragmentIntent fragmentIntent = new FragmentIntent(ContactFragment.class);
            fragmentIntent.putInt("extra_state", 1);
            startFragment(fragmentIntent);
        }
    }
}
