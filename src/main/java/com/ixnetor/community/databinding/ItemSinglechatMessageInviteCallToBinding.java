/*
 * Binds one outgoing invite-call row in single chat: the fragment and message setters set dirty
 * bits and request a rebind. executeBindings then passes both values to
 * ChatInviteCallMessageBindingAdapter, which fills the single text view. Position and view model
 * are accepted through setVariable and stored, but the bindings here never read them.
 */
package com.ixnetor.community.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.ui.bindingadapter.ChatInviteCallMessageBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

public class ItemSinglechatMessageInviteCallToBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // tv_text_bg has an id but no binding expression, so it is mapped by id to index 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_text_bg, 2);
    }

    // views
    private final RelativeLayout mboundView0;
    public final TextView tvMessageContent;
    public final RelativeLayout tvTextBg;
    /**
     * Bits: 0x1 baseView, 0x2 message, 0x10 full invalidate; the 0x13 mask in executeBindings
     * covers all three.
     */
    private long mDirtyFlags = -1L;
    // variables
    private SingleChatFragment mBaseView;
    private SingleInviteCallMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;

    public ItemSinglechatMessageInviteCallToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (TextView) bindings[1];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (RelativeLayout) bindings[2];
        // tvTextBg keeps its tag because it was found by id, and only views with expressions carry
        // binding tags that need clearing.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Using 0x10 alone is enough, because the 0x13 mask rebinds the text for any full
            // invalidate.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setBaseView((SingleChatFragment) variable);
                break;
            case 16:
                setMessage((SingleInviteCallMessage) variable);
                break;
            case 21:
                setPosition((Integer) variable);
                break;
            case 29:
                setViewModel((SingleChatMessageAdapterViewModel) variable);
                break;
            default:
                // Ids 5, 16, 21 and 29 return true even though 21 and 29 do not cause a rebind.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBaseView(SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMessage(SingleInviteCallMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;

    }

    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock so that concurrent setters
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleChatFragment baseView = mBaseView;
        SingleInviteCallMessage message = mMessage;

        // Changing either the fragment or the message repeats the whole adapter call, because it
        // needs both values at once.
        if ((dirtyFlags & 0x13L) != 0) {
            // read ChatInviteCallMessageBindingAdapter.setInviteCallMessage(tvMessageContent, message, baseView)
            ChatInviteCallMessageBindingAdapter.setInviteCallMessage(this.tvMessageContent, message, baseView);
        }
        // batch finished
    }

    public static ItemSinglechatMessageInviteCallToBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects views inflated from another layout before any casts in the
        // constructor run.
        if (!"layout/item_singlechat_message_invite_call_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageInviteCallToBinding(bindingComponent, view);
    }
}
