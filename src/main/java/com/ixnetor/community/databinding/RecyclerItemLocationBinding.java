/*
 * Binds one city row by finding the root LinearLayout and the city-name TextView in an inflated
 * view, holding a CityEntity, and writing that city's name into the TextView. Callers set the city
 * with setCityBean, which marks a dirty bit and asks the ViewDataBinding base for a rebind. The
 * base later runs executeBindings, which takes and clears the bits and pushes the text. The
 * dirty-flag field is only read or written under the instance lock, so setters and the binding
 * pass share it through that lock.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.entity.biz.CityEntity;

public class RecyclerItemLocationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView tvCityName;
    private final LinearLayout rootLayout;
    // variables
    private CityEntity mCityBean;
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to the single
     * full-refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecyclerItemLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 2 bound views by slot: 0 is the root layout and 1 is the city name; no view
        // is reached by id, so sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCityName = (TextView) bindings[1];
        this.tvCityName.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, but executeBindings tests mask 0x3, so this alone forces the
            // city text to be written even if no city was ever set.
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Id 8 is the only variable this layout takes; any other id returns false so the
            // caller knows it was not handled.
            case 8:
                setCityBean((com.ixnetor.community.entity.biz.CityEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCityBean(CityEntity CityBean) {
        this.mCityBean = CityBean;
        synchronized (this) {
            // OR-ing keeps a pending full-refresh bit, so a city set before the first pass still
            // gets the full update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        // localize variables for thread safety
        // cityBean != null
        boolean cityBeanJavaLangObjectNull = false;
        // cityBean
        com.ixnetor.community.entity.biz.CityEntity cityBean = mCityBean;
        // cityBean.name
        java.lang.String cityBeanName = null;


        cityBeanJavaLangObjectNull = (cityBean) != (null);
        // Mask 0x3 covers the city bit and the full-refresh bit; after setCityBean(null) the name
        // stays null and the TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (cityBeanJavaLangObjectNull) {
                cityBeanName = cityBean.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityName, cityBeanName);
        }
    }

    public static RecyclerItemLocationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout throws here rather
        // than being cast to the wrong views.
        if (!"layout/recycler_item_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerItemLocationBinding(bindingComponent, view);
    }
    // flag mapping
    //   flag 0 (0x1L): cityBean
    //   flag 1 (0x2L): null
    // end
}
