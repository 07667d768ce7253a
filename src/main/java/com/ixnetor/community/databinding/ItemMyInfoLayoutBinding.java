/*
 * Binds one my-info list row: an item name string is shown in a text view, and a click on the root
 * RelativeLayout calls itemClick on the MyInfoItemAdapter with the row position. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and pushes only the affected values to the views. The click
 * callback reads the listener and position at click time, so changes to them need no rebind to
 * take effect. Instances come from bind, which checks the root view's tag first.
 */
package com.ixnetor.community.databinding;

import com.ixnetor.community.R;

public class ItemMyInfoLayoutBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * sViewsWithIds maps view ids to slots in the bindings array for views that have an id but no
     * binding expression.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // item_icon goes to slot 2, which is why the constructor reads itemIcon from bindings[2].
        sViewsWithIds.put(R.id.item_icon, 2);
    }
    // views
    public final com.ixnetor.common.ui.widget.YzImageView itemIcon;
    public final com.ixnetor.community.ui.widget.YzTextView itemName;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter mClickListener;
    private java.lang.String mItemName;
    private java.lang.Integer mPosition;
    /**
     * Bits: 0x1 click listener, 0x2 item name, 0x4 position, 0x8 full invalidation. Starting at -1
     * sets every bit, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback18;

    public ItemMyInfoLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Builds an array of 3 views: slot 0 is the root RelativeLayout, slot 1 is the name text
        // view, and slot 2 is the icon taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.itemName = (com.ixnetor.community.ui.widget.YzTextView) bindings[1];
        // Only views located by binding tag have their tag cleared. itemIcon, located by id, keeps
        // its tag.
        this.itemName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x8 alone is enough for a full pass, because 0xa and
                // 0x8 both contain 0x8, so both branches of executeBindings run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check takes the lock because setters and executeBindings change mDirtyFlags
            // under the same monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 9, 13 and 21 select clickListener, itemName and position. Any other id returns
        // false, so the caller learns this layout has no such variable.
        switch(variableId) {
            case 9 :
                setClickListener((com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter) variable);
                return true;
            case 13 :
                setItemName((java.lang.String) variable);
                return true;
            case 21 :
                setPosition((java.lang.Integer) variable);
                return true;
        }
        return false;
    }

    public void setClickListener(com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new listener changes no view and
            // only affects later clicks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setItemName(java.lang.String ItemName) {
        this.mItemName = ItemName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position is likewise only read when a click arrives, not during binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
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
            // Copying and zeroing the flags in one synchronized block means a setter that runs
            // during the bind sets a fresh bit and triggers another pass, rather than having its
            // change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter clickListener = mClickListener;
        java.lang.String itemName = mItemName;
        java.lang.Integer position = mPosition;
        // 0xa = 0x2 | 0x8: the text is set when the name changed or after a full invalidation. A
        // null name is passed to setText unchanged.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, itemName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on full invalidation because the callback object is
            // final and never changes.
            this.mboundView0.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter clickListener = mClickListener;
        java.lang.Integer position = mPosition;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // With no listener set, the click is ignored. A null position is passed to itemClick as
        // is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.itemClick(position);
        }
    }
    /**
     * @param bindingComponent The DataBindingComponent can be used to provide
     *   BindingAdapters, BindingConversions, or extra BindingComponents. If no special
     *   dependencies exist, you can pass any non-null value, such as `view.getContext()`.
     * @param view The root view of the layout to be inflated and bound.
     * @return a class of ViewDataBinding
     */
    public static ItemMyInfoLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker is rejected with a RuntimeException that
        // shows the actual tag.
        if (!"layout/item_my_info_layout_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ItemMyInfoLayoutBinding(bindingComponent, view);
    }
}
