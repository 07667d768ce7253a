/*
 * Binds one video grid item from a cover URL and a video entity, each stored with its own dirty
 * bit. executeBindings loads the cover image from the URL and shows the check icon only when the
 * entity's status is 0. The layout has no listeners and observes no fields, so its views change
 * only after a setter or invalidateAll.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

public class ItemZoneVideosLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every used view is found by its binding tag; none is found by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.ixnetor.common.ui.widget.YzImageView iconCheck;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.common.ui.widget.YzImageView videoFace;
    // variables
    private java.lang.String mVideoFaceUrl;
    /**
     * Kept apart from mVideoFaceUrl: the cover image comes only from the URL variable, and this
     * entity only drives the check icon.
     */
    private com.ixnetor.community.entity.net.zone.RespVideoAudioEntity.VideosBean mData;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemZoneVideosLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconCheck = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.iconCheck.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoFace = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.videoFace.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-dirty bit and appears in both masks below (0x6 and 0x5); 0x1 is
                // the URL and 0x2 the entity.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids map as 28 URL and 10 entity; any other id returns false.
        switch (variableId) {
            case 28 :
                setVideoFaceUrl((java.lang.String) variable);
                break;
            case 10 :
                setData((com.ixnetor.community.entity.net.zone.RespVideoAudioEntity.VideosBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setVideoFaceUrl(java.lang.String VideoFaceUrl) {
        this.mVideoFaceUrl = VideoFaceUrl;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, so the cover reloads and the icon is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setData(com.ixnetor.community.entity.net.zone.RespVideoAudioEntity.VideosBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so the icon visibility is recomputed and the cover is
            // left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
            // Takes a snapshot and clears it under the lock, so a setter called during binding
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataGetStatus = 0;
        java.lang.String videoFaceUrl = mVideoFaceUrl;
        com.ixnetor.community.entity.net.zone.RespVideoAudioEntity.VideosBean data = mData;
        boolean dataGetStatusEqual0collDataGetStatusEqual002Case = false;
        int dataGetStatusEqual0iconCheckVISIBLEiconCheckGONE2 = 0;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null entity leaves the status at 0, so the check icon is shown.
                if (data != null) {
                    // read data.getStatus()
                    dataGetStatus = data.getStatus();
                }


                // read data.getStatus() == 0
                dataGetStatusEqual0collDataGetStatusEqual002Case = (dataGetStatus == 0);
                if ((dirtyFlags & 0x6L) != 0) {
                    if(dataGetStatusEqual0collDataGetStatusEqual002Case) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read data.getStatus() == 0 ? iconCheck.VISIBLE : iconCheck.GONE
                dataGetStatusEqual0iconCheckVISIBLEiconCheckGONE2 = ((dataGetStatusEqual0collDataGetStatusEqual002Case) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setVisibility(this.iconCheck, dataGetStatusEqual0iconCheckVISIBLEiconCheckGONE2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null URL is passed to loadImage unchanged.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.videoFace, videoFaceUrl);
        }
    }
    public static ItemZoneVideosLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other throws a RuntimeException
        // naming the tag it found.
        if (!"layout/item_zone_videos_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZoneVideosLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): videoFaceUrl
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): data.getStatus() == 0 ? iconCheck.VISIBLE : iconCheck.GONE
        flag 4 (0x10L): data.getStatus() == 0 ? iconCheck.VISIBLE : iconCheck.GONE
    flag mapping end*/
}
