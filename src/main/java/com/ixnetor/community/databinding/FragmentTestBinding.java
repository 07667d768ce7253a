/*
 * Binds a layout whose root LinearLayout holds one TextView, pushing the nullable string given to
 * setTestStr or setVariable into that view's text. Setters record changes as bits in mDirtyFlags
 * under the object's lock and then request a rebind. executeBindings later takes and clears those
 * bits, and updates the view only when the string bit or the full-invalidation bit is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentTestBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // variables
    private String mTestStr;

    @NonNull
    public final TextView test;
    // runtime

    private long mDirtyFlags = -1;
    public FragmentTestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root LinearLayout and 1 is the TextView. With no id table, both are
        // located by tag and have their tags cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.test = (TextView) bindings[1];
        this.test.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 26 is the same id setTestStr reports through notifyPropertyChanged. Any other id
            // leaves the binding unchanged and returns false.
            if (26 == variableId) {
                setTestStr((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTestStr(@Nullable String TestStr) {
        this.mTestStr = TestStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String testStr = mTestStr;
        // 0x3 covers bit 0x1 from setTestStr and bit 0x2 from invalidateAll. For example, flags
        // 0x1 & 0x3 = 1, so the text is set, possibly to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.test, testStr);
        }
    }
    @NonNull
    public static FragmentTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTestBinding(bindingComponent, view);
    }
}
