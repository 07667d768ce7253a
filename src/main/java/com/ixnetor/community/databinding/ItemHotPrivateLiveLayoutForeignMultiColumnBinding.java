/*
 * Binds one multi-column hot private-live item to a RespSingleLiveBean.ResultsBean. Setting data,
 * presenter or position stores the value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then writes the bean's derived face image to the cover, its nick name to a text
 * view and the bean itself to the sex/age view. The presenter's getVerifyVisible result for the
 * data sets the official icon's visibility. A click on the root layout reads presenter and
 * position and calls itemClick. The diamond, price, online icon and online text views are looked
 * up by id but not written by this class.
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

public class ItemHotPrivateLiveLayoutForeignMultiColumnBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Expression-free views, keyed by resource id to slots 5–8 of the bindings array; their tags
     * are not cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_diamond, 5);
        sViewsWithIds.put(R.id.live_price, 6);
        sViewsWithIds.put(R.id.icon_online, 7);
        sViewsWithIds.put(R.id.online_text, 8);
    }
    // views
    public final YzImageView coverFace;
    public final YzImageView iconDiamond;
    public final YzImageView iconOfficial;
    public final YzImageView iconOnline;
    public final LinearLayout itemLayout;
    public final YzTextView livePrice;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView3;
    public final com.ixnetor.community.ui.widget.YzTextView onlineText;
    public final com.ixnetor.community.ui.widget.SexAgeView sexAgeView;
    // variables
    private Integer mPosition;
    private RespSingleLiveBean.ResultsBean mData;
    private com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter mPresenter;
    /**
     * Pending-change bits, laid out as in the flag mapping at the end. The constructor's
     * invalidateAll replaces the all-ones start with only 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemHotPrivateLiveLayoutForeignMultiColumnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots. 0–4 hold bound views (root, cover, sex/age, name text, official icon), found
        // by binding tag. 5–8 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.coverFace = (YzImageView) bindings[1];
        this.coverFace.setTag(null);
        this.iconDiamond = (YzImageView) bindings[5];
        this.iconOfficial = (YzImageView) bindings[4];
        this.iconOfficial.setTag(null);
        this.iconOnline = (YzImageView) bindings[7];
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.livePrice = (YzTextView) bindings[6];
        this.mboundView3 = (YzTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.onlineText = (YzTextView) bindings[8];
        this.sexAgeView = (SexAgeView) bindings[2];
        this.sexAgeView.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The first pass runs with only the initial-bind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8. Every mask in executeBindings contains 0x8,
                // so this alone rewrites all bound views and attaches the listener.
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
     * Bit 0x4 belongs to no mask in executeBindings, so a new position only changes what the next
     * click passes to itemClick.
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
     * Bit 0x2 lies in both 0xa and 0xb, so new data refreshes the cover, name and sex/age views
     * and the official icon's visibility.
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
     * Bit 0x1 lies only in 0xb, so a new presenter recomputes just the icon's visibility.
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
        // Copies and zeroes the flags in one locked step; a setter running mid-pass then queues
        // another pass instead of losing its bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Left at 0 when the presenter is null, and that 0 is what setVisibility then receives.
        int presenterGetVerifyVisibleData = 0;
        com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter presenter = mPresenter;
        java.lang.Integer position = mPosition;
        com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean data = mData;
        java.lang.String dataFaceimgRoomGetSrcPicDataFaceimgString = null;
        java.lang.String dataFaceimg = null;
        java.lang.String dataNickName = null;

        // 0xb is presenter, data and the initial bind. For example, setPresenter gives flags 0x1:
        // this branch runs, the 0xa branches do not, and only the visibility is applied.
        if ((dirtyFlags & 0xbL) != 0) {
            if (presenter != null) {
                // read presenter.getVerifyVisible(data)
                presenterGetVerifyVisibleData = presenter.getVerifyVisible(data);
            }
        }
        // 0xa is data (0x2) plus the initial bind (0x8). With null data, getSrcPic gets null, and
        // the text view and sex/age view receive null.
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

        if ((dirtyFlags & 0xaL) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.coverFace, dataFaceimgRoomGetSrcPicDataFaceimgString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataNickName);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, data);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.iconOfficial, presenterGetVerifyVisibleData);
        }
        // Reached only on the initial bind, so the listener is attached once and never replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemLayout.setOnClickListener(mCallback1);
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
        // The values are read at click time rather than at bind time. A missing presenter means
        // the click does nothing; a null position is passed through as is.
        presenterJavaLangObjectNull = presenterJavaLangObjectNull1;
        if (presenterJavaLangObjectNull) {
            presenter.itemClick(position);
        }
    }
    /**
     * Rejects any view whose tag is not this layout's root tag by throwing RuntimeException.
     */
    public static ItemHotPrivateLiveLayoutForeignMultiColumnBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_hot_private_live_layout_foreign_multi_column_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotPrivateLiveLayoutForeignMultiColumnBinding(bindingComponent, view);
    }
    // flag mapping
        // flag 0 (0x1L): presenter
        // flag 1 (0x2L): data
        // flag 2 (0x4L): position
        // flag 3 (0x8L): initial bind
}
