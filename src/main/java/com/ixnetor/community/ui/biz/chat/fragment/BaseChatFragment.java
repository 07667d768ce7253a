/*
 * Base of the two chat screens. It keeps an in-memory message list, oldest first, in step with
 * what SingleChatMessageManager stores. Subclasses supply the adapter and the RecyclerView and
 * call initChat during setup. initChat reads the partner uid and registers as the single listener
 * of MessageRecevieUtil and SingleMessageSender and of the event bus; onDestroyInMyTask undoes
 * this. An outgoing message is saved with an in-progress sendState, appended, shown and then
 * handed to the sender. Results return through onMsgSuccess/onMsgFail, or a per-picture listener,
 * and reach onMessageSent, which saves the new state and updates the matching rows on the UI
 * thread. History loads in pages of 20, counted back from the newest message, and every page marks
 * the partner's messages read.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.allen.fragmentstack.FragmentIntent;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.picture.PictureUploadPrecess;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageHelper;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;
import com.ixnetor.community.util.ExpressionUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * History, sending, resending and read receipts shared by the one-to-one and the customer-service
 * chat. The conversation partner comes from the "uid" argument. Event subscriptions stay in the
 * subclasses (the bus only looks at a listener's own methods) and call the on* methods here.
 * sendState: 2 sending, 4 picture uploading, 3 sent, 1 failed; 0 with readState 1 once read.
 */
