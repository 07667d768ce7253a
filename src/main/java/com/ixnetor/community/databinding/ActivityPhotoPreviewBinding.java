/*
 * Binds the photo preview layout to a PreviewPhotoActivity that serves as its view model. The
 * constructor takes the root, pager, title bar, sending text view and bottom bar from the inflated
 * tree. It also wraps this binding in three callback objects and marks the binding dirty. The
 * first executeBindings pass then attaches those callbacks as the pager's page-selected listener,
 * the title bar's click listener and the text view's click listener. Each callback reads
 * mViewModel when it fires and forwards to onPageSelected, onTitleBarClick or send. It does
 * nothing while no view model is set.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class ActivityPhotoPreviewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnPageSelectedListener.Listener, android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns. Only bottom_view is found by id
     * here; slots 0 to 3 are filled from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_view, 4);
    }
    // views
    public final android.widget.RelativeLayout bottomView;
    /**
     * The layout root, always slot 0. It is kept private because nothing outside this class reads
     * it.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvSending;
    public final android.support.v4.view.ViewPager viewPager;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    // variables
    private com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity mViewModel;
    // listeners
    private final com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageSelectedListener mCallback124;
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback125;
    private final android.view.View.OnClickListener mCallback126;

    public ActivityPhotoPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 0, registers no observable fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // The slot count is 5, so indices 0 to 4 cover the five views cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomView = (android.widget.RelativeLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Views located through a binding tag have that tag cleared once found. bottomView, found
        // by id, keeps whatever tag it had.
        this.mboundView0.setTag(null);
        this.tvSending = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSending.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        this.yzTitleBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback124 = new android.databinding.generated.callback.OnPageSelectedListener(this, 1);
        mCallback125 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 2);
        mCallback126 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Overwrites the all-ones initial value of mDirtyFlags with the single bit 0x2 and queues
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests before attaching listeners. The lock
                // keeps this write from interleaving with executeBindings reading and clearing the
                // flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x1 from setViewModel, even though that bit
        // alone leads to no view change.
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
            // Only variable id 29 is accepted and routed to setViewModel. Any other id returns
            // false so the caller knows this binding has no such variable, and a value of the
            // wrong type fails at the cast with ClassCastException.
            switch(variableId) {
                case 29 :
                    setViewModel((com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Raises only bit 0x1, which executeBindings never tests, so the listeners are not attached
     * again. A new view model still takes effect at once because each callback reads mViewModel
     * when it fires, and passing null turns all three callbacks into no-ops.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Takes a snapshot of the flags and clears them under the lock. A change made while this
        // pass runs therefore sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;

        // Runs only when bit 0x2 is set, that is, on the pass after invalidateAll. A pass caused
        // by setViewModel alone (flags 0x1) skips this block, so listeners are not added twice to
        // the pager.
        if ((dirtyFlags & 0x2L) != 0) {
                this.tvSending.setOnClickListener(mCallback126);
                // Only the page-selected slot is filled; the scrolled and scroll-state listeners
                // are passed as null.
                com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.addOnPageChangeListener(this.viewPager,
                    (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrolledListener)null,
                    mCallback124,
                    (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrollStateChangedListener)null);
                com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(
                    this.yzTitleBar, mCallback125);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnPageSelected(int sourceId, int position) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A page change that happens before a view model is set is dropped, not queued.
        if (viewModelJavaLangObjectNull) {


            viewModel.onPageSelected(position);
        }
    }
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId, android.view.View view, int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Both the title bar view and the click position are forwarded unchanged.
            viewModel.onTitleBarClick(view, position);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Reached from a click on tvSending; the clicked view argument is not passed on.
            viewModel.send();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds a binding over an already inflated view, but only if its tag names the
     * activity_photo_preview layout. Any other tag, or none, throws RuntimeException with that tag
     * in the message.
     */
    public static ActivityPhotoPreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_photo_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoPreviewBinding(bindingComponent, view);
    }
}
