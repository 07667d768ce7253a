/*
 * Shows the stored recent conversations from the presenter plus one synthetic trailing row, and
 * routes taps and swipes on them. The recentChats list is shared by the adapter, the swipe
 * callback and the presenter callbacks. Positions sent to presenter.deleteRecent come back in
 * onDeleteRecentResult and are removed from that list directly. A tap first clears the row's
 * unread count and then opens a screen chosen by chatType. The empty text counts the synthetic
 * row, so it shows whenever no real conversation is left.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.Glide;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.model.ZhaixinModel;
import com.ixnetor.community.ui.biz.friend.presenter.ZhaixinPresenter;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;
import com.ixnetor.community.ui.biz.other.fragment.RecommendAnchorFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YbHongBaoNoticeFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;
import com.ixnetor.community.util.YzBusinessUtils;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzNotificationFragment;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "Messages" tab: the recent conversations, newest first, then the recommended anchors' row. A tap opens
 * the conversation's screen, a swipe deletes the row.
 */
public class ZhaixinFragment extends YzBaseFragment<ViewDataBinding, ZhaixinModel, ZhaixinPresenter> implements ZhaixinContract.View {

    /** The last row, no stored conversation: it opens the recommended anchors' cards. */
    private static final int CHAT_TYPE_RECOMMEND_ANCHOR = -1;

