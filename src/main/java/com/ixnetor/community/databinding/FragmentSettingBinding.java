/*
 * Gives the settings screen typed references to its views: four account-link header rows, each
 * with an icon, the SettingItem rows (phone, password, privacy, cache, sound, shake, launch sound,
 * update check, help, score), a cache-clearing progress bar and the exit-login label. The
 * constructor has mapBindings fill a 21-slot array, whose slots come from the id table, and casts
 * each slot into its field. It then tags the root with this binding and calls invalidateAll. No
 * variables or observed fields exist, so setVariable and onFieldChange always return false and
 * executeBindings only clears the flags. Obtain instances through bind so a wrongly tagged view is
 * rejected.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.SettingItem;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 20 assign each header row and its icon to next slots (facebook 1 and 2, twitter 3
     * and 4, and so on), then the item rows from 9; each number must match the cast in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_facebook_head, 1);
        sViewsWithIds.put(R.id.yziv_facebook_icon, 2);
        sViewsWithIds.put(R.id.ll_twitter_head, 3);
        sViewsWithIds.put(R.id.yziv_twitter_icon, 4);
        sViewsWithIds.put(R.id.ll_weixin_head, 5);
        sViewsWithIds.put(R.id.yziv_weixin_icon, 6);
        sViewsWithIds.put(R.id.ll_id_head, 7);
        sViewsWithIds.put(R.id.yziv_id_icon, 8);
        sViewsWithIds.put(R.id.view_phone_item, 9);
        sViewsWithIds.put(R.id.view_modify_pwd, 10);
        sViewsWithIds.put(R.id.privacy_setting, 11);
        sViewsWithIds.put(R.id.view_clear_cache, 12);
        sViewsWithIds.put(R.id.progress_clear_cache, 13);
        sViewsWithIds.put(R.id.view_sound_tips, 14);
        sViewsWithIds.put(R.id.view_shake_tips, 15);
        sViewsWithIds.put(R.id.view_launch_sound, 16);
        sViewsWithIds.put(R.id.view_check_version_update, 17);
        sViewsWithIds.put(R.id.view_to_help, 18);
        sViewsWithIds.put(R.id.view_to_score, 19);
        sViewsWithIds.put(R.id.view_exit_login, 20);
    }

    // views
    public final LinearLayout llFacebookHead;
    public final LinearLayout llIdHead;
    public final LinearLayout llTwitterHead;
    public final LinearLayout llWeixinHead;
    /**
     * The root LinearLayout comes from slot 0 and has no id entry.
     */
    private final LinearLayout mboundView0;
    public final SettingItem privacySetting;
    public final ProgressBar progressClearCache;
    public final SettingItem viewCheckVersionUpdate;
    public final SettingItem viewClearCache;
    public final YzTextView viewExitLogin;
    public final SettingItem viewLaunchSound;
    public final SettingItem viewModifyPwd;
    public final SettingItem viewPhoneItem;
    public final SettingItem viewShakeTips;
    public final SettingItem viewSoundTips;
    public final SettingItem viewToHelp;
    public final SettingItem viewToScore;
    public final YzImageView yzivFacebookIcon;
    public final YzImageView yzivIdIcon;
    public final YzImageView yzivTwitterIcon;
    public final YzImageView yzivWeixinIcon;

    public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots are the root plus 20 views with ids; a view added to the table without raising
        // this count would index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.llFacebookHead = (LinearLayout) bindings[1];
        this.llIdHead = (LinearLayout) bindings[7];
        this.llTwitterHead = (LinearLayout) bindings[3];
        this.llWeixinHead = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind verified, so the root does not keep it after binding.
        this.mboundView0.setTag(null);
        this.privacySetting = (SettingItem) bindings[11];
        this.progressClearCache = (ProgressBar) bindings[13];
        this.viewCheckVersionUpdate = (SettingItem) bindings[17];
        this.viewClearCache = (SettingItem) bindings[12];
        this.viewExitLogin = (YzTextView) bindings[20];
        this.viewLaunchSound = (SettingItem) bindings[16];
        this.viewModifyPwd = (SettingItem) bindings[10];
        this.viewPhoneItem = (SettingItem) bindings[9];
        this.viewShakeTips = (SettingItem) bindings[15];
        this.viewSoundTips = (SettingItem) bindings[14];
        this.viewToHelp = (SettingItem) bindings[18];
        this.viewToScore = (SettingItem) bindings[19];
        this.yzivFacebookIcon = (YzImageView) bindings[2];
        this.yzivIdIcon = (YzImageView) bindings[8];
        this.yzivTwitterIcon = (YzImageView) bindings[4];
        this.yzivWeixinIcon = (YzImageView) bindings[6];
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 replaces any earlier bits, including the all-ones starting
            // value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run and executeBindings has not yet cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables every id falls through to false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never request a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock matches invalidateAll's, so the swap to zero cannot lose a bit set at the same
        // time.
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

    public static FragmentSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag passes; otherwise a RuntimeException naming the
        // tag it found is thrown.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}
