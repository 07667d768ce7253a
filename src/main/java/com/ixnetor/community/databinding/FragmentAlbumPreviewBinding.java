/*
 * Binds the album preview layout to an AlbumPreviewActivity held in mFragment. It attaches
 * page-selected, title-bar click and send-click callbacks once, and also tracks the fragment's
 * mTitle ObservableField, copying its value into the title bar. Three dirty bits drive
 * executeBindings. Bit 0x4, from invalidateAll, attaches the listeners. Bit 0x2, from setFragment,
 * and bit 0x1, from a title change, both make the pass reread the title. Registration follows
 * whichever mTitle the current fragment holds, so a later set on it reaches onFieldChange and
 * schedules another pass.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class FragmentAlbumPreviewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnPageSelectedListener.Listener, android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only bottom_view is found by id, in slot 4; the pager, title bar and sending view come from
     * binding tags in slots 1 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_view, 4);
    }
    // views
    public final android.widget.RelativeLayout bottomView;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvSending;
    public final com.ixnetor.community.ui.widget.ViewPagerFixedView viewPager;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    // variables
    private com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity mFragment;
    // listeners
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;
    private final com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageSelectedListener mCallback34;

    public FragmentAlbumPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, reserves one observable slot, index 0, which executeBindings
        // fills with fragment.mTitle.
        super(bindingComponent, root, 1);
        // Five slots: the root plus the four child views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomView = (android.widget.RelativeLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSending = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSending.setTag(null);
        this.viewPager = (com.ixnetor.community.ui.widget.ViewPagerFixedView) bindings[1];
        this.viewPager.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 2);
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback34 = new android.databinding.generated.callback.OnPageSelectedListener(this, 1);
        // Overwrites the all-ones initial value with 0x4, so the first pass both attaches the
        // listeners and reads the title, since 0x4 & 0x7 is nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies outside the two mapped bits, so an invalidation can be told apart
                // from a fragment or title change.
                mDirtyFlags = 0x4L;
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
                // Only id 11 is accepted and routed to setFragment; any other id returns false.
                case 11 :
                    setFragment((com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Raises 0x2. The next pass rereads and re-registers the title, because 0x2 & 0x7 is nonzero,
     * but skips listener setup, because 0x2 & 0x4 is zero.
     */
    public void setFragment(com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot, the one updateRegistration(0, ...) points at
        // fragment.mTitle; every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMTitle(android.databinding.ObservableField<java.lang.String> FragmentMTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets the base class schedule a
        // rebind; any other field id changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both locals start null, so a missing fragment or title leaves null for setTitleText at
        // the end.
        android.databinding.ObservableField<java.lang.String> FragmentMTitle = null;
        java.lang.String FragmentmTitle = null;
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;

        // Any of the three bits means the title may have changed: invalidation, a new fragment or
        // a title notification.
        if ((dirtyFlags & 0x7L) != 0) {
                        if (fragment != null) {
                            // read fragment.mTitle
                            FragmentMTitle = fragment.mTitle;
                        }
                        // Registering a different field moves the subscription to it, and
                        // registering null removes it. A fragment that has been replaced therefore
                        // stops triggering passes through its old title.
                        updateRegistration(0, FragmentMTitle);

                        if (FragmentMTitle != null) {
                            // read fragment.mTitle.get()
                            FragmentmTitle = FragmentMTitle.get();
                        }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Listener setup runs only when 0x4 is set, so re-reading the title never adds a
                // second page listener to the pager.
                this.tvSending.setOnClickListener(mCallback36);
                com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.addOnPageChangeListener(this.viewPager,
                    (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrolledListener)null,
                    mCallback34,
                    (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrollStateChangedListener)null);
                com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(
                    this.yzTitleBar, mCallback35);
        }
        // For example, after construction the flags are 0x4, so listeners are attached and the
        // title is set. A later mTitle.set leaves only 0x1, so this title update is all that runs.
        if ((dirtyFlags & 0x7L) != 0) {
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, FragmentmTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId, android.view.View view, int position) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // Both the title bar view and the position are forwarded unchanged.
            fragment.onTitleBarClick(view, position);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // Reached from a click on tvSending; the clicked view is not passed on.
            fragment.send();
        }
    }
    @Override
    public final void _internalCallbackOnPageSelected(int sourceId, int position) {
        // localize variables for thread safety
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // Page changes before a fragment is set are dropped, not queued.
            fragment.onPageSelected(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.mTitle
        flag 1 (0x2L): fragment
    flag mapping end*/

    public static FragmentAlbumPreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag names the fragment_album_preview layout;
        // otherwise it wraps the view in a new binding.
        if (!"layout/fragment_album_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumPreviewBinding(bindingComponent, view);
    }
}
