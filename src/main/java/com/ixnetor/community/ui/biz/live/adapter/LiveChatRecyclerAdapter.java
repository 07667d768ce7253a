/*
 * Shows a live room's chat feed: text messages, entry notices, tips and hongbao notices, each
 * wrapped in a BaseLiveChatMsg with a numeric type. Messages marked local go straight into the
 * displayed list. Others collect in a pending list that is flushed at most about once a second,
 * either at once or through a delayed runnable on the shared application handler. A low-level
 * user's entry notice at the tail is overwritten by the next message instead of taking a new row.
 * Binding picks a chat text row or a HongbaoIndicateView, and clicks go back to the presenter.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.msg.BaseLiveChatMsg;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.widget.YzRecyclerView;
import com.ixnetor.community.ui.widget.diamondhongbao.HongbaoIndicateView;

import java.util.ArrayList;
import java.util.List;

public class LiveChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows currently shown; every notify call below uses indices into this list.
     */
    private List<BaseLiveChatMsg> data = new ArrayList<>();
    private int roomId = -1;
    /**
     * Non-local messages waiting for the next flush into data; they are not visible until
     * refreshListView runs.
     */
    private List<BaseLiveChatMsg> tempList = new ArrayList<>();
    /**
     * Set from outside; while null, clicks on names and tips do nothing.
     */
    private EnterRoomResult mEnterRoomResult;
    private YzRecyclerView recyclerView;
    private int mPadding = DensityUtil.dip2px(YzApplication.context, 9);
    private BaseLiveContract.BaseLivePresent present;
    /**
     * Time of the last flush, starting at 0 so the first non-local message is flushed at once.
     */
    private long lastAddTime = 0;
    /**
     * Once data holds more than this many rows, older rows are dropped before the next pending
     * batch is appended.
     */
    private final int LIST_CACHE_SIZE = 500;

    public LiveChatRecyclerAdapter(BaseLiveContract.BaseLivePresent present, YzRecyclerView recyclerView) {
        this.present = present;
        this.recyclerView = recyclerView;
    }

    /**
     * View type 0 is the chat text layout and view type 1 is a HongbaoIndicateView built in code,
     * matching getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(present.getContext()).inflate(R.layout.item_live_chat, parent, false);
                TextView chat_text = (TextView) view.findViewById(R.id.chat_text);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // API 17
                    chat_text.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
                break;
            case 1:
                view = new HongbaoIndicateView(present.getContext());
                break;
        }
        return new MyViewHolder(view);
    }

    /**
     * Tips use message type 3, chat text uses type 0, entry notices type 1 and hongbao notices
     * type 4.
     */
    public void addTipsNotice(TipsMsg tipsMsg, boolean isLocalTips) {
        addMsg(new BaseLiveChatMsg(3, tipsMsg), isLocalTips);
    }

    public void addChatMsg(TextRoomMessage msg, boolean isFromLocal) {
        addMsg(new BaseLiveChatMsg(0, msg), isFromLocal);
    }

    public void setmEnterRoomResult(EnterRoomResult mEnterRoomResult) {
        this.mEnterRoomResult = mEnterRoomResult;
    }

    /**
     * The pending runnable is cancelled first so that a delayed flush cannot re-add messages from
     * the room being left.
     */
    public void reset() {
        YzApplication.commonHandler.removeCallbacks(noticeRunnable);
        tempList.clear();
        mEnterRoomResult = null;
        roomId = -1;
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 有人进入房间的消息
     */
    public void addViewComingNotice(PushSomeoneEnterRoom someoneEnterRoom) {
        addMsg(new BaseLiveChatMsg(1, someoneEnterRoom), false);
    }

    /**
     * 有人发红包消息
     */
    public void addHongbaoAvailableNotice(PushHongbaoAvailable pushHongbaoAvailable) {
        LogUtils.debug("devlog, hongbao -> addHongbaoAvailableNotice");
        addMsg(new BaseLiveChatMsg(4, pushHongbaoAvailable), false);
    }

    /**
     * Returns true when the new message replaced the last row in place, in which case addMsg adds
     * nothing more. The last pending message is checked before the last displayed one. Only an
     * entry notice (type 1) whose user level is 0 or below is replaced; for example, a level-0
     * user's entry followed by a chat line leaves one row holding the chat line.
     */
    private boolean overrideLastMsg(BaseLiveChatMsg msg, boolean isLocalTips) {
        boolean ret = false;
        BaseLiveChatMsg last = tempList.isEmpty() ? null : tempList.get(tempList.size() - 1);
        if (last == null) {
            last = data.isEmpty() ? null : data.get(data.size() - 1);
        }
        if (last != null) {
            if (last.type == 1) {
                PushSomeoneEnterRoom lastEntityNotice = (PushSomeoneEnterRoom) last.obj;
                if (lastEntityNotice.user.level <= 0) {
                    last.type = msg.type;
                    last.obj = msg.obj;
                    notifyItemChanged(data.size() - 1);
                    ret = true;
                    // Passes the caller's local flag through to scrollToEnd.
                    recyclerView.scrollToEnd(isLocalTips);
                }
            }
        }
        return ret;
    }

    /**
     * @param isLocalTips 是不是本地tips
     */
    private void addMsg(BaseLiveChatMsg msg, boolean isLocalTips) {
        // Local messages skip the pending list and the throttle, so they appear and scroll into
        // view immediately.
        if (!overrideLastMsg(msg, isLocalTips)) {
            long now = System.currentTimeMillis();
            if (isLocalTips) {
                data.add(msg);
                notifyItemInserted(data.size() - 1);
                recyclerView.scrollToEnd(true);
            } else {
                // A null message adds nothing and only flushes whatever is pending.
                if (msg == null) {
                    refreshListView(now);
                } else {
                    tempList.add(msg);
                    // If at least 1000 ms have passed since the last flush, the batch is flushed
                    // now. Otherwise a flush is scheduled 1000 ms later, and each new message
                    // inside that window pushes it back again.
                    if (now - lastAddTime >= 1000) {
                        refreshListView(now);
                    } else {
                        // Removing before posting keeps at most one flush queued on the handler.
                        YzApplication.commonHandler.removeCallbacks(noticeRunnable);
                        YzApplication.commonHandler.postDelayed(noticeRunnable, 1000);
                    }
                }
            }
        }
    }

    /**
     * Delayed flush posted by addMsg and cancelled by reset.
     */
    private Runnable noticeRunnable = new Runnable() {
        @Override
        public void run() {
            refreshListView(System.currentTimeMillis());
        }
    };

    /**
     * Moves every pending message into data as one inserted range, records the flush time in
     * lastAddTime and scrolls to the end. An empty pending list changes nothing, not even
     * lastAddTime.
     */
    private void refreshListView(long now) {
        if (!tempList.isEmpty()) {
            if (data.size() > LIST_CACHE_SIZE) {
                // A batch of 500 or more replaces the whole history.
                if (tempList.size() >= LIST_CACHE_SIZE) {
                    data.clear();
                    notifyDataSetChanged();
                } else {
                    // Drops as many of the oldest rows as there are pending messages. With 520
                    // rows and 30 pending, rows 30 to 519 are kept (490), and the batch then
                    // brings the list back to 520.
                    List<BaseLiveChatMsg> tem = new ArrayList<>();
                    int subStart = tempList.size();
                    int subEnd = data.size();
                    LogUtils.i("subStart:" + subStart);
                    LogUtils.i("subEnd:" + subEnd);
                    tem.addAll(data.subList(subStart, subEnd));
                    LogUtils.i("列表数量已经超过最大值,保留后面的" + tem.size() + "条数据");
                    data.clear();
                    data.addAll(tem);
                    notifyDataSetChanged();
                    LogUtils.i("清除了一部分数据后，列表的大小：" + data.size());
                }
            }
            // The insert starts at the old size, so only the new rows are bound.
            int itemCount = data.size();
            data.addAll(tempList);
            notifyItemRangeInserted(itemCount, tempList.size());
            lastAddTime = now;
            tempList.clear();
            recyclerView.scrollToEnd(false);
        }
    }

    /**
     * Inside the chat row, the message type picks how the text is built: 0 chat text, 1 entry
     * notice, 3 tips. Type 4 rows are bound as view type 1 instead.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case 0:
                BaseLiveChatMsg liveChatMsg = data.get(position);
                ViewGroup viewChatContainer = (ViewGroup) view.findViewById(R.id.container_chat);
                viewChatContainer.requestLayout();
                TextView chatTextView = (TextView) view.findViewById(R.id.chat_text);
                chatTextView.setShadowLayer(3, 0, 2, Color.BLACK);//设置阴影;
                // Text size is reapplied on every bind so that a recycled row follows the current
                // anchor mode.
                if (anchorMode) {
                    chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            present.getContext().getResources().getDimensionPixelSize(R.dimen.live_chat_anchor_mode_text_size));
                } else {
                    chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            present.getContext().getResources().getDimensionPixelSize(R.dimen.live_chat_normal_mode_text_size));
                }
                if (mEnterRoomResult == null) {
                    roomId = -1;
                } else {
                    roomId = mEnterRoomResult.roomId;
                }
                switch (liveChatMsg.type) {
                    case 0://文本消息
                        LogUtils.i("文本消息？：" + liveChatMsg.obj.toString());

                        final TextRoomMessage textRoomMessage = (TextRoomMessage) liveChatMsg.obj;
                        // Nicknames are cleaned in place on the message object: null becomes empty
                        // and line breaks are removed, so the row stays on single lines.
                        if (textRoomMessage.nickname == null) {
                            textRoomMessage.nickname = "";
                        }
                        textRoomMessage.nickname = textRoomMessage.nickname.replace("\n", "");
                        // The tag is cleared to null when the level is not positive, so a recycled
                        // view does not keep the previous row's level.
                        chatTextView.setTag(textRoomMessage.lev > 0 ? textRoomMessage.lev : null);
                        textRoomMessage.setChatText(chatTextView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps are ignored until the room result is set, and a fast double
                                // click is ignored too.
                                if (mEnterRoomResult != null && !ClickUtil.isFastDoubleClick()) {
                                    present.requestRoomInfoAndShowNameCard(textRoomMessage.uid, present.isPrivateLive());
                                }
                            }
                        });

                        break;
                    case 1://有人进入消息
                        LogUtils.i("欢迎消息？：" + liveChatMsg.obj.toString());
                        final PushSomeoneEnterRoom usersEntity = (PushSomeoneEnterRoom) liveChatMsg.obj;
                        if (usersEntity.user.nickname == null) {
                            usersEntity.user.nickname = "";
                        }
                        usersEntity.user.nickname = usersEntity.user.nickname.replace("\n", "");
                        if (usersEntity.tips.msg == null) {
                            usersEntity.tips.msg = "";
                        }
                        usersEntity.tips.msg = usersEntity.tips.msg.replace("\n", "");
                        chatTextView.setTag(usersEntity.user.lev > 0 ? usersEntity.user.lev : null);
                        chatTextView.setText(usersEntity.tips.getColorfulString(chatTextView, new TipsMsg.TipsClickListener() {
                            @Override
                            public void click(int uid) {
                                if (mEnterRoomResult != null && !ClickUtil.isFastDoubleClick()) {
                                    present.requestRoomInfoAndShowNameCard(uid, present.isPrivateLive());
                                }
                            }
                        }));
                        break;
                    case 3://消息提示
                        final TipsMsg tipsMsg = (TipsMsg) liveChatMsg.obj;
                        chatTextView.setTag(tipsMsg.lev > 0 ? tipsMsg.lev : null);
                        chatTextView.setText(tipsMsg.getColorfulString(chatTextView, new TipsMsg.TipsClickListener() {
                            @Override
                            public void click(int uid) {
                                LogUtils.i("设置点击：" + uid + " msg:" + tipsMsg.msg);
                                if (mEnterRoomResult != null && !ClickUtil.isFastDoubleClick()) {
                                    present.requestRoomInfoAndShowNameCard(uid, present.isPrivateLive());
                                }
                            }
                        }));
                        break;
                }
                break;
            // A hongbao notice for the room the presenter is in shows the sender's face. A notice
            // for any other room shows the diamond amount in the global style.
            case 1:
                PushHongbaoAvailable pushHongbaoAvailable = (PushHongbaoAvailable) data.get(position).obj;
                boolean currentRoomHongbao = pushHongbaoAvailable.roomid == present.getRoomId();
                HongbaoIndicateView hongbaoIndicateView = (HongbaoIndicateView) view;
                if (currentRoomHongbao) {
                    hongbaoIndicateView.setNormalHongbaoIndicate(pushHongbaoAvailable.nickname, pushHongbaoAvailable.face);
                } else {
                    hongbaoIndicateView.setGlobalHongbaoIndicate(pushHongbaoAvailable.nickname, pushHongbaoAvailable.diamond);
                }
                hongbaoIndicateView.setOnClickListener(v -> present.toGetHongbao(currentRoomHongbao, pushHongbaoAvailable));
                break;
        }
    }

    private boolean anchorMode;

    /**
     * Notifies the whole data set so that every visible row rebinds with the other text size.
     */
    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
        notifyDataSetChanged();
    }

    /**
     * Chooses by the payload's class rather than the type field, so any PushHongbaoAvailable
     * payload gets the hongbao view.
     */
    @Override
    public int getItemViewType(int position) {
        BaseLiveChatMsg msg = data.get(position);
        if (msg.obj != null && msg.obj instanceof PushHongbaoAvailable) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
