/*
 * Shows the tasks of one group as rows with an icon, a reward amount and a claim button, and runs
 * the claim flow when the button is pressed. A click stores the row position, task id and button
 * in static fields shared by every instance, then either requests share content (tid below 6) or
 * claims the prize directly. On the share path, excuteShare hands the content to YzShareManager;
 * the success callback registered in shareTask reports the share with doneShare, and
 * DoneSharePrizeSubscriber then claims the prize. GetSharePrizeSubscriber applies the reward to
 * the stored account, restyles the stored button and may reload all groups through the outer
 * TaskAdapter.
 */
package com.ixnetor.community.ui.biz.pay.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.adapter.YzBaseAdapter;
import com.ixnetor.community.entity.biz.ShareEntity;
import com.ixnetor.community.entity.eventbus.ShareEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentText;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskItemAdapter extends YzBaseAdapter<TaskEntity.ListBean.TasklistBean> {
    /**
     * These fields are static, so the async subscribers read whatever the last click in any group
     * stored; -1 means no click has happened yet.
     */
    static int pos = -1;
    static int tid = -1;
    static Button btn;
    /**
     * Index of this group in the outer list; groups after the first get a 1dp footer line and no
     * icon.
     */
    int ItemPos;
    BaseView baseView;
    TaskAdapter adapter;

    public Button getBtn() {
        return btn;
    }

    public void setBtn(Button btn) {
        TaskItemAdapter.btn = btn;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        TaskItemAdapter.tid = tid;
    }

    private YzShareManager yzShareManager;

    public TaskItemAdapter(TaskAdapter adapter, BaseView baseView, List<TaskEntity.ListBean.TasklistBean> models, int position) {
        super(baseView.getContext(), models);
        this.baseView = baseView;
        this.adapter = adapter;
        ItemPos = position;
        // Drops tasks whose pid has already been seen, keeping the first of each, and edits the
        // list passed in. Example: pids [1, 2, 1, 3] become [1, 2, 3]; after index 2 is removed,
        // the i-- makes the loop check the element that moved into that slot.
        ArrayList<Integer> pidList = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            TaskEntity.ListBean.TasklistBean bean = models.get(i);
            if (pidList != null && pidList.contains(bean.getPid())) {
                models.remove(i);
                i--;
            } else {
                pidList.add(bean.getPid());
            }
        }
        // Each construction registers a new share listener. Its callback reads the static tid, so
        // the claim goes to whichever task was clicked last.
        shareTask();
    }

    /*
    *  data init and listener,update data
    * */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        final TaskEntity.ListBean.TasklistBean entity = models.get(position);
        if (null != entity) {
            viewHold.task_tv.setText(entity.getTaskName());
            viewHold.task_coin.setText(entity.getAward() + "");
            // An icon holding the text "null" is treated like an empty one, and the image is
            // cleared so a recycled row does not keep an old icon.
            if (!TextUtils.isEmpty(entity.getIcon()) && !"null".equalsIgnoreCase(entity.getIcon())) {
                ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entity.getIcon()), viewHold.task_img);
            } else {
                viewHold.task_img.setImageDrawable(null);
            }
            // Currency 3 selects the diamond icon; any other value shows the coin icon.
            if (entity.getCurrency() == 3) {
                viewHold.task_coin_img.setImageResource(R.mipmap.icon_currency_diamond);
            } else {
                viewHold.task_coin_img.setImageResource(R.mipmap.icon_currency_coin);
            }

            // Finished state: tids below 6 are done at state 2, and tids above 1000 are done at
            // state 0 or 2. Example: tid 3 with state 2, or tid 1001 with state 0, is disabled,
            // while tid 8 with state 2 stays enabled because it falls in neither range.
            if (((entity.getTid() < 6) && entity.getState() == 2) || ((entity.getTid() > 1000) && (entity.getState() == 0 || entity.getState() == 2))) {
                viewHold.task_btn.setBackgroundResource(R.drawable.shape_finished_task);
                viewHold.task_btn.setEnabled(false);
                viewHold.task_btn.setTextColor(ContextCompat.getColor(context, R.color.gray5_color));
            } else {
                viewHold.task_btn.setBackgroundResource(R.drawable.selector_get_task);
                viewHold.task_btn.setEnabled(true);
                viewHold.task_btn.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
            }

            final Button button = viewHold.task_btn;
            viewHold.task_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These must be stored before the request starts, because the subscribers run
                    // later and read them back through getTid and getBtn.
                    pos = position;
                    setTid(entity.getTid());
                    setBtn(button);

                    // Tids below 6 go through sharing first; all others claim the reward at once.
                    if(entity.getTid() < 6){
                        HttpUtils.getShareContent(entity.getTid()).subscribeUiHttpRequest(new RxCallbackSubscriber<ShareEntity>() {

                            @Override
                            public void onSuccess(ShareEntity result) {
                                if (result.httpRequestHasData()) {
                                    excuteShare(result.getTask().getTitle(), result.getTask().getContent(), result.getTask().getUrl(), entity);
                                }
                            }

                            @Override
                            public void onException(Throwable e) {
                                YzToastUtils.showNetWorkError();
                            }
                        });
                    }else{
                        HttpUtils.getSharePrize(entity.getTid()).subscribeUiHttpRequest(new GetSharePrizeSubscriber());
                    }

                }
            });
            // Applied only to groups after the first; rows of group 0 keep the layout's own footer
            // size and icon.
            if (ItemPos > 0) {
                viewHold.footer_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1.0F)));
                viewHold.task_img.setVisibility(View.GONE);
            }

            // The last row of the group hides its footer line, and every other row shows it.
            if (position == models.size() - 1) {
                viewHold.footer_line.setVisibility(View.GONE);
            } else {
                viewHold.footer_line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private void shareTask() {
        yzShareManager = YzShareManager.getInstance();
        yzShareManager.setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
            @Override
            public void success(int shareType) {
                // On a completed share, the stored task is reported as done, and the chained
                // subscriber then claims its prize.
                HttpUtils.doneShare(getTid()).subscribeUiHttpRequest(new DoneSharePrizeSubscriber());
            }

            @Override
            public void fail(String result) {
                YzToastUtils.show(result);
            }
        });
    }

    /**
     * Handles the prize claim. Tid above 10 (after a click) reloads all groups through the outer
     * adapter. Tid below 6 marks the stored button as finished and also reloads all groups. Tids 6
     * to 10 only update the account. Every response with data updates the account and clears the
     * stored button.
     */
    private class GetSharePrizeSubscriber extends RxCallbackSubscriber<AccountChangeBean> {

        @Override
        public void onSuccess(AccountChangeBean result) {
            if (result.httpRequestHasData()) {
                YzToastUtils.show(R.string.got_reward_succ);
                if (pos != -1 && getTid() > 10) {
                    adapter.getList();
                } else if (getTid() < 6){
                    // Relies on the button stored by the click that started this claim; the button
                    // is cleared below once the response is handled.
                    getBtn().setBackgroundResource(R.drawable.shape_finished_task);
                    getBtn().setEnabled(false);
                    getBtn().setTextColor(ContextCompat.getColor(context, R.color.gray5_color));
                    notifyDataSetChanged();
                    yzShareManager.releaseReference();
                    adapter.getList();
                }
                 updateAccount(result);
                setBtn(null);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            // Each listed server code shows its own message string; any other code falls back to
            // the generic failure text.
            switch (code) {
                case -60001:
                    YzToastUtils.show(R.string.mission_no_found);
                    break;
                case -60002:
                    YzToastUtils.show(R.string.mission_complete);
                    break;
                case -60003:
                    YzToastUtils.show(R.string.mission_no_complete);
                    break;
                case -60004:
                    YzToastUtils.show(R.string.reward_got);
                    break;
                case -60005:
                    YzToastUtils.show(R.string.mission_has_complete);
                    break;
                case -3:
                    YzToastUtils.show("error code:-3");
                    break;
                default:
                    YzToastUtils.show(R.string.got_reward_fail);
                    break;
            }
        }

        @Override
        public void onException(Throwable e) {
            YzToastUtils.showNetWorkError();
        }
    }

    private class DoneSharePrizeSubscriber extends RxCallbackSubscriber<BaseBean> {

        @Override
        public void onSuccess(BaseBean result) {
            // Only a report that carries data goes on to claim the prize, using the same stored
            // tid.
            if (result.httpRequestHasData()) {
                HttpUtils.getSharePrize(getTid()).subscribeUiHttpRequest(new GetSharePrizeSubscriber());
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            switch (code) {
                case -60001:
                    YzToastUtils.show(R.string.mission_no_found);
                    break;
                case -60005:
                    YzToastUtils.show(R.string.mission_has_complete);
                    break;
                default:
                    YzToastUtils.show(R.string.share_fail);
                    break;
            }
        }

        @Override
        public void onException(Throwable e) {
            YzToastUtils.showNetWorkError();
        }
    }


    /**
     * pid picks the share target code passed to the manager: 1 gives 7, 2 gives 4, 3 gives 5 and 4
     * gives 3, all shared as web pages. pid 2 falls back to plain text when url is empty, pid 100
     * posts a ShareEvent instead, and any other pid does nothing.
     */
    private void excuteShare(String title, String content, String url, TaskEntity.ListBean.TasklistBean data) {
        int pid = data.getPid();
        if (pid == 1) {
            yzShareManager.share(baseView, new ShareContentWebpage(title, content, url), 7, null, 1);

        } else if (pid == 2) {
            if (StringUtils.isEmpty(url)) {
                yzShareManager.share(baseView, new ShareContentText(content), 4, null, 1);
            } else {
                yzShareManager.share(baseView, new ShareContentWebpage(title, content, url), 4, null, 1);
            }

        } else if (pid == 3) {
            yzShareManager.share(baseView, new ShareContentWebpage(title, content, url), 5, null, 1);
        } else if (pid == 4) {
            yzShareManager.share(baseView, new ShareContentWebpage(title, content, url), 3, null, 1);

        } else if (pid == 100) {
            EventBus.get().post(new ShareEvent(2));
        }
    }


    /**
     * Copies whichever of coin and diamond the response carries onto the current user and leaves a
     * null field untouched, then saves and posts an UpdateAccountEvent. Example: coin 120 with
     * diamond null sets gold to 120 and keeps the old diamond value.
     */
    private void updateAccount(AccountChangeBean result) {
        RespSyncMe.UserEntity currentUser = AccountInfoUtils.getCurrentUser();
        if (result.getCv().getCoin() != null) {
            currentUser.gold = result.getCv().getCoin();
        }
        if (result.getCv().getDiamond() != null) {
            currentUser.diamond = result.getCv().getDiamond();
        }
        AccountInfoUtils.saveChange();
        EventBus.get().post(new UpdateAccountEvent(603));
    }

    /**
     * Caches the view lookups for a recycled row, so getView avoids calling findViewById on each
     * bind.
     */
    private static class ViewHold {
        YzImageView task_img;
        TextView task_tv;
        TextView task_coin;
        YzImageView task_coin_img;
        Button task_btn;
        View footer_line;

        public ViewHold(View view) {
            task_img = (YzImageView) view.findViewById(R.id.task_img);
            task_tv = (TextView) view.findViewById(R.id.task_tv);
            task_coin = (TextView) view.findViewById(R.id.task_coin);
            task_coin_img = (YzImageView) view.findViewById(R.id.task_coin_img);
            task_btn = (Button) view.findViewById(R.id.task_btn);
            footer_line = view.findViewById(R.id.footer_line);
        }
    }
}
