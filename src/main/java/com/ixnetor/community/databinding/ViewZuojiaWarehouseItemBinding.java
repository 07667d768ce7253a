/*
 * Binds one item of a warehouse list to a RespZuojiaWarehouse.ZuojiaBean and routes taps on the
 * item through a view-model adapter. The bean drives the icon, three text fields and the
 * visibility of a progress bar and a selection image. The presenter and view model are written to
 * no view; they are read when the item is tapped. A tap on the root reaches
 * _internalCallbackOnClick through a library OnClickListener with source id 1, and that method
 * reads the current bean, presenter and view model and calls onZuojiaItemClick when a view model
 * is set. Each setter marks its own dirty bit and requests a rebind, and executeBindings clears
 * the bits under the lock before acting on them.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.adapter.ZuojiaWarehouseViewModelAdapter;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;
import com.ixnetor.community.ui.widget.YzTextView;

public class ViewZuojiaWarehouseItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_motoring is reached by id, at slot 7; the other seven views, slots 0 to 6, come from
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_motoring, 7);
    }

    // views
    public final RelativeLayout itemview;
    public final LinearLayout llMotoring;
    public final ProgressBar progressBar;
    public final YzImageView yivMotoringIcon;
    public final YzImageView yivSelect;
    public final YzTextView ytvGetWay;
    public final YzTextView ytvMotoringName;
    public final YzTextView ytvPrice;
    // variables
    private RespZuojiaWarehouse.ZuojiaBean mZuojiaBean;
    private ZuojiaWareHourseContract.ZuojiaWareHousePresenter mZuojiaWarehousePresenter;
    private ZuojiaWarehouseViewModelAdapter mViewModel;
    // listeners
    private final android.view.View.OnClickListener itemviewClickListener;
    private long mDirtyFlags = -1L;

    public ViewZuojiaWarehouseItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, six tag-found children and ll_motoring.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemview = (RelativeLayout) bindings[0];
        this.itemview.setTag(null);
        this.llMotoring = (LinearLayout) bindings[7];
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.yivMotoringIcon = (YzImageView) bindings[1];
        this.yivMotoringIcon.setTag(null);
        this.yivSelect = (YzImageView) bindings[6];
        this.yivSelect.setTag(null);
        this.ytvGetWay = (YzTextView) bindings[4];
        this.ytvGetWay.setTag(null);
        this.ytvMotoringName = (YzTextView) bindings[2];
        this.ytvMotoringName.setTag(null);
        this.ytvPrice = (YzTextView) bindings[3];
        this.ytvPrice.setTag(null);
        setRootTag(root);
        // listeners
        this.itemviewClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone both attaches the click listener and, through mask 0x9, rewrites every
            // bean-driven view.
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
        // Ids 30, 31 and 29 go to the bean, the presenter and the view model; any other id returns
        // false.
        switch (variableId) {
            case 30:
                setZuojiaBean((RespZuojiaWarehouse.ZuojiaBean) variable);
                break;
            case 31:
                setZuojiaWarehousePresenter((ZuojiaWareHourseContract.ZuojiaWareHousePresenter) variable);
                break;
            case 29:
                setViewModel((ZuojiaWarehouseViewModelAdapter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setZuojiaBean(RespZuojiaWarehouse.ZuojiaBean ZuojiaBean) {
        this.mZuojiaBean = ZuojiaBean;
        synchronized (this) {
            // Bit 0x1 is inside mask 0x9, so a new bean rewrites the icon, texts and visibilities
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setZuojiaWarehousePresenter(ZuojiaWareHourseContract.ZuojiaWareHousePresenter ZuojiaWarehousePresenter) {
        this.mZuojiaWarehousePresenter = ZuojiaWarehousePresenter;
        synchronized (this) {
            // Bit 0x2 lies outside masks 0x9 and 0x8, so a new presenter schedules a pass that
            // writes no view; the presenter matters only when a tap reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setViewModel(ZuojiaWarehouseViewModelAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The view model is likewise read only at tap time, so bit 0x4 triggers no view
            // writes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step lets a setter that runs during this pass
            // leave its bit for the next one.
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.String zuojiaBeanPrice = null;
        // zuojiaBean.gettype
        java.lang.String zuojiaBeanGettype = null;
        // zuojiaBean.mname
        java.lang.String zuojiaBeanMname = null;
        // zuojiaBean.getVisibility()
        int zuojiaBeanGetVisibility = 0;
        // zuojiaBean.getCheckVisibility()
        int zuojiaBeanGetCheckVisibility = 0;
        // zuojiaBean
        com.ixnetor.community.entity.net.RespZuojiaWarehouse.ZuojiaBean zuojiaBean = mZuojiaBean;
        // zuojiaWarehousePresenter
        com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract.ZuojiaWareHousePresenter zuojiaWarehousePresenter = mZuojiaWarehousePresenter;

        // Mask 0x9 is the bean bit 0x1 plus the full-refresh bit 0x8. With a null bean the texts
        // are set to null and both visibility values stay 0.
        if ((dirtyFlags & 0x9L) != 0) {

                if (zuojiaBean != null) {
                    // read zuojiaBean.getPrice()
                    zuojiaBeanPrice = zuojiaBean.getPrice();
                    // read zuojiaBean.gettype
                    zuojiaBeanGettype = zuojiaBean.gettype;
                    // read zuojiaBean.mname
                    zuojiaBeanMname = zuojiaBean.mname;
                    // read zuojiaBean.getVisibility()
                    zuojiaBeanGetVisibility = zuojiaBean.getVisibility();
                    // read zuojiaBean.getCheckVisibility()
                    zuojiaBeanGetCheckVisibility = zuojiaBean.getCheckVisibility();
                }
        }
        // The listener never changes, so it is attached only on a full refresh, not on every bean
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemview.setOnClickListener(itemviewClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.progressBar, zuojiaBeanGetVisibility);
            // The icon gets the whole bean, null included, rather than a single field.
            com.ixnetor.community.ui.biz.zuojiawarehouse.adapter.ZuojiaWarehouseViewModelAdapter.bindingItem(this.yivMotoringIcon, zuojiaBean);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.yivSelect, zuojiaBeanGetCheckVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvGetWay, zuojiaBeanGettype);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvMotoringName, zuojiaBeanMname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvPrice, zuojiaBeanPrice);
        }
    }

    /**
     * Every tap from this binding arrives here; sourceId goes unchecked since the only listener
     * created uses id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // zuojiaBean
        com.ixnetor.community.entity.net.RespZuojiaWarehouse.ZuojiaBean zuojiaBean = mZuojiaBean;
        // zuojiaWarehousePresenter
        com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract.ZuojiaWareHousePresenter zuojiaWarehousePresenter = mZuojiaWarehousePresenter;
        // viewModel
        com.ixnetor.community.ui.biz.zuojiawarehouse.adapter.ZuojiaWarehouseViewModelAdapter viewModel = mViewModel;


        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set the tap is dropped; the presenter and bean are passed on even
        // when null.
        if (viewModelJavaLangObjectNull) {



            viewModel.onZuojiaItemClick(callbackArg_0, zuojiaWarehousePresenter, zuojiaBean);
        }
    }

    public static ViewZuojiaWarehouseItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before the casts
        // in the constructor run.
        if (!"layout/view_zuojia_warehouse_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewZuojiaWarehouseItemBinding(bindingComponent, view);
    }
    // flag mapping
    //   flag 0 (0x1L): zuojiaBean
    //   flag 1 (0x2L): zuojiaWarehousePresenter
    //   flag 2 (0x4L): viewModel
    //   flag 3 (0x8L): null
    // end
}
