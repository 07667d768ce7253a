/*
 * Binds one list-item layout to a result bean and a presenter through ViewDataBinding. Each setter
 * stores its variable, sets a bit and requests a rebind. executeBindings reads the bits under the
 * lock and derives the nickname, city, face url and a live-state visibility from the data. It also
 * asks the presenter for the visibility of the city icon, the city text and the shadow layout,
 * then applies only the groups whose bits changed. Two extra bits, 0x10 and 0x20, are set during
 * the pass to choose between GONE and VISIBLE for the live icon. A tap on the root layout passes
 * the current position to the presenter's itemClick.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class ItemSamecityVoiceLiveLayoutBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids map to slots 8 to 11 and are found by resource id. Slots 0 to 7 come from
     * binding tags, which is why only those views get setTag(null) in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_icon_layout, 8);
        sViewsWithIds.put(R.id.diamond_price, 9);
        sViewsWithIds.put(R.id.icon_online, 10);
        sViewsWithIds.put(R.id.online_text, 11);
    }
    // views
    public final com.ixnetor.common.ui.widget.YzImageView cityIcon;
    public final android.widget.LinearLayout cityIconLayout;
    public final com.ixnetor.community.ui.widget.YzTextView cityTv;
    public final com.ixnetor.community.ui.widget.YzTextView diamondPrice;
    public final com.ixnetor.common.ui.widget.YzImageView iconOnline;
    public final com.ixnetor.common.ui.widget.YzImageView liveIcon;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    public final com.ixnetor.community.ui.widget.YzTextView nicknameTv;
    public final com.ixnetor.community.ui.widget.YzTextView onlineText;
    public final com.ixnetor.common.ui.widget.YzImageView roomFace;
    public final com.ixnetor.community.ui.widget.SexAgeView sexAgeView;
    // variables
    private com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter mPresenter;
    private com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean mData;
    private java.lang.Integer mPosition;
    /**
     * Starts at -1, meaning everything is pending, until invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback17;

    public ItemSamecityVoiceLiveLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 to 7 are the tagged views and 8 to 11 come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cityIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[4];
        this.cityIcon.setTag(null);
        this.cityIconLayout = (android.widget.LinearLayout) bindings[8];
        this.cityTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.cityTv.setTag(null);
        this.diamondPrice = (com.ixnetor.community.ui.widget.YzTextView) bindings[9];
        this.iconOnline = (com.ixnetor.common.ui.widget.YzImageView) bindings[10];
        this.liveIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.liveIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nicknameTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.nicknameTv.setTag(null);
        this.onlineText = (com.ixnetor.community.ui.widget.YzTextView) bindings[11];
        this.roomFace = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.roomFace.setTag(null);
        this.sexAgeView = (com.ixnetor.community.ui.widget.SexAgeView) bindings[7];
        this.sexAgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after every field and the listener exist. Bit 0x8 lies in all three masks (0xb, 0xa
        // and 0x8), so the first pass fills every bound view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to typed setters. An unknown id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case 22 :
                setPresenter((com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter) variable);
                break;
            case 10 :
                setData((com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean) variable);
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
            // Bit 0x1 lies only in mask 0xb. A new presenter recomputes the three presenter-driven
            // visibilities but leaves the text, the face image and the live icon alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setData(com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 lies in both 0xb and 0xa. New data therefore refreshes every data-driven
            // view and also re-asks the presenter, whose answers take the data as an argument.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 lies in no mask; the position is read only in the click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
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
            // Copy and clear under the lock, so a setter that runs during the pass sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter presenter = mPresenter;
        java.lang.String dataCityName = null;
        java.lang.String dataNickName = null;
        // Both presenter visibilities default to 0, which equals View.VISIBLE. With a null
        // presenter, the city icon, the city text and the shadow layout are therefore made
        // visible.
        int presenterCityIconVisibleData = 0;
        int presenterCityShadowLayoutVisibleData = 0;
        java.lang.String dataFaceimg = null;
        int dataLiveState = 0;
        java.lang.String presenterCityIconVisibleDataResult = null;
        com.ixnetor.community.entity.net.RespSingleLiveBean.ResultsBean data = mData;
        java.lang.Integer position = mPosition;
        int dataLiveStateViewVisibility = 0;
        boolean dataLiveStateInt1 = false;

        // 0xb combines presenter bit 0x1, data bit 0x2 and invalidate bit 0x8.
        if ((dirtyFlags & 0xbL) != 0) {

            // 0xa combines data and invalidate. A presenter-only change skips this block, so the
            // data-derived locals keep their defaults of null, 0 and false.
            if ((dirtyFlags & 0xaL) != 0) {

                    // Null data leaves the strings null and the live state 0, which later yields
                    // GONE for the live icon.
                    if (data != null) {
                        // read data.getCityName()
                        dataCityName = data.getCityName();
                        // read data.getNickName()
                        dataNickName = data.getNickName();
                        // read data.getFaceimg()
                        dataFaceimg = data.getFaceimg();
                        // read data.getLiveState()
                        dataLiveState = data.getLiveState();
                    }


                    // read com.ixnetor.community.util.UiTool.getSrcPic(data.getFaceimg())
                    presenterCityIconVisibleDataResult = com.ixnetor.community.util.UiTool.getSrcPic(dataFaceimg);


                    // read data.getLiveState() == 1
                    dataLiveStateInt1 = (dataLiveState) == (1);
                // Sets one of the two derived bits in the local copy, which affects only this
                // pass. Example: getLiveState() returns 1, bit 0x20 is set and the icon becomes
                // VISIBLE; a return of 2 sets 0x10 and gives GONE.
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataLiveStateInt1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

            // Runs on presenter, data or invalidate changes, passing data even when it is null.
            // What to show for null is left to the presenter.
            if (presenter != null) {
                // read presenter.getCityShadowLayoutVisible(data)
                presenterCityShadowLayoutVisibleData = presenter.getCityShadowLayoutVisible(data);
                // read presenter.getCityIconVisible(data)
                presenterCityIconVisibleData = presenter.getCityIconVisible(data);
            }
        }
        // Each branch rechecks the same boolean that chose its bit, so exactly one of VISIBLE or
        // GONE is assigned whenever data was read.
        if((dirtyFlags & 0x20L) != 0) {

                if (dataLiveStateInt1) {
                    // read View.VISIBLE
                    dataLiveStateViewVisibility = android.view.View.VISIBLE;
                }
        }
        if((dirtyFlags & 0x10L) != 0) {

                if (!dataLiveStateInt1) {
                    // read View.GONE
                    dataLiveStateViewVisibility = android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0xbL) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.cityIcon, presenterCityIconVisibleData);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.cityTv, presenterCityIconVisibleData);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView2, presenterCityShadowLayoutVisibleData);
        }
        // Skipped on presenter-only passes, so the default locals (null text and visibility 0)
        // never overwrite views that still show the current data.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityTv, dataCityName);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.liveIcon, dataLiveStateViewVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, dataNickName);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.roomFace, presenterCityIconVisibleDataResult);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, data);
        }
        // The listener is set only on a full invalidate; later setters leave it attached.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback17);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract.Presenter presenter = mPresenter;
        // Read at tap time, so a later setPosition takes effect on the next click. A null
        // presenter makes the tap do nothing, and a null position is passed through as is.
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.itemClick(position);
        }
    }
    public static ItemSamecityVoiceLiveLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string; anything else raises a RuntimeException
        // showing the tag that was found.
        if (!"layout/item_samecity_voice_live_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSamecityVoiceLiveLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): data
        flag 2 (0x4L): position
        flag 3 (0x8L): null
        flag 4 (0x10L): data.getLiveState() == 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.getLiveState() == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
