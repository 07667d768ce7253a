/*
 * Holds the root LinearLayout of the layout_chat_kefu_bottom layout and takes one variable, a
 * KeFuFragment, under id 29. The constructor maps the root, records this binding on it and marks
 * everything dirty. The binding library then calls executeBindings, which here only resets the
 * dirty flags.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;

public class LayoutChatKefuBottomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private KeFuFragment mViewModel;

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2. Any nonzero
     * value counts as a pending rebind.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatKefuBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot. Slot 0 is the root, and no child is looked up because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that bind matched; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The same lock guards the flags in hasPendingBindings and executeBindings, so a reset
            // and a read cannot interleave.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a KeFuFragment throws ClassCastException in the cast. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (29 == variableId) {
            setViewModel((KeFuFragment) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable KeFuFragment ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutChatKefuBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, and the message names the tag that was
        // found.
        if (!"layout/layout_chat_kefu_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuBottomBinding(bindingComponent, view);
    }
}
