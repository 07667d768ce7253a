/*
 * Lists the stored official notices. load reads every YzNotifyManager entry and parses its JSON.
 * It keeps the pushInfo object in infos, converts that object into the NotifyMessage subclass that
 * typeClass picks, and hands the list to YzNotificationAdapter. infos stays parallel to the
 * adapter's data, so a tap at position n reads the nth pushInfo. Each RecentEvent reloads from the
 * store; the bus is registered in onCreateView and unregistered in onDestroyInMyTask.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.db.manager.YzNotifyManager;
import com.ixnetor.community.entity.biz.im.notify.GeneralMessage;
import com.ixnetor.community.entity.biz.im.notify.ImportantHelperReplaceMessage;
import com.ixnetor.community.entity.biz.im.notify.LevelUpMessage;
import com.ixnetor.community.entity.biz.im.notify.LiveOverMessage;
import com.ixnetor.community.entity.biz.im.notify.NotifyMessage;
import com.ixnetor.community.entity.biz.im.notify.RankMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeFailMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeSuccessMessage;
import com.ixnetor.community.entity.biz.im.notify.RichLevelUpMessage;
import com.ixnetor.community.entity.biz.im.notify.SoundOrSingleLiveEndMessage;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.ui.biz.other.fragment.NotifyRecommendAnchorFragmentContainer;
import com.ixnetor.community.ui.biz.yzmsg.adapter.YzNotificationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The official notices (chat type 20): each stored push's pushInfo read as the NotifyMessage its type names; a
 * notice with an anchor list opens the recommended anchors.
 */
public class YzNotificationFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    private YzNotificationAdapter adapter;
    private RecyclerView list;
    private TextView empty;
    /** Each listed notice's pushInfo, in the list's order. */
    private final List<JSONObject> infos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.iv_plain_back).setOnClickListener(v -> finish());
        ((TextView) root.findViewById(R.id.tv_plain_title)).setText(R.string.yz_notification_title);
        empty = root.findViewById(R.id.tv_plain_empty);
        empty.setText(R.string.guanfang_empty);
        list = root.findViewById(R.id.rv_plain_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The list fills from the bottom, and load then scrolls to the last entry.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        adapter = new YzNotificationAdapter(getContext(), this);
        // A notice of recommended anchors carries their list: a tap shows them, to follow.
        adapter.setOnItemClickListener((v, position) -> {
            // Notices without an anchorList do nothing when tapped.
            if (infos.get(position).containsKey("anchorList")) {
                FragmentIntent intent = new FragmentIntent(NotifyRecommendAnchorFragmentContainer.class);
                // The whole pushInfo is passed as a JSON string under json_key, not just the
                // anchor list.
                intent.putString("json_key", infos.get(position).toJSONString());
                startFragment(intent);
            }
        });
        list.setAdapter(adapter);
        registerEventBus();
        load();
        return root;
    }

    private void load() {
        List<NotifyMessage> messages = new ArrayList<>();
        // Cleared before refilling, so infos never keeps entries from an earlier load.
        infos.clear();
        for (Table.YzNotifyBean bean : YzNotifyManager.getInstance().getNotifies()) {
            // Only the pushInfo part of the stored JSON is used, and its type field selects the
            // class.
            JSONObject info = JSON.parseObject(bean.json).getJSONObject("pushInfo");
            infos.add(info);
            // getIntValue gives 0 when type is absent, so such a notice is read as
            // RichLevelUpMessage. For example, type 7 reads as RankMessage and type 10 as the
            // plain NotifyMessage.
            NotifyMessage message = info.toJavaObject(typeClass(info.getIntValue("type")));
            // A notice without its own time takes the time stored with the row, so a getTime() of
            // 0 becomes bean.time.
            if (message.getTime() == 0) {
                message.setTime(bean.time);
            }
            messages.add(message);
        }
        // The adapter receives a fresh list on each load.
        adapter.setData(messages);
        if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
        empty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Types 6 and 7 share RankMessage, and 8, 9 and 11 share GeneralMessage. Any unlisted number,
     * 10 or 13 among them, falls back to NotifyMessage.
     */
    private static Class<? extends NotifyMessage> typeClass(int type) {
        switch (type) {
            case 0:
                return RichLevelUpMessage.class;
            case 1:
                return LevelUpMessage.class;
            case 2:
                return RechargeSuccessMessage.class;
            case 3:
                return RechargeFailMessage.class;
            case 4:
                return ImportantHelperReplaceMessage.class;
            case 5:
                return LiveOverMessage.class;
            case 6:
            case 7:
                return RankMessage.class;
            case 8:
            case 9:
            case 11:
                return GeneralMessage.class;
            case 12:
                return SoundOrSingleLiveEndMessage.class;
            default:
                return NotifyMessage.class;
        }
    }

    @Subscribe
    public void onEvent(RecentEvent event) {
        load();
    }

    @Override
    public void onDestroyInMyTask() {
        unregisterEventBus();
        super.onDestroyInMyTask();
    }
}
