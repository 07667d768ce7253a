/*
 * Exposes the report fragment layout as typed fields: a title bar, a reason text field and a
 * picture grid inside a root LinearLayout. bind checks the marker tag before the constructor maps
 * four slots in one walk. No variables or observables exist. The dirty flag is the only state, set
 * by invalidateAll and cleared by executeBindings.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentReportLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3; the root always occupies slot 0.
        sViewsWithIds.put(R.id.report_title_bar, 1);
        sViewsWithIds.put(R.id.room_report_reason_et, 2);
        sViewsWithIds.put(R.id.pic_show_gridview, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final GridView picShowGridview;
    @NonNull
    public final YZTitleBar reportTitleBar;
    @NonNull
    public final EditText roomReportReasonEt;

    /**
     * Starts all ones, so the binding counts as pending before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentReportLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and three ids. pic_show_gridview is read from bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that identified the root during mapping.
        this.mboundView0.setTag(null);
        this.picShowGridview = (GridView) bindings[3];
        this.reportTitleBar = (YZTitleBar) bindings[1];
        this.roomReportReasonEt = (EditText) bindings[2];
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a later rebind instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag bit is set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so none can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered; super received 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because nothing in the layout is bound to data.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentReportLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails fast with the offending tag in the message when the root was not inflated from
        // this layout.
        if (!"layout/fragment_report_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReportLayoutBinding(bindingComponent, view);
    }
}
