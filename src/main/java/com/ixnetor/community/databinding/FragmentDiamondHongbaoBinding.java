/*
 * Maps the diamond hongbao layout's views to typed fields and sends two view events to a
 * DiamondHongbaoFragment that is set as the view model. The constructor fills all 18 view slots
 * through mapBindings, creates a click callback and a title bar callback, and marks the binding
 * dirty. The next rebind pass runs executeBindings, which attaches both callbacks. Each later
 * event goes through one of the _internalCallback methods, which reads mViewModel when the event
 * fires, so the view model can be set or replaced after the listeners are attached. mDirtyFlags is
 * read and written only while holding this object's lock.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHongbaoFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzEditText;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentDiamondHongbaoBinding extends ViewDataBinding implements OnClickListener.Listener, OnTitlebarClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array, for slots 3 to 17. Slots 0 to 2 (root, title
     * bar and send button) have no entry here, and the constructor clears their tags after
     * mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private DiamondHongbaoFragment mViewModel;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind. The starting value of
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public final Button btnSendHongbao;
    public final CheckBox cbDiamondGlobal;
    public final YzEditText etDiamondCount;
    public final YzEditText etDiamondNumber;
    public final LinearLayout linearLayout;
    private final YZTitleBar mboundView1;
    public final LinearLayout rootView;
    public final TextView tvDiamondCountHint;
    public final TextView tvDiamondNumberCost;
    public final TextView tvDiamondNumberHint;
    public final YzTextView tvDiamondUnit;
    public final YzTextView tvHongbaoCountUnit;
    public final YzTextView tvHongbaoCountUnit1;
    public final YzTextView ytvCostTotalText;
    public final YzTextView ytvNoteExtraDiamond;
    public final YzTextView ytvNoteGlobalDelay;
    public final YzTextView yzTextView;
    public final YzTextView yzTextView3;
    // callback
    private final View.OnClickListener mCallback128;
    /**
     * Both callbacks are created once in the constructor and forward to this binding's listener
     * methods. Source id 2 is the send button and source id 1 is the title bar.
     */
    private final YZTitleBar.OnTitlebarClickListener mCallback127;

    static {
        sViewsWithIds.put(R.id.yzTextView3, 3);
        sViewsWithIds.put(R.id.tv_diamond_unit, 4);
        sViewsWithIds.put(R.id.tv_diamond_count_hint, 5);
        sViewsWithIds.put(R.id.et_diamond_count, 6);
        sViewsWithIds.put(R.id.yzTextView, 7);
        sViewsWithIds.put(R.id.tv_hongbao_count_unit, 8);
        sViewsWithIds.put(R.id.tv_diamond_number_hint, 9);
        sViewsWithIds.put(R.id.et_diamond_number, 10);
        sViewsWithIds.put(R.id.ytv_cost_total_text, 11);
        sViewsWithIds.put(R.id.tv_hongbao_count_unit_1, 12);
        sViewsWithIds.put(R.id.tv_diamond_number_cost, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.ytv_note_extra_diamond, 15);
        sViewsWithIds.put(R.id.ytv_note_global_delay, 16);
        sViewsWithIds.put(R.id.cb_diamond_global, 17);
    }
    public FragmentDiamondHongbaoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 is the highest slot (17) plus one, so every index read below is in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnSendHongbao = (Button) bindings[2];
        // Only slots 0 to 2 have their tags cleared after mapping. The views found through
        // sViewsWithIds keep their tags.
        this.btnSendHongbao.setTag(null);
        this.cbDiamondGlobal = (CheckBox) bindings[17];
        this.etDiamondCount = (YzEditText) bindings[6];
        this.etDiamondNumber = (YzEditText) bindings[10];
        this.linearLayout = (LinearLayout) bindings[14];
        this.mboundView1 = (YZTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvDiamondCountHint = (TextView) bindings[5];
        this.tvDiamondNumberCost = (TextView) bindings[13];
        this.tvDiamondNumberHint = (TextView) bindings[9];
        this.tvDiamondUnit = (YzTextView) bindings[4];
        this.tvHongbaoCountUnit = (YzTextView) bindings[8];
        this.tvHongbaoCountUnit1 = (YzTextView) bindings[12];
        this.ytvCostTotalText = (YzTextView) bindings[11];
        this.ytvNoteExtraDiamond = (YzTextView) bindings[15];
        this.ytvNoteGlobalDelay = (YzTextView) bindings[16];
        this.yzTextView = (YzTextView) bindings[7];
        this.yzTextView3 = (YzTextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 2);
        mCallback127 = new OnTitlebarClickListener(this, 1);
        // Runs last, after both callbacks exist, so the first executeBindings has listeners to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so after this call the flags are exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 29 and casts the value to DiamondHongbaoFragment, so a value of
     * another type throws ClassCastException. Any other id returns false to tell the caller this
     * layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 29 :
                setViewModel((DiamondHongbaoFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DiamondHongbaoFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings acts only on 0x2. The listeners are therefore not
            // reattached, and they pick up the new view model through mViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during the pass stays
        // pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiamondHongbaoFragment viewModel = mViewModel;
        // Example: after the constructor, the flags are 0x2, and 0x2 & 0x2 is nonzero, so the
        // listeners are attached. After only setViewModel, the flags are 0x1, and 0x1 & 0x2 is 0,
        // so nothing is done.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnSendHongbao.setOnClickListener(mCallback128);
            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.mboundView1, mCallback127);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DiamondHongbaoFragment viewModel = mViewModel;



        // A click that arrives before setViewModel, or after the view model is set to null, is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {












            viewModel.onSendBtnClick(callbackArg_0);
        }
    }
    public final void _internalCallbackOnTitlebarClick(int sourceId, View callbackArg_0, int callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DiamondHongbaoFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {












            // Passes the title bar's view and int argument through unchanged.
            viewModel.onTitleBarClick(callbackArg_0, callbackArg_1);
        }
    }

        public static FragmentDiamondHongbaoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal layout/fragment_diamond_hongbao_0. Any other tag, including
        // null, throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_diamond_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiamondHongbaoBinding(bindingComponent, view);
    }

}
