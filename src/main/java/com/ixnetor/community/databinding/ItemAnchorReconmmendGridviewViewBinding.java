/*
 * Binds one grid cell of a recommended-anchor list: a LinearLayout root with an avatar image and a
 * nickname text that are filled from a RecommendEntity, plus a header layout and a select button
 * exposed by id. Callers supply the anchor, position and presenter through setVariable or the
 * typed setters. Only the anchor setter marks the binding dirty and requests a rebind.
 * executeBindings then reads the anchor's face and nickname and pushes them into the two views.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.other.presenter.CareAnchorPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class ItemAnchorReconmmendGridviewViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout headerLayout;
    public final YzImageView selectBtn;
    private HomePageRoomDataBean.RecommendEntity mAnchor;
    private Integer mPosition;
    private CareAnchorPresenter mPresenter;
    /**
     * Bit 2 marks a new anchor and bit 8 a full invalidation; the initial -1 holds both, so the
     * first pass always binds.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final YzImageView mboundView1;
    private final YzTextView mboundView2;

    public ItemAnchorReconmmendGridviewViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange never receives anything to act on.
        super(bindingComponent, root, 0);
        // Slots 1 and 2 are the bound image and text, and 3 and 4 the id-only header and button.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headerLayout = (RelativeLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used to find the view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (YzImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (YzTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.selectBtn = (YzImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.select_btn, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Maps the layout's variable ids (4 anchor, 21 position, 22 presenter) to their setters;
        // any other id returns false so the caller knows it was not taken.
        switch (variableId) {
            case 4:
                setAnchor((HomePageRoomDataBean.RecommendEntity) variable);
                return true;
            case 21:
                setPosition((Integer) variable);
                return true;
            case 22:
                setPresenter((CareAnchorPresenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPresenter(CareAnchorPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    public void setAnchor(HomePageRoomDataBean.RecommendEntity Anchor) {
        this.mAnchor = Anchor;
        synchronized (this) {
            // ORs in bit 2 without touching other pending bits, then notifies observers of
            // property 4 and schedules a rebind.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.mPosition = Position;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String anchorGetFace = null;
        HomePageRoomDataBean.RecommendEntity anchor = this.mAnchor;
        String anchorGetFaceUiToolGetSrcPic = null;
        String anchorNickname = null;
        // Mask 10 is bits 8 and 2, so this runs after invalidateAll (8 & 10 = 8) or setAnchor (2 &
        // 10 = 2). A null anchor leaves the face and nickname null.
        if ((dirtyFlags & 10) != 0) {
            if (anchor != null) {
                anchorNickname = anchor.getNickname();
                anchorGetFace = anchor.getFace();
            }
            // Called even when the face is null, so the image always receives whatever getSrcPic
            // returns for that input.
            anchorGetFaceUiToolGetSrcPic = UiTool.getSrcPic(anchorGetFace);
        }
        if ((dirtyFlags & 10) != 0) {
            // Both views are updated together under the same mask, so the image and the nickname
            // always come from the same anchor snapshot.
            YzImageViewBindingAdapter.loadImage(this.mboundView1, anchorGetFaceUiToolGetSrcPic);
            TextViewBindingAdapter.setText(this.mboundView2, anchorNickname);
        }
    }

    public static ItemAnchorReconmmendGridviewViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException.
        if ("layout/item_anchor_reconmmend_gridview_view_0".equals(view.getTag())) {
            return new ItemAnchorReconmmendGridviewViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
