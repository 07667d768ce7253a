/*
 * Lists task groups, and each row shows a group title and a nested list of that group's tasks.
 * getView builds a new TaskItemAdapter for each bound row and passes itself in, so a child can
 * call getList to reload every group after a reward is claimed. getList replaces models with the
 * server response and redraws.
 */
package com.ixnetor.community.ui.biz.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.adapter.YzBaseAdapter;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.ScrollListView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class TaskAdapter extends YzBaseAdapter<TaskEntity.ListBean> {
    /**
     * Kept for the child adapters, which use it for their context and as the host for share
     * requests.
     */
    private BaseView baseView;

    public TaskAdapter(BaseView baseView, List<TaskEntity.ListBean> models) {
        super(baseView.getContext(), models);
        this.baseView = baseView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // Rows are recycled: a new row inflates the layout and caches its views in a ViewHold tag,
        // while a reused row reads the tag back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_list, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        final TaskEntity.ListBean entity = models.get(position);
        if (null != entity) {
            viewHold.task_title.setText(entity.getTaskType());
            // A new child adapter is made on every bind. Its position argument is the group index,
            // which the child uses to style every group after the first.
            TaskItemAdapter adapter = new TaskItemAdapter(this, baseView, entity.getTasklist(), position);
            viewHold.task_list2.setAdapter(adapter);
        }
        return convertView;
    }

    public void getList() {
        HttpUtils.getRoomTaskList().subscribeUiHttpRequest(new RxCallbackSubscriber<TaskEntity>() {
            @Override
            public void onSuccess(TaskEntity result) {
                // Only a response that carries data replaces models; otherwise the current groups
                // stay on screen.
                if (result.httpRequestHasData()) {
                    models = result.getList();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        });
    }

    private static class ViewHold {
        TextView task_title;
        ScrollListView task_list2;

        public ViewHold(View view) {
            task_title = (TextView) view.findViewById(R.id.task_title);
            task_list2 = (ScrollListView) view.findViewById(R.id.task_list2);
        }
    }
}
