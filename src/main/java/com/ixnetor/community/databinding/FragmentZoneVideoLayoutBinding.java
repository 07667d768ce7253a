/*
 * Binds the video fragment layout: a RelativeLayout root holding a SurfaceView and two included
 * layouts, a recorder overlay and a preview view, each with its own nested binding. No variables
 * are bindable, so the binding keeps one dirty bit per child plus an invalidation bit. It passes
 * invalidation, pending checks and execution on to both children. Views are mapped once in the
 * constructor.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;

public class FragmentZoneVideoLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LayoutRecorderVideoAboveViewBinding recorderAboveView;
    public final LayoutRevideoPreviewViewBinding revideoPreviewView;
    public final SurfaceView videoSurfaceview;
    /**
     * Starts at -1, so the binding reads as pending until the first executeBindings; bit 1 marks a
     * preview change, bit 2 a recorder change and bit 4 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public FragmentZoneVideoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed fields: local field 0 is the preview binding and 1 the recorder binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Slots: 0 root, 1 recorder include, 2 preview include, 3 surface view.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recorderAboveView = (LayoutRecorderVideoAboveViewBinding) bindings[1];
        setContainedBinding(this.recorderAboveView);
        this.revideoPreviewView = (LayoutRevideoPreviewViewBinding) bindings[2];
        setContainedBinding(this.revideoPreviewView);
        this.videoSurfaceview = (SurfaceView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both layouts are included directly in the root (index 0), so the first name goes to slot
        // 1 and the second to slot 2.
        sIncludes.setIncludes(0,
                new String[]{"layout_recorder_video_above_view", "layout_revideo_preview_view"},
                new int[]{1, 2},
                new int[]{R.layout.layout_recorder_video_above_view, R.layout.layout_revideo_preview_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_surfaceview, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any child bits with bit 4, then invalidates both children so every nested
            // view is rebound.
            this.mDirtyFlags = 4;
        }
        this.recorderAboveView.invalidateAll();
        this.revideoPreviewView.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in order only after this binding's own flags are clear; the first
        // pending child ends the check.
        if (this.recorderAboveView.hasPendingBindings()) {
            return true;
        }
        if (this.revideoPreviewView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The mapping is by observed-field index, not by slot order, so the preview is 0
                // even though its slot is 2.
                return onChangeRevideoPreviewView((LayoutRevideoPreviewViewBinding) object, fieldId);
            case 1:
                return onChangeRecorderAboveView((LayoutRecorderVideoAboveViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRevideoPreviewView(LayoutRevideoPreviewViewBinding revideoPreviewView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 of the preview marks bit 1 and triggers a rebind.
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeRecorderAboveView(LayoutRecorderVideoAboveViewBinding recorderAboveView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Same rule for the recorder, which uses bit 2.
                    this.mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Clears this binding's flags under the lock, then runs the recorder and the preview
        // bindings in that order.
        executeBindingsOn(this.recorderAboveView);
        executeBindingsOn(this.revideoPreviewView);
    }

    public static FragmentZoneVideoLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag causes a RuntimeException instead of a binding.
        if ("layout/fragment_zone_video_layout_0".equals(view.getTag())) {
            return new FragmentZoneVideoLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
