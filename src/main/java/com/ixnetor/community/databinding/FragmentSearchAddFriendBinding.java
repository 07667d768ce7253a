/*
 * Gives the search-and-add-friend screen typed references to its views: search input row, search
 * field, cancel button, two divider views, the result list and a hint label. The constructor has
 * mapBindings fill an 8-slot array from the id table, casts each slot into a field and schedules
 * one pass, which only resets the dirty flags because no variables or expressions exist. Use bind
 * so the root tag is checked first.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.SearchAddFriendPullToRefreshListView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardHideRootLayout;

public class FragmentSearchAddFriendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 here must match the constructor's casts; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_search_input, 1);
        sViewsWithIds.put(R.id.et_search_add_friend, 2);
        sViewsWithIds.put(R.id.btn_cancel_search, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.view_divide, 5);
        sViewsWithIds.put(R.id.search_add_friend_listview, 6);
        sViewsWithIds.put(R.id.yztv_add_friend_hint, 7);
    }

    // views
    public final TextView btnCancelSearch;
    public final EditText etSearchAddFriend;
    public final LinearLayout linearSearchInput;
    /**
     * The root is a KeyboardHideRootLayout taken from slot 0, so the layout's top element must be
     * that type or the cast fails.
     */
    private final KeyboardHideRootLayout mboundView0;
    public final SearchAddFriendPullToRefreshListView searchAddFriendListview;
    public final View viewDivide;
    public final View viewLine;
    public final YzTextView yztvAddFriendHint;

    public FragmentSearchAddFriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 = root plus the seven views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCancelSearch = (TextView) bindings[3];
        this.etSearchAddFriend = (EditText) bindings[2];
        this.linearSearchInput = (LinearLayout) bindings[1];
        this.mboundView0 = (KeyboardHideRootLayout) bindings[0];
        // Clears the layout tag bind checked; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.searchAddFriendListview = (SearchAddFriendPullToRefreshListView) bindings[6];
        this.viewDivide = (View) bindings[5];
        this.viewLine = (View) bindings[4];
        this.yztvAddFriendHint = (YzTextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it marks a full pass, which here writes nothing.
            mDirtyFlags = 0x1L;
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

    /**
     * No variables are declared, so any id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets hasPendingBindings report false after
        // the pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static FragmentSearchAddFriendBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other tag, or none, throws.
        if (!"layout/fragment_search_add_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchAddFriendBinding(bindingComponent, view);
    }
}
