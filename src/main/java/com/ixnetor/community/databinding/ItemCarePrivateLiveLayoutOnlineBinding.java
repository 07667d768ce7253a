/*
 * Binds one private-live online row from a ResultsBean: its face image fills both the cover and
 * header images, and its nickname and sex/age fill the text views. The presenter decides the
 * official-icon visibility from the same bean. Setters mark bits in mDirtyFlags and request a
 * rebind, and executeBindings recomputes only the groups whose masks match those bits. A click on
 * the row asks the presenter to handle the stored position.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.ixnetor.community.R;

public class ItemCarePrivateLiveLayoutOnlineBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Four views have ids but no bindings. They land in slots 6 to 9 of the ten-slot array,
        // while bound views occupy slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_diamond, 6);
        sViewsWithIds.put(R.id.live_price, 7);
        sViewsWithIds.put(R.id.icon_online, 8);
        sViewsWithIds.put(R.id.online_text, 9);
    }

    // views
    public final com.ixnetor.common.ui.widget.YzImageView coverFace;
    public final com.ixnetor.common.ui.widget.YzImageView header;
    public final com.ixnetor.common.ui.widget.YzImageView iconDiamond;
    public final com.ixnetor.common.ui.widget.YzImageView iconOfficial;
    public final com.ixnetor.common.ui.widget.YzImageView iconOnline;
    public final android.widget.LinearLayout itemLayout;
    public final com.ixnetor.community.ui.widget.YzTextView livePrice;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView2;
    public final com.ixnetor.community.ui.widget.YzTextView onlineText;
    public final com.ixnetor.community.ui.widget.SexAgeView sexAgeView;
    /**
     * Bits: 0x1 presenter, 0x2 data, 0x4 position, 0x8 full invalidation. In executeBindings, mask
     * 0xb means presenter, data or invalidation, and mask 0xa means data or invalidation.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener callback;
    private com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean mData;
    private Integer mPosition;
    private com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter mPresenter;

    public ItemCarePrivateLiveLayoutOnlineBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange has nothing to report and always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.coverFace = (com.ixnetor.common.ui.widget.YzImageView) bindings[4];
        this.coverFace.setTag(null);
        this.header = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.header.setTag(null);
        this.iconDiamond = (com.ixnetor.common.ui.widget.YzImageView) bindings[6];
        this.iconOfficial = (com.ixnetor.common.ui.widget.YzImageView) bindings[5];
        this.iconOfficial.setTag(null);
        this.iconOnline = (com.ixnetor.common.ui.widget.YzImageView) bindings[8];
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.livePrice = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.mboundView2 = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.onlineText = (com.ixnetor.community.ui.widget.YzTextView) bindings[9];
        this.sexAgeView = (com.ixnetor.community.ui.widget.SexAgeView) bindings[3];
        this.sexAgeView.setTag(null);
        setRootTag(root);
        callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8, which lies in every mask, so the next pass
                // rebinds everything and attaches the click listener.
                mDirtyFlags = 0x8L;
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
        switch (variableId) {
            case 10 :
                setData((com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean) variable);
                break;
            case 22 :
                setPresenter((com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter) variable);
                break;
            case 21 :
                setPosition((java.lang.Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter bit 0x1 matches 0xb only, so a new presenter recomputes the icon
            // visibility but does not reload images or text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setData(com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The data bit 0x2 matches both masks. New data reloads the images, name and sex/age,
            // and also asks the presenter again for the official-icon visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // The position bit 0x4 matches no mask, so a new position alone changes no view; the
            // click handler reads it from the field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter presenter = mPresenter;
        java.lang.String dataFaceimg = null;
        java.lang.String uiToolGetSrcPicDataFaceimg = null;
        com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean data = mData;
        java.lang.Integer position = mPosition;
        java.lang.String dataNickName = null;
        int presenterGetVerifyVisibleData = 0;

        // getVerifyVisible is called even when data is null. A null presenter leaves the value at
        // 0 (View.VISIBLE), so the icon shows until a presenter says otherwise.
        if ((dirtyFlags & 0xbL) != 0) {
            if (presenter != null) {
                presenterGetVerifyVisibleData = presenter.getVerifyVisible(data);
            }
            // This nested test stops a presenter-only change from resolving the image URL again.
            if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    dataFaceimg = data.getFaceimg();
                    dataNickName = data.getNickName();
                }
                // A null bean passes a null face string to getSrcPic. Both image views then load
                // that single result.
                uiToolGetSrcPicDataFaceimg = com.ixnetor.community.util.UiTool.getSrcPic(dataFaceimg);
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.coverFace, uiToolGetSrcPicDataFaceimg);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.header, uiToolGetSrcPicDataFaceimg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNickName);
            // SexAgeView receives the whole bean, which may be null.
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, data);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.iconOfficial, presenterGetVerifyVisibleData);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on full invalidation; it reads presenter and position
            // itself when clicked.
            this.itemLayout.setOnClickListener(callback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter presenter = mPresenter;
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A null presenter makes the click do nothing, and a null position is passed on as is.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // presenter.itemClick(position)
            presenter.itemClick(position);
        }
    }
    public static ItemCarePrivateLiveLayoutOnlineBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, null included, makes bind throw instead of
        // building a binding.
        if (!"layout/item_care_private_live_layout_online_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCarePrivateLiveLayoutOnlineBinding(bindingComponent, view);
    }
}