public abstract class BaseChatFragment<T extends ViewDataBinding> extends YzBaseFragment<T, NullModel, NullPresenter>
        implements MessageRecevieUtil.MessageRecevieListener, SingleMessageSender.MessageSendResultListener {

    /**
     * Size of each older-history page, and the smallest count reloadMessages() asks for.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Shared with the subclass adapters by reference, oldest first. Sender and receipt callbacks
     * change it only inside runOnUiThread.
     */
    protected final List<BaseSingleMessage> messages = new ArrayList<>();
    protected String mUid;
    /**
     * Set whenever a page comes back short; after that loadOlderMessages does nothing until
     * reloadMessages recomputes it.
     */
    private boolean noMoreHistory;
    /**
     * Lets only the chat that opened the picker take the picked-pictures event, and only once.
     */
    private boolean pickingPicture;

    /** The adapter set on the list, which must be told of changes. */
    protected abstract RecyclerView.Adapter<?> shownAdapter();

    protected abstract RecyclerView messageList();

    protected void initChat() {
        Bundle args = getArguments();
        if (args != null) {
            // mUid stays null when no arguments were given.
            mUid = args.getString("uid");
        }
        // Both singletons hold one listener each, so the chat that ran initChat last gets the
        // callbacks.
        MessageRecevieUtil.getInstance().setMessageListener(this);
        SingleMessageSender.getInstance().setMessageSendResultListener(this);
        registerEventBus();
    }

    @Override
    public void onDestroyInMyTask() {
        // The receiver listener is cleared only if it is still this fragment, since another chat
        // may have taken it since.
        if (MessageRecevieUtil.getInstance().listener == this) {
            MessageRecevieUtil.getInstance().setMessageListener(null);
        }
        SingleMessageSender.getInstance().setMessageSendResultListener(null);
        unregisterEventBus();
        super.onDestroyInMyTask();
    }

    /**
     * Replaces the shown history with the newest count messages and marks the partner's unread
     * ones, and the recent chat, as read.
     */
    protected void reloadMessages(int count) {
        // Offset 0 counts from the newest message, so this gets the latest count messages.
        List<BaseSingleMessage> list = SingleChatMessageManager.getInstance().getMessages(mUid, 0, count);
        messages.clear();
        messages.addAll(list);
        // A short page means storage holds nothing older; for example, asking for 20 and getting
        // 12.
        noMoreHistory = list.size() < count;
        // Runs before the notify, so the rows are drawn already marked read.
        markRead(list);
        RecentChatManager.getInstance().clearUnread(0, mUid);
        shownAdapter().notifyDataSetChanged();
        scrollToBottom();
    }

    protected void reloadMessages() {
        // Asks for one more than is shown, so a newly arrived message fits without dropping loaded
        // history. For example, 30 shown reloads 31, and 5 shown reloads 20.
        reloadMessages(Math.max(messages.size() + 1, PAGE_SIZE));
    }

    protected void loadOlderMessages() {
        if (noMoreHistory) {
            return;
        }
        // The offset is the number already shown, so 40 shown fetches the 40th to 59th newest.
        // They are prepended in the order returned.
        List<BaseSingleMessage> older = SingleChatMessageManager.getInstance().getMessages(mUid, messages.size(), PAGE_SIZE);
        noMoreHistory = older.size() < PAGE_SIZE;
        if (!older.isEmpty()) {
            messages.addAll(0, older);
            markRead(older);
            // A range insert at 0 leaves the rows already shown intact.
            shownAdapter().notifyItemRangeInserted(0, older.size());
        }
    }

    private void markRead(List<BaseSingleMessage> list) {
        for (BaseSingleMessage m : list) {
            // Only the partner's unread messages are marked. Each sends one receipt and is saved,
            // so a later load does not send it again.
            if (!m.isFromMe() && m.readState == 0) {
                m.readState = 1;
                SingleMessageHelper.getInstance().sendMessageTobeReadState(m);
                SingleChatMessageManager.getInstance().addOrUpdateMessage(mUid, m);
            }
        }
    }

    protected void scrollToBottom() {
        if (!messages.isEmpty()) {
            messageList().scrollToPosition(messages.size() - 1);
        }
    }

    protected boolean blockedByDefriend() {
        if (FriendManager.getInstance().isYourDeFriend(mUid)) {
            YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
            return true;
        }
        return false;
    }

    /**
     * Puts the mark of a picked emoticon into the input.
     */
    protected void chooseExpression(EditText input) {
        final List<ExpressionEntity> expressions = ExpressionUtils.getExpressionEntities();
        // The dialog lists the names, and a pick appends that name to the end of the input, not at
        // the cursor.
        String[] names = new String[expressions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = expressions.get(i).name;
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.chat_choose_expression)
                .setItems(names, (d, which) -> input.append(names[which])).show();
    }

    /**
     * Returns false when there was nothing to send.
     */
    protected boolean sendText(String content) {
        // Null or whitespace-only content counts as nothing to send. A defriended partner also
        // gets false, after the toast.
        if (content == null || TextUtils.isEmpty(content.trim()) || blockedByDefriend()) {
            return false;
        }
        send(SingleMessageBuildHelper.buildTextMessage(AccountInfoUtils.getCurrentUid(), mUid, content));
        return true;
    }

    protected void send(BaseSingleMessage message) {
        // Saved with sendState 2 and shown before the helper sends it, so storage and the list
        // agree while it is in flight.
        message.sendState = 2;
        SingleChatMessageManager.getInstance().addSingleChatMessage(message, true);
        messages.add(message);
        shownAdapter().notifyItemInserted(messages.size() - 1);
        scrollToBottom();
        SingleMessageHelper.getInstance().sendMessageState(message, mUid);
    }

    protected void fillOwnMessage(BaseSingleMessage message) {
        message.fromUid = AccountInfoUtils.getCurrentUid();
        message.toUid = mUid;
        // This random msgid is the key that onMessageSent and onMessageRead match rows by.
        message.msgid = UUID.randomUUID().toString();
        message.msgTime = System.currentTimeMillis();
    }

    /**
     * Makes the local thumbnail (and whatever copy the chat sends); false if the file can't be read.
     */
    protected boolean preparePicture(SinglePictureMessage picture, String path) {
        picture.object_path = path;
        // The processor's result is returned as is; onSendPicture skips the picture when it is
        // false.
        return new PictureUploadPrecess().process(picture, path);
    }

    protected void openPicturePicker() {
        // Set before opening, so onSendPicture accepts the next picked-pictures event.
        pickingPicture = true;
        startFragment(new FragmentIntent(ChatSendPicFragment.class));
    }

    /**
     * Pictures picked in ChatSendPicFragment, taken by the chat that opened it.
     */
    protected void onSendPicture(Event<List<AlbumPhotoEntity>> event) {
        // A null list or a defriended partner returns before the flag is cleared, so a later event
        // can still be taken.
        if (!pickingPicture || event.data == null || blockedByDefriend()) {
            return;
        }
        // Cleared before the loop, so each pick is sent once.
        pickingPicture = false;
        for (AlbumPhotoEntity photo : event.data) {
            SinglePictureMessage picture = new SinglePictureMessage();
            fillOwnMessage(picture);
            // Files that can't be read are skipped without notice; the rest are still sent.
            if (preparePicture(picture, photo.getOriginalPath())) {
                picture.sendState = 4;
                SingleChatMessageManager.getInstance().addSingleChatMessage(picture, true);
                messages.add(picture);
                shownAdapter().notifyItemInserted(messages.size() - 1);
                sendPicture(picture);
            }
        }
        // Scrolls once after all pictures are added, not per picture.
        scrollToBottom();
    }

    private void sendPicture(SinglePictureMessage picture) {
        // A per-picture listener is used so the picture's own state field is updated along with
        // sendState before onMessageSent.
        SingleMessageSender.getInstance().sendPicMsg(picture, mUid, new SingleMessageSender.MessageSendResultListener() {
            @Override
            public void onMsgSuccess(BaseSingleMessage message, String enMsgid) {
                ((SinglePictureMessage) message).state = 4;
                onMessageSent(message, 3);
            }

            @Override
            public void onMsgFail(BaseSingleMessage message, int code) {
                ((SinglePictureMessage) message).state = 8;
                onMessageSent(message, 1);
            }
        });
    }

    public void resendMessage(BaseSingleMessage message) {
        // A picture resets its state, goes back to uploading (sendState 4) and repeats the full
        // upload. Other kinds return to sending (2) and go through the helper again.
        if (message instanceof SinglePictureMessage) {
            ((SinglePictureMessage) message).state = 1;
            message.sendState = 4;
        } else {
            message.sendState = 2;
        }
        SingleChatMessageManager.getInstance().addOrUpdateMessage(mUid, message);
        // The whole list is refreshed because the message's index is not looked up here.
        shownAdapter().notifyDataSetChanged();
        if (message instanceof SinglePictureMessage) {
            sendPicture((SinglePictureMessage) message);
        } else {
            SingleMessageHelper.getInstance().sendMessageState(message, mUid);
        }
    }

    @Override
    public void onMsgSuccess(BaseSingleMessage message, String enMsgid) {
        onMessageSent(message, 3);
    }

    @Override
    public void onMsgFail(BaseSingleMessage message, int code) {
        onMessageSent(message, 1);
    }

    /**
     * The new state is saved on the calling thread even when the fragment has no activity; only
     * the list update needs one.
     */
    private void onMessageSent(final BaseSingleMessage message, int sendState) {
        message.sendState = sendState;
        SingleChatMessageManager.getInstance().addOrUpdateMessage(mUid, message);
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Rows are matched by msgid, not by reference, and each match is replaced by the
            // callback's object. The loop does not stop at the first match.
            for (int i = 0; i < messages.size(); i++) {
                if (TextUtils.equals(messages.get(i).msgid, message.msgid)) {
                    messages.set(i, message);
                    shownAdapter().notifyItemChanged(i);
                }
            }
            // Runs after the list update, on the UI thread.
            if (message instanceof SinglePictureMessage) {
                ((SinglePictureMessage) message).notifyChanged();
            }
        });
    }

    @Override
    public void onMessageRead(final List<EMMessage> emMessages) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            for (EMMessage em : emMessages) {
                // A receipt carries the message's msgid in its "msgid" extension.
                Object msgid = em.ext().get("msgid");
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).msgid != null && messages.get(i).msgid.equals(msgid)) {
                        // A read receipt sets sendState 0 and readState 1, as the class comment
                        // describes.
                        messages.get(i).sendState = 0;
                        messages.get(i).readState = 1;
                        shownAdapter().notifyItemChanged(i);
                    }
                }
            }
        });
    }

    /**
     * Delivery, change and command events need nothing here.
     */
    @Override
    public void onMessageDelivered(List<EMMessage> message) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }
}
