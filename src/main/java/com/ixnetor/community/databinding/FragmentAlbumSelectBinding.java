/*
 * Binds the album-selection layout to three variables: a list adapter for the folder list, a grid
 * adapter for the picture RecyclerView, and an AlbumSelectActivity that supplies an observable
 * title, an observable list visibility and the click handlers. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, then pushes only the affected values into the views. The title bar, preview and send
 * clicks go through small listener objects that carry a source id and call back into this class,
 * which forwards each click to the fragment that is set at click time.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentAlbumSelectBinding extends ViewDataBinding implements OnClickListener.Listener, OnTitlebarClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view that is found by id rather than by binding tag to its slot in the bindings
     * array; only bottom_view is listed, at slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_view, 6);
    }
    // views
    public final RelativeLayout bottomView;
    public final ListView listView;
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclePicture;
    public final YzTextView tvPreview;
    public final YzTextView tvSending;
    public final YZTitleBar yzTitleBar;
    // variables
    private AlbumItemAdapter mListAdapter;
    private AlbumSelectActivity mFragment;
    private AlbumImageGridAdapter mPhotosAdapters;
    // listeners
    private final YZTitleBar.OnTitlebarClickListener titleBarClickListener;
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener previewClickListener;
    
    /**
     * Bit flags of pending work: 0x1 title observable changed, 0x2 list visibility observable
     * changed, 0x4 list adapter set, 0x8 fragment set, 0x10 grid adapter set, 0x20 full rebind.
     * Every read and write of this field is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    
    public FragmentAlbumSelectBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable fields this binding can watch, matching local ids 0
        // (title) and 1 (list visibility) used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // Collects the root and its children into a 7-slot array; slots 0 to 5 come from the
        // layout's binding tags, and slot 6 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomView = (RelativeLayout) bindings[6];
        this.listView = (ListView) bindings[5];
        // Each tag-found view has its binding tag cleared once it is captured; bottomView is left
        // alone because it was found by id.
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclePicture = (RecyclerView) bindings[2];
        this.recyclePicture.setTag(null);
        this.tvPreview = (YzTextView) bindings[3];
        this.tvPreview.setTag(null);
        this.tvSending = (YzTextView) bindings[4];
        this.tvSending.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        titleBarClickListener = new OnTitlebarClickListener(this, 1);
        sendClickListener = new OnClickListener(this, 3);
        previewClickListener = new OnClickListener(this, 2);
        // Schedules the first full pass; without it no listener, adapter or title would be applied
        // until some variable is set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings, so
            // this one bit makes every branch run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    /**
     * Returns true only for the three known ids (14 list adapter, 11 fragment, 20 grid adapter);
     * any other id returns false and changes nothing. A wrongly typed object for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 14 :
                setListAdapter((AlbumItemAdapter) variable);
                return true;
            case 11 :
                setFragment((AlbumSelectActivity) variable);
                return true;
            case 20 :
                setPhotosAdapters((AlbumImageGridAdapter) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }
    
    public void setListAdapter(AlbumItemAdapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Each setter marks only its own bit, so the next pass rebinds just the views that depend
        // on that variable.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setFragment(AlbumSelectActivity Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPhotosAdapters(AlbumImageGridAdapter PhotosAdapters) {
        this.mPhotosAdapters = PhotosAdapters;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    /**
     * Called when a registered observable reports a change; localFieldId is the slot given to
     * updateRegistration, so 0 is the fragment title and 1 is the list visibility. Returning true
     * marks the binding as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFragmentMListViewVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMTitle(ObservableField<String> FragmentMTitle, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the observable's whole value changed; any other property id is
            // ignored and returns false.
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentMListViewVisible(ObservableInt FragmentMListViewVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Snapshots the flags and zeroes them under the lock, so a change made while the views are
     * updated sets fresh bits for the next pass instead of being lost. Example: after setFragment
     * only 0x8 is set. Both 0x8 & 0x29 and 0x8 & 0x2a are nonzero, so the title and list
     * visibility are re-read and re-applied. Both 0x8 & 0x24 and 0x8 & 0x30 are zero, so the
     * adapters are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> FragmentMTitle = null;
        com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter listAdapter = mListAdapter;
        android.databinding.ObservableInt FragmentMListViewVisible = null;
        java.lang.String fragmentTitleBarTitleJavaLangStringFragmentMTitleGet = null;
        com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;
        int fragmentMListViewVisible = 0;
        com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter photosAdapters = mPhotosAdapters;
    
        // 0x2b is the union of the title mask 0x29 and the visibility mask 0x2a; both include the
        // fragment bit 0x8 because a new fragment brings new observables.
        if ((dirtyFlags & 0x2bL) != 0) {
                    if ((dirtyFlags & 0x29L) != 0) {
                                if (fragment != null) {
                                    // read fragment.mTitle
                                    FragmentMTitle = fragment.mTitle;
                                }
                        // Moves the watcher for slot 0 to the current title observable, or drops
                        // it when there is none, so later changes to that field reach
                        // onFieldChange.
                        updateRegistration(0, FragmentMTitle);


                        if (FragmentMTitle != null) {
                            // read fragment.mTitle.get()
                            fragmentTitleBarTitleJavaLangStringFragmentMTitleGet = FragmentMTitle.get();
                        }
                    }
                    if ((dirtyFlags & 0x2aL) != 0) {
                                if (fragment != null) {
                                    // read fragment.mListViewVisible
                                    FragmentMListViewVisible = fragment.mListViewVisible;
                                }
                        updateRegistration(1, FragmentMListViewVisible);


                        // With no fragment or no observable, the visibility stays 0 and the title
                        // stays null, and those defaults are still pushed to the views below.
                        if (FragmentMListViewVisible != null) {
                            // read fragment.mListViewVisible.get()
                            fragmentMListViewVisible = FragmentMListViewVisible.get();
                        }
                    }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            ViewBindingAdapter.setVisibility(this.listView, fragmentMListViewVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.kelin.mvvmlight.bindingadapter.abslistview.ViewBindingAdapter.setAdapter(this.listView, listAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.setAdapter(this.recyclePicture, photosAdapters);
        }
        // Listeners are installed only on a full pass, since they read mFragment when clicked
        // rather than capturing it.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvPreview.setOnClickListener(previewClickListener);
            this.tvSending.setOnClickListener(sendClickListener);
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, titleBarClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, fragmentTitleBarTitleJavaLangStringFragmentMTitleGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnTitlebarClick(int sourceId, android.view.View callbackArg_0, int callbackArg_1) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            // Only one title-bar listener exists, so sourceId is not checked, and the int argument
            // from the title bar is passed on unchanged. Clicks that arrive while no fragment is
            // set are dropped.
            fragment.onTitleBarClick(callbackArg_1);
        }
    }
    /**
     * sourceId 2 is the preview text and 3 is the sending text, as assigned in the constructor; an
     * unknown id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.preview();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.send();
                }
                break;
            }
        }
    }
    
    /**
     * Accepts only a root view whose tag names this layout; any other tag, including null, raises
     * RuntimeException before any view is cast.
     */
    public static FragmentAlbumSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_album_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumSelectBinding(bindingComponent, view);
    }
}