    /**
     * Backing list of the adapter, replaced on each successful load. The position reported back
     * after a delete is removed from it directly, so its order must match what the presenter
     * indexed.
     */
    private final List<RecentChat> recentChats = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhaixin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        empty = root.findViewById(R.id.tv_plain_empty);
        empty.setText(R.string.zhaixin_empty);
        // Anonymous adapter with a single row type; every row is filled from recentChats by
        // position in bindRow.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty subclass; the child views
                // are looked up again on every bind instead of being cached in the holder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_chat, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindRow(holder.itemView, recentChats.get(position));
            }

            @Override
            public int getItemCount() {
                return recentChats.size();
            }
        };
        RecyclerView list = root.findViewById(R.id.rv_plain_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Drag flags are 0 and onMove returns false, so rows can only be swiped, in either
        // direction.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // The synthetic recommended-anchors row has no stored conversation behind it.
                // notifyItemChanged redraws the swiped-away view in place instead of removing it.
                if (recentChats.get(holder.getAdapterPosition()).chatType == CHAT_TYPE_RECOMMEND_ANCHOR) {
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                    return;
                }
                // The row stays in recentChats until onDeleteRecentResult arrives, and a failed
                // delete redraws it there.
                presenter.deleteRecent(holder.getAdapterPosition());
            }
        }).attachToRecyclerView(list);
        // Called last, so results that reach onLoadDataResult find adapter and empty already set.
        presenter.onCreate(getArguments(), savedInstanceState);
        return root;
    }

    /**
     * Title priority: a friend's display name (only for chatType 0 with a local friend record),
     * then the stored title, then titleOf. For example, chatType 16 with no title shows the
     * red-packet notice string.
     */
    private void bindRow(View row, final RecentChat recent) {
        Friend friend = recent.chatType == 0 ? FriendManager.getInstance().getFriendByUid(recent.targetId) : null;
        String title = friend != null ? friend.getDisplayName() : !TextUtils.isEmpty(recent.title) ? recent.title : titleOf(recent);
        ((TextView) row.findViewById(R.id.tv_recent_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_recent_content)).setText(recent.content);
        ((TextView) row.findViewById(R.id.tv_recent_time)).setText(DateUtils.isToday(recent.time) ? DateUtils.formatDateTime("HH:mm", recent.time)
                : DateUtils.formatDateTime4(recent.time));
        // Badge hidden at 0 and capped: 150 shows "99+", 7 shows "7".
        TextView unread = row.findViewById(R.id.tv_recent_unread);
        unread.setVisibility(recent.unreadCount > 0 ? View.VISIBLE : View.GONE);
        unread.setText(recent.unreadCount > 99 ? "99+" : String.valueOf(recent.unreadCount));
        ImageView face = row.findViewById(R.id.iv_recent_face);
        // Only rows with a local friend load a picture; every other row gets the placeholder,
        // which also replaces the image a recycled view still showed. Glide.with(this) ties the
        // load to this fragment's lifecycle.
        if (friend != null) {
            Glide.with(this).load(UiTool.getMiddleSizePic(friend.face)).placeholder(R.mipmap.icon_placeholder_face).into(face);
        } else {
            face.setImageResource(R.mipmap.icon_placeholder_face);
        }
        // The listener captures this bind's RecentChat and is replaced on each rebind, so a
        // recycled view opens its current entry.
        row.setOnClickListener(v -> open(recent));
    }

    /**
     * Fallback titles by chatType; any value not listed, such as 14 or 15, gets the default notice
     * title.
     */
    private String titleOf(RecentChat recent) {
        switch (recent.chatType) {
            case 10:
                return getString(R.string.zhaixin_friend_apply);
            case 16:
                return getString(R.string.zhaixin_hongbao_notice);
            case 20:
                return getString(R.string.yz_notification_title);
            case CHAT_TYPE_RECOMMEND_ANCHOR:
                return getString(R.string.zhaixin_recommend_anchor);
            case 0:
                if (YzBusinessUtils.isOfficialUid(recent.targetId)) {
                    return getString(R.string.my_custom_service);
                }
                // For a non-official uid with no friend record, the uid is shown for now and a
                // name is fetched. The callback stores it in recent.title, which bindRow prefers
                // on the next bind, then redraws every row. Each bind before a name arrives starts
                // another lookup.
                FriendManager.getInstance().loadDisplayName(recent.targetId, name -> {
                    recent.title = name;
                    adapter.notifyDataSetChanged();
                });
                return recent.targetId;
            default:
                return getString(R.string.ixnetor_gf_notify);
        }
    }

    private void open(RecentChat recent) {
        // The unread count is cleared in the store, keyed by chatType and targetId, before any
        // screen opens. A chatType with no case below only gets this step.
        RecentChatManager.getInstance().clearUnread(recent.chatType, recent.targetId);
        switch (recent.chatType) {
            case 0:
                if (YzBusinessUtils.isOfficialUid(recent.targetId)) {
                    KeFuFragment.start(this, recent.targetId);
                } else {
                    SingleChatFragment.start(this, recent.targetId);
                }
                break;
            case 10:
                startFragment(ZhaiyouApplyFragment.class);
                break;
            case 14:
                startFragment(YzGuanFangFragment.getYzGuanfangFragmentIntent(14));
                break;
            case 15:
                startFragment(YzGuanFangFragment.getYaboWithChatFragmentIntent());
                break;
            case 16:
                startFragment(YbHongBaoNoticeFragment.class);
                break;
            case 20:
                startFragment(new FragmentIntent(YzNotificationFragment.class));
                break;
            case CHAT_TYPE_RECOMMEND_ANCHOR:
                startFragment(RecommendAnchorFragment.class);
                break;
        }
    }

    @Override
    public void onLoadDataResult(boolean success, List<RecentChat> chats) {
        if (success) {
            recentChats.clear();
            recentChats.addAll(chats);
            // The synthetic row is appended after the stored chats on every successful load, so it
            // is always last. Its time is now, so it shows today's HH:mm.
            RecentChat recommend = new RecentChat();
            recommend.chatType = CHAT_TYPE_RECOMMEND_ANCHOR;
            recommend.targetId = "";
            recommend.time = System.currentTimeMillis();
            recentChats.add(recommend);
            adapter.notifyDataSetChanged();
        }
        // Evaluated on failure too: a first failed load leaves size 0 and shows the empty text,
        // and size 1 means only the synthetic row remains.
        empty.setVisibility(recentChats.size() <= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteRecentResult(boolean success, int position) {
        if (success) {
            // The synthetic row never reaches here, because onSwiped returns early for it.
            recentChats.remove(position);
            empty.setVisibility(recentChats.size() <= 1 ? View.VISIBLE : View.GONE);
        } else {
            YzToastUtils.show(R.string.request_fail);
        }
        // Runs in both branches; after a failure it redraws the swiped row back into place.
        adapter.notifyDataSetChanged();
    }
}
