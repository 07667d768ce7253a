/*
 * Binds a layout made of a root frame and one text view, which shows a notice built from a
 * message, a friend and a fragment. Three of the five setters mark a dirty bit and request a
 * rebind. executeBindings then passes all three values together to
 * ChatNoticeMessageBindingAdapter.setDefriendNotice, which fills the text view. The view-model and
 * position setters only store their values.
 */
package com.ixnetor.community.databinding;

import android.view.View;

public class ItemSinglechatMessageBlackBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With a null id map, both views are found by binding tag.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.TextView tvContent;
    // variables
    private com.ixnetor.community.entity.biz.Friend mFriend;
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage mMessage;
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mBaseView;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageBlackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root frame and 1 is the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[1];
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside mask 0x27, so the first pass builds the notice even if no
                // setter has run, passing null for any value not yet set.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to typed setters. An unknown id returns false, and a wrong type fails
        // its cast with ClassCastException.
        switch (variableId) {
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
                break;
            case 21 :
                setPosition((java.lang.Integer) variable);
                break;
            case 12 :
                setFriend((com.ixnetor.community.entity.biz.Friend) variable);
                break;
            case 16 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage) variable);
                break;
            case 5 :
                setBaseView((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        // Stores the value only. With no dirty bit and no rebind request, changing it alone never
        // redraws the notice.
        this.mViewModel = ViewModel;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setFriend(com.ixnetor.community.entity.biz.Friend Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x27, so a new friend rebuilds the notice.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setBaseView(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment baseView = mBaseView;
        com.ixnetor.community.entity.biz.Friend friend = mFriend;
        com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage message = mMessage;

        // 0x27 combines 0x20, 0x4, 0x2 and 0x1. Example: setMessage leaves 0x4, 0x4 & 0x27 is
        // nonzero, and the notice is rebuilt using the current friend and fragment as well as the
        // new message.
        if ((dirtyFlags & 0x27L) != 0) {

            com.ixnetor.community.ui.bindingadapter.ChatNoticeMessageBindingAdapter.setDefriendNotice(this.tvContent, message, friend, baseView);
        }
    }
    public static ItemSinglechatMessageBlackBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string, otherwise a RuntimeException reports the
        // tag actually present.
        if (!"layout/item_singlechat_message_black_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageBlackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): baseView
        flag 1 (0x2L): friend
        flag 2 (0x4L): message
        flag 5 (0x20L): null
    flag mapping end*/
}
