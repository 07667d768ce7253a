/*
 * Binds one list item layout to a RespSingleLiveBean.ResultsBean, a SingleLiveContract.Presenter
 * and a position. The constructor looks up the views once through mapBindings, keeps them in
 * fields and calls invalidateAll so the first pass writes everything. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and pushes only the affected values into the views. Clicks on
 * contentLayout go through mCallback to _internalCallbackOnClick, which hands the current position
 * to the presenter.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

/**
 * Implements the click Listener so that mCallback, created with source id 1, routes view clicks
 * back into _internalCallbackOnClick on this object.
 */
public class ItemCareSingleLiveLineOffLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the two views that have no binding expression fixed slots, 8 and 9, so mapBindings can
     * still place firstDivider and offLineText by id; unlike slots 1 to 7, the constructor does
     * not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_divider, 8);
        sViewsWithIds.put(R.id.off_line_text, 9);
    }

    /**
     * Pending-change bits: 0x1 presenter, 0x2 data, 0x4 position, 0x8 full invalidation. After
     * construction every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public final YzTextView fensiCountTv;
    public final LinearLayout firstDivider;
    public final CircleTextView levelTv;
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final YzTextView nickNameTv;
    private final YzImageView verifyIcon;
    public final YzTextView offLineText;
    public final YzImageView roomFace;
    public final SexAgeView sexAgeView;

    private RespSingleLiveBean.ResultsBean mData;
    private Integer mPosition;
    private SingleLiveContract.Presenter mPresenter;

    private final View.OnClickListener mCallback;

    public ItemCareSingleLiveLineOffLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, the bound views at 1 to 7 and the id-only views at 8 and 9;
        // the casts below fail if the layout's view types differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.fensiCountTv = (YzTextView) bindings[7];
        this.fensiCountTv.setTag(null);
        this.firstDivider = (LinearLayout) bindings[8];
        this.levelTv = (CircleTextView) bindings[4];
        this.levelTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nickNameTv = (YzTextView) bindings[3];
        this.nickNameTv.setTag(null);
        this.verifyIcon = (YzImageView) bindings[6];
        this.verifyIcon.setTag(null);
        this.offLineText = (YzTextView) bindings[9];
        this.roomFace = (YzImageView) bindings[2];
        this.roomFace.setTag(null);
        this.sexAgeView = (SexAgeView) bindings[5];
        this.sexAgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside every mask tested in executeBindings (0xb, 0xa and 0x8), so a
            // full invalidation runs every binding step and also attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps a variable id to its typed setter and returns false for ids this layout does not
        // use; a known id with an object of the wrong type throws ClassCastException at the cast.
        switch (variableId) {
        case 22 :
            setPresenter((SingleLiveContract.Presenter) variable);
            break;
        case 10 :
            setData((RespSingleLiveBean.ResultsBean) variable);
            break;
        case 21 :
            setPosition((Integer) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Every setter uses the same order: store the field, set its dirty bit under the lock, notify
     * listeners of the property id, then request a rebind so that the next pass sees the bit.
     */
    public void setPresenter(SingleLiveContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setData(RespSingleLiveBean.ResultsBean data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so changing only the position redraws nothing;
            // the value is read when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable fields, so no field change can arrive and
        // none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter running during the pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataLevStr = null;
        SingleLiveContract.Presenter presenter = mPresenter;
        int presenterGetVerifyVisibleMDataInt = 0;
        RespSingleLiveBean.ResultsBean data = mData;
        String dataLikeSumStr = null;
        Integer position = mPosition;
        String dataFaceimg = null;
        String dataUtilGetSrcPicDataFaceimg = null;
        String dataNickName = null;

        // Mask 0xb is presenter, data or invalidation, because the verify visibility depends on
        // both objects; with a null presenter the value stays 0, the constant of View.VISIBLE.
        if ((dirtyFlags & 0xbL) != 0) {



                if (presenter != null) {
                    // read presenter.getVerifyVisible(data)
                    presenterGetVerifyVisibleMDataInt = presenter.getVerifyVisible(data);
                }
        }
        // Mask 0xa is data or invalidation. With null data every string stays null, getSrcPic is
        // still called with null, and the views below receive null values.
        if ((dirtyFlags & 0xaL) != 0) {



                if (data != null) {
                    // read data.levStr
                    dataLevStr = data.getLevStr();
                    // read data.nickName
                    dataNickName = data.getNickName();
                    // read data.faceimg
                    dataFaceimg = data.getFaceimg();
                    // read data.likeSumStr
                    dataLikeSumStr = data.getLikeSumStr();
                }


                // read UiTool.getSrcPic(data.faceimg)
                dataUtilGetSrcPicDataFaceimg = UiTool.getSrcPic(dataFaceimg);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fensiCountTv, dataLikeSumStr);
            com.ixnetor.community.ui.bindingadapter.CircleTextViewBindingAdapter.setLinkText(this.levelTv, dataLevStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameTv, dataNickName);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.roomFace, dataUtilGetSrcPicDataFaceimg);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, data);
        }
        // mCallback never changes, so only a full invalidation sets the listener; later passes
        // leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.contentLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.verifyIcon, presenterGetVerifyVisibleMDataInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        SingleLiveContract.Presenter presenter = mPresenter;
        // position
        Integer position = mPosition;



        // The handler reads the fields at click time, not the values of the last pass, so a
        // position set after binding still reaches itemClick. Without a presenter the click is
        // ignored, and position is passed as null if it was never set.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.itemClick(position);
        }
    }
    public static ItemCareSingleLiveLineOffLayoutBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws before a
        // binding is built.
        if (!"layout/item_care_single_live_line_off_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCareSingleLiveLineOffLayoutBinding(bindingComponent, view);
    }
}
