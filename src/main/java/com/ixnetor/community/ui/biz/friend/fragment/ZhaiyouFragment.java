/*
 * Builds a four-group friend list from the local friend store and shows it in a sticky expandable
 * list. The adapter's swipe actions call the server and, only on success, update FriendManager and
 * rebuild. loadFriends is the single rebuild path. It runs on create, on block events, when the
 * tab is shown again and after each successful action. A friend sync is started on create, but the
 * first build reads whatever is stored at that moment.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.eventbus.MarkBlackOperationEvent;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.RespChangeSet;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.friend.adapter.ZhaiyouExpandableListAdapter;
import com.ixnetor.community.ui.widget.StickyExpandableListView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "Friends" tab: the friends in their groups 1 close, 2 friends, 3 familiar, 4 acquaintances.
 * Swiping a friend offers delete (left), move to another group (centre) and block (right); a tap
 * opens the chat.
 */
public class ZhaiyouFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter>
        implements ZhaiyouExpandableListAdapter.OnChildClickListener {

    /**
     * Index i is group id i+1; the array length is also the upper bound used to clamp a friend's
     * group.
     */
    private static final int[] GROUP_NAMES = {R.string.friend_group_close, R.string.friend_group_friend,
            R.string.friend_group_familiar, R.string.friend_group_acquaintance};
    private ZhaiyouExpandableListAdapter adapter;
    private StickyExpandableListView listView;
    private TextView empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhaiyou;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.tv_zhaiyou_add).setOnClickListener(v -> startFragment(AddFriendFragment.class));
        empty = root.findViewById(R.id.tv_plain_empty);
        empty.setText(R.string.friend_list_empty);
        listView = root.findViewById(R.id.lv_zhaiyou);
        adapter = new ZhaiyouExpandableListAdapter(this, listView);
        adapter.setOnChildClickListener(this);
        listView.setAdapter(adapter);
        // Opens the single chat with the tapped child's uid; returning true marks the click as
        // handled.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            SingleChatFragment.start(this, ((Friend) adapter.getChild(groupPosition, childPosition)).uid);
            return true;
        });
        SyncFriendsHelper.getInstance().startSync();
        loadFriends();
        registerEventBus();
        return root;
    }

    /** A user was blocked or unblocked, here, in a zone or in the block list. */
    @Subscribe
    public void onEvent(MarkBlackOperationEvent event) {
        loadFriends();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // adapter is null until onCreateView has run. Both visibility callbacks can fire before
        // that, when there is no list to fill.
        if (!hidden && adapter != null) {
            loadFriends();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            loadFriends();
        }
    }

    private void loadFriends() {
        // All four groups are rebuilt empty on each call, with ids "1" to "4", so a group with no
        // friends still gets a header.
        List<SetFriend> sets = new ArrayList<>();
        for (int i = 0; i < GROUP_NAMES.length; i++) {
            SetFriend set = new SetFriend();
            set.setId = String.valueOf(i + 1);
            set.setName = getString(GROUP_NAMES[i]);
            set.friends = new ArrayList<>();
            sets.add(set);
        }
        List<Friend> friends = new ArrayList<>();
        List<Friend> page;
        // Pages through the store with the running count as offset until a page comes back empty.
        // For example, pages of 20, 20 and 5, then 0, collect 45 friends in four queries.
        do {
            page = FriendManager.getInstance().getMatchingByFriends("", friends.size());
            friends.addAll(page);
        } while (!page.isEmpty());
        for (Friend friend : friends) {
            // Clamps the parsed group into 1..4: "0" goes to 1, "7" to 4, "3" stays 3, and an
            // unparseable id goes to 2 through parseSet.
            int group = Math.max(1, Math.min(GROUP_NAMES.length, parseSet(friend.setId)));
            sets.get(group - 1).friends.add(friend);
        }
        adapter.setSetFriends(sets);
        adapter.notifyDataSetChanged();
        // Every group is expanded again after each rebuild.
        for (int i = 0; i < sets.size(); i++) {
            listView.expandGroup(i);
        }
        // Decided by the total friend count, so the list stays visible while any group has a
        // friend.
        empty.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(friends.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null too, so a missing setId also lands in
     * group 2.
     */
    private static int parseSet(String setId) {
        try {
            return Integer.parseInt(setId);
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    @Override
    public void onSwipeLeftClick(final Friend friend) {
        // The friend is removed locally and the command message is sent only after the server
        // confirms. A refused request shows the bean's own detail.
        manage.add(HttpUtils.deleteFriend(AccountInfoUtils.getCurrentUid(), friend.uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.httpRequestSuccess()) {
                    FriendManager.getInstance().removeFriend(friend.uid);
                    CallUtils.sendCmdMessage(2, friend.uid);
                    loadFriends();
                } else {
                    bean.toastDetail();
                }
            }
        }));
    }

    @Override
    public void onSwipeCentreClick(Long id) {
        // Only records the id in the adapter; the move itself happens in onLayoutActionClick,
        // which resets it to -1.
        adapter.setFocusedId(id);
    }

    @Override
    public void onSwipeRightClick(final Friend friend) {
        // true asks the server to block. After success the friend is defriended locally, and
        // MarkBlackOperationEvent is posted so other listeners rebuild too.
        manage.add(HttpUtils.blackOperation(friend.uid, true).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
            @Override
            public void onSuccess(RespCancelDefriend bean) {
                if (bean.httpRequestSuccess()) {
                    YzToastUtils.show(R.string.black_suc);
                    FriendManager.getInstance().defriend(friend.uid, friend.nickname, friend.face);
                    EventBus.get().post(new MarkBlackOperationEvent());
                    loadFriends();
                } else {
                    bean.toastDetail();
                }
            }
        }));
    }

    /**
     * state is the group to move the friend to.
     */
    @Override
    public void onLayoutActionClick(final String state, final Friend friend) {
        // Focus is cleared before the request, so it is reset whether or not the move succeeds.
        adapter.setFocusedId(-1);
        manage.add(HttpUtils.changeFriendSet(friend.uid, state).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespChangeSet>() {
            @Override
            public void onSuccess(RespChangeSet bean) {
                if (bean.httpRequestSuccess()) {
                    // The local group changes only after the server accepts, and loadFriends then
                    // places the friend by the new id, clamped as above.
                    FriendManager.getInstance().changeSet(friend.uid, state);
                    loadFriends();
                } else {
                    bean.toastDetail();
                }
            }
        }));
    }
}
