/*
 * Binds one hot private-live item to a RespSingleLiveBean.ResultsBean. The data, presenter and
 * position setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings
 * then loads the derived face image into both the cover and the header, puts the nick name in a
 * text view and hands the bean to the sex/age view. The presenter computes the official icon's
 * visibility from the data, so that value is recomputed when either of them changes. A click on
 * the root layout reads presenter and position at that moment and calls itemClick. The diamond,
 * price, online icon and online text views are mapped but never written here.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemHotPrivateLiveLayoutForeignBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, keyed by resource id to slots 6–9 of the bindings array.
     * Their tags are left alone in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_diamond, 6);
        sViewsWithIds.put(R.id.live_price, 7);
        sViewsWithIds.put(R.id.icon_online, 8);
        sViewsWithIds.put(R.id.online_text, 9);
    }
    // views
    public final YzImageView coverFace;
    public final YzImageView header;
    public final YzImageView iconDiamond;
    public final YzImageView iconOfficial;
    public final YzImageView iconOnline;
    public final LinearLayout itemLayout;
    public final YzTextView livePrice;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView2;
    public final com.ixnetor.community.ui.widget.YzTextView onlineText;
    public final com.ixnetor.community.ui.widget.SexAgeView sexAgeView;
    // variables
    private Integer mPosition;
    private RespSingleLiveBean.ResultsBean mData;
    private com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter mPresenter;
    /**
     * Pending-change bits as listed in the flag mapping at the end of the class. The constructor's
     * invalidateAll replaces the all-ones start with just 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback136;

    public ItemHotPrivateLiveLayoutForeignBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots. Slots 0–5 hold views with expressions, found by their binding tags, and only
        // their tags are cleared afterwards. Slots 6–9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.coverFace = (YzImageView) bindings[4];
        this.coverFace.setTag(null);
        this.header = (YzImageView) bindings[1];
        this.header.setTag(null);
        this.iconDiamond = (YzImageView) bindings[6];
        this.iconOfficial = (YzImageView) bindings[5];
        this.iconOfficial.setTag(null);
        this.iconOnline = (YzImageView) bindings[8];
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.livePrice = (YzTextView) bindings[7];
        this.mboundView2 = (YzTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.onlineText = (YzTextView) bindings[9];
        this.sexAgeView = (SexAgeView) bindings[3];
        this.sexAgeView.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback136 = new OnClickListener(this, 1);
        // Schedules the first pass with only 0x8 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x8. That bit lies inside all three masks in
                // executeBindings (0xb, 0xa, 0x8), so one pass rewrites every bound view and sets
                // the listener.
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
        switch(variableId) {
            case 21 :
                setPosition((Integer) variable);
                break;
            case 10 :
                setData((RespSingleLiveBean.ResultsBean) variable);
                break;
            case 22 :
                setPresenter((com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Position sets bit 0x4, which no mask in executeBindings contains, so a new position has no
     * visible effect and is only read by the next click.
     */
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Setting data marks bit 0x2. That bit is in both 0xa and 0xb, so it refreshes the image, text
     * and sex/age views and also recomputes the official icon's visibility.
     */
    public void setData(RespSingleLiveBean.ResultsBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Setting the presenter marks bit 0x1, which only 0xb contains, so only the official icon's
     * visibility is recomputed.
     */
    public void setPresenter(SingleLiveContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so a setter called during binding
        // schedules a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 whenever the presenter is null, and that 0 is then handed to setVisibility.
        int presenterGetVerifyVisibleData = 0;
        com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter presenter = mPresenter;
        java.lang.Integer position = mPosition;
        com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean data = mData;
        java.lang.String dataFaceimgRoomGetSrcPicDataFaceimgString = null;
        java.lang.String dataFaceimg = null;
        java.lang.String dataNickName = null;

        // 0xb is presenter (0x1), data (0x2) and the initial bind (0x8). For example, flags 0x2
        // from setData match this mask and 0xa, so everything but the listener is recomputed;
        // flags 0x1 from setPresenter match only here.
        if ((dirtyFlags & 0xbL) != 0) {
            if (presenter != null) {
                // read presenter.getVerifyVisible(data)
                presenterGetVerifyVisibleData = presenter.getVerifyVisible(data);
            }
        }
        // With null data, the face image and nick name stay null, getSrcPic receives null and
        // setSexAge receives null.
        if ((dirtyFlags & 0xaL) != 0) {

            if (data != null) {
                // read data.faceimg
                dataFaceimg = data.getFaceimg();
                // read data.nickName
                dataNickName = data.getNickName();
            }


            // read UiTool.getSrcPic(data.faceimg)
            dataFaceimgRoomGetSrcPicDataFaceimgString = com.ixnetor.community.util.UiTool.getSrcPic(dataFaceimg);
        }

        // The one derived image string feeds both the cover and the header, so both always show
        // the same picture.
        if ((dirtyFlags & 0xaL) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.coverFace, dataFaceimgRoomGetSrcPicDataFaceimgString);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.header, dataFaceimgRoomGetSrcPicDataFaceimgString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNickName);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, data);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.iconOfficial, presenterGetVerifyVisibleData);
        }
        // Only the initial bind sets the click listener; no variable affects it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemLayout.setOnClickListener(mCallback136);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter presenter = mPresenter;
        // position
        java.lang.Integer position = mPosition;
        // presenter.itemClick(position)
        boolean presenterJavaLangObjectNull = false;
        // presenter
        boolean presenterJavaLangObjectNull1 = presenter != null;
        // Presenter and position are read at click time, so the last-set values are used even if
        // no rebind has run yet. Without a presenter the click does nothing; a null position is
        // passed to itemClick unchanged.
        presenterJavaLangObjectNull = presenterJavaLangObjectNull1;
        if (presenterJavaLangObjectNull) {
            presenter.itemClick(position);
        }
    }
    /**
     * The view must carry this layout's root tag; anything else throws RuntimeException before
     * construction.
     */
    public static ItemHotPrivateLiveLayoutForeignBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_hot_private_live_layout_foreign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotPrivateLiveLayoutForeignBinding(bindingComponent, view);
    }
    // flag mapping
        // flag 0 (0x1L): presenter
        // flag 1 (0x2L): data
        // flag 2 (0x4L): position
        // flag 3 (0x8L): initial bind
}
