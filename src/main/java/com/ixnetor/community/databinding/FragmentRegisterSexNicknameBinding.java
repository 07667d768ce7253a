/*
 * Provides typed fields for the registration profile step. bind validates the root's marker tag,
 * and the constructor maps six slots in one walk, casts them into fields and marks itself dirty.
 * The layout has no variables or observed fields. Rebinding therefore just moves mDirtyFlags from
 * nonzero back to 0.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Binds fragment_register_sex_nickname: avatar, nickname, two sex choices and the finish button.
 */
public class FragmentRegisterSexNicknameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The five ids take slots 1 to 5 in this order; the root LinearLayout sits in slot 0.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.edt_nickname, 2);
        sViewsWithIds.put(R.id.tv_man, 3);
        sViewsWithIds.put(R.id.tv_woman, 4);
        sViewsWithIds.put(R.id.tv_finish, 5);
    }

    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final EditText edtNickname;
    @NonNull
    public final TextView tvMan;
    @NonNull
    public final TextView tvWoman;
    @NonNull
    public final TextView tvFinish;

    /**
     * The int -1 widens to a long with every bit set, so the binding starts out pending.
     */
    private long mDirtyFlags = -1;

    public FragmentRegisterSexNicknameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. For example, tv_woman is read from bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's marker tag has been read by mapBindings and is removed here.
        this.mboundView0.setTag(null);
        this.ivAvatar = (ImageView) bindings[1];
        this.edtNickname = (EditText) bindings[2];
        this.tvMan = (TextView) bindings[3];
        this.tvWoman = (TextView) bindings[4];
        this.tvFinish = (TextView) bindings[5];
        // Ties this binding to the root view after the fields are filled.
        setRootTag(root);
        // Called last, so that all fields exist before any rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the actual rebind; until then the flag reads 0x1.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression updates a view; resetting the flag ends the rebind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRegisterSexNicknameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag, or with a null tag, makes bind throw instead of
        // mapping the wrong tree.
        if (!"layout/fragment_register_sex_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterSexNicknameBinding(bindingComponent, view);
    }
}
