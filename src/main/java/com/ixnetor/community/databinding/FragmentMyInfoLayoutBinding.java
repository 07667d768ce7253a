/*
 * Binds a layout whose inner LinearLayout includes a header layout and an item layout, and hands a
 * single RespMinePageBean.DataBean to both. setResult stores the bean and sets a dirty bit.
 * executeBindings forwards the bean to both included bindings when that bit or the full-invalidate
 * bit is set, then runs their pending bindings. The two included bindings are also observed as
 * local fields 0 and 1, and each one's changes set its own dirty bit. invalidateAll and
 * hasPendingBindings cover this binding and both includes.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentMyInfoLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots in total: root 0, inner LinearLayout 1, the two includes 2 and 3,
        // and the id-mapped views 4 and 5. The includes sit inside slot 1, and their bindings come
        // back in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_my_info_header", "layout_my_info_item_part"},
            new int[] {2, 3},
            new int[] {R.layout.layout_my_info_header,R.layout.layout_my_info_item_part});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yzTitleBar, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
    }
    /**
     * Bit meanings: 0x1 item layout changed, 0x2 header layout changed, 0x4 result set, 0x8 full
     * invalidate.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LayoutMyInfoHeaderBinding headerLayout;
    @NonNull
    public final LayoutMyInfoItemPartBinding itemLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final YZTitleBar yzTitleBar;
    // variables
    @Nullable
    private RespMinePageBean.DataBean mResult;

    public FragmentMyInfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, the item and header bindings, which onFieldChange handles as
        // ids 0 and 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.headerLayout = (LayoutMyInfoHeaderBinding) bindings[2];
        setContainedBinding(this.headerLayout);
        this.itemLayout = (LayoutMyInfoItemPartBinding) bindings[3];
        setContainedBinding(this.itemLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerview = (RecyclerView) bindings[5];
        this.yzTitleBar = (YZTitleBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-invalidate bit, which falls inside the 0xc mask, so the
                // next pass pushes mResult (even when it is null) to both includes.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so a full refresh reaches their views.
        headerLayout.invalidateAll();
        itemLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because executeBindings runs their bindings.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (itemLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
          switch(variableId) {
            // Id 24 is the one variable handled here; any other id returns false and is ignored.
            case 24 :
               setResult((RespMinePageBean.DataBean) variable);
                break;
            default :
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setResult(@Nullable RespMinePageBean.DataBean Result) {
        this.mResult = Result;
        // After construction the flags are 0x8, so setResult leaves 0xc. Either bit selects the
        // forwarding step in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 24, the same id that setVariable accepts.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item layout and 1 is the header; they set bits 0x1 and 0x2
                // respectively.
                return onChangeItemLayout((LayoutMyInfoItemPartBinding) object, fieldId);
            case 1 :
                return onChangeHeaderLayout((LayoutMyInfoHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLayout(LayoutMyInfoItemPartBinding ItemLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty; other ids return false.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeHeaderLayout(LayoutMyInfoHeaderBinding HeaderLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RespMinePageBean.DataBean result = mResult;
        // The mask 0xc covers bits 0x4 and 0x8. A change reported only by an include, for example
        // flags 0x2, gives 0x2 & 0xc = 0, so the bean is not pushed again.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerLayout.setResult(result);
            this.itemLayout.setResult(result);
        }
        // Runs whatever the flags are, so the includes apply their own pending changes in the same
        // pass.
        executeBindingsOn(headerLayout);
        executeBindingsOn(itemLayout);
    }
    @Nullable
    public static FragmentMyInfoLayoutBinding bind(@NonNull View view,
                @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly; otherwise a RuntimeException is thrown.
        if (!"layout/fragment_my_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyInfoLayoutBinding(bindingComponent, view);
    }
}
