/*
 * Lists the blocked users held in FriendManager's local store and lets each one be unblocked. On
 * creation it shows the stored list, starts a friend sync and subscribes to the event bus. When a
 * CallAndAddFriendSuccessEvent arrives, it refills the list from the store. An unblock sends
 * HttpUtils.blackOperation; on success it updates the local store, posts MarkBlackOperationEvent
 * and drops the row. The defriends list is shared by the adapter, the event handler and the
 * unblock callback, and every change to it is followed by notifyDataSetChanged and showEmpty.
 */
package com.ixnetor.community.ui.biz.defriend;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.eventbus.CallAndAddFriendSuccessEvent;
import com.ixnetor.community.entity.eventbus.MarkBlackOperationEvent;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

/**
 * The blacklist: users this account has blocked, each with an unblock button; a tap on a row
 * opens the user's zone.
 */
public class DefriendFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    /**
     * The one list object the adapter reads. The handlers change it in place and never replace it.
     */
    private List<Friend> defriends;
    private TextView empty;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        // The back arrow closes this screen.
        root.findViewById(R.id.iv_plain_back).setOnClickListener(v -> finish());
        ((TextView) root.findViewById(R.id.tv_plain_title)).setText(R.string.defriend_title);
        empty = root.findViewById(R.id.tv_plain_empty);
        empty.setText(R.string.defriend_empty);
        defriends = FriendManager.getInstance().getDefriends();
        // A bare ViewHolder is used, so the views are looked up by id on each bind.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_defriend, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Friend friend = defriends.get(position);
                Glide.with(DefriendFragment.this).load(UiTool.getMiddleSizePic(friend.face)).placeholder(R.mipmap.icon_placeholder_face)
                        .into((ImageView) holder.itemView.findViewById(R.id.iv_defriend_face));
                ((TextView) holder.itemView.findViewById(R.id.tv_defriend_name)).setText(friend.getDisplayName());
                // Listeners are set again on every bind because holders are recycled. Each lambda
                // captures the friend bound to this row.
                holder.itemView.setOnClickListener(v -> BusinessHelper.getInstance().goOtherZone(DefriendFragment.this, friend.uid));
                holder.itemView.findViewById(R.id.tv_defriend_cancel).setOnClickListener(v -> cancelDefriend(friend));
            }

            @Override
            public int getItemCount() {
                return defriends.size();
            }
        };
        RecyclerView list = root.findViewById(R.id.rv_plain_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Shows the empty label from the stored list right away, before any sync result.
        showEmpty();
        // The sync result arrives as the event handled in onEvent. registerEventBus is what
        // subscribes this fragment to it.
        SyncFriendsHelper.getInstance().startSync();
        registerEventBus();
        return root;
    }

    /** The friend sync brings the server's blocked users too (a fresh login has none stored yet). */
    @Subscribe
    public void onEvent(CallAndAddFriendSuccessEvent event) {
        // Refills the same list object in place, so the adapter, which holds a reference to it,
        // sees the new rows.
        defriends.clear();
        defriends.addAll(FriendManager.getInstance().getDefriends());
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        empty.setVisibility(defriends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void cancelDefriend(final Friend friend) {
        // The call is added to manage, so it is tracked with the fragment's other requests. The
        // false flag is the one this unblock path sends.
        manage.add(HttpUtils.blackOperation(friend.uid, false).subscribeUiHttpRequest(new RxCallbackSubscriber<RespCancelDefriend>() {
            @Override
            public void onSuccess(RespCancelDefriend result) {
                YzToastUtils.show(R.string.cancel_black_suc);
                // The local store is updated with the setid from the server response.
                FriendManager.getInstance().cancelDefriend(friend.uid, result.setid);
                // Lets other screens know that the block state changed.
                EventBus.get().post(new MarkBlackOperationEvent());
                // Removes by object, so the row that goes is the one whose button was tapped, even
                // if positions have shifted since the bind.
                defriends.remove(friend);
                adapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The base handling runs first, then the server's message is shown as a toast.
                super.onFailed(code, msg);
                YzToastUtils.show(msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // Any exception is shown as a generic network error.
                YzToastUtils.showNetWorkError();
            }
        }));
    }
}
