/*
 * Holds typed references to the views of the layout tagged layout/fragment_main_left_menu_0, so
 * callers can reach them without repeated lookups. The static table gives each view id a slot. The
 * constructor lets mapBindings fill a 27-slot array from the inflated root, casts each slot into a
 * public field, then marks the binding dirty. No variables are declared and nothing is observed,
 * so the cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears a
 * flag and never writes to a view. Instances come from bind, which first checks the root's layout
 * tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentMainLeftMenuBinding extends ViewDataBinding {
    
    /**
     * This layout has no included layouts, so null is what reaches mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because
        // mapBindings puts the root there. Slots run from 1 to 26, so the array needs 27 entries,
        // which is the size passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_blur, 2);
        sViewsWithIds.put(R.id.head_rich_bg, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_lev, 6);
        sViewsWithIds.put(R.id.tv_zhai_id, 7);
        sViewsWithIds.put(R.id.diamond_layout, 8);
        sViewsWithIds.put(R.id.orange_diamond_layout, 9);
        sViewsWithIds.put(R.id.tv_diamond_count, 10);
        sViewsWithIds.put(R.id.zhai_coin_layout, 11);
        sViewsWithIds.put(R.id.tv_gold_count, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.ll_my_diamond, 14);
        sViewsWithIds.put(R.id.ll_my_earn, 15);
        sViewsWithIds.put(R.id.ll_my_verify, 16);
        sViewsWithIds.put(R.id.ll_my_gift, 17);
        sViewsWithIds.put(R.id.ll_my_task, 18);
        sViewsWithIds.put(R.id.ll_my_zone, 19);
        sViewsWithIds.put(R.id.ll_my_zhai_num, 20);
        sViewsWithIds.put(R.id.ll_my_service, 21);
        sViewsWithIds.put(R.id.ll_yz_store, 22);
        sViewsWithIds.put(R.id.ll_help, 23);
        sViewsWithIds.put(R.id.ll_my_game, 24);
        sViewsWithIds.put(R.id.tv_setting, 25);
        sViewsWithIds.put(R.id.ll_my_recharge, 26);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout diamondLayout;
    @NonNull
    public final RichBgWithIconView headRichBg;
    @NonNull
    public final YzImageView ivBlur;
    @NonNull
    public final YzImageView ivHead;
    @NonNull
    public final LinearLayout llHelp;
    @NonNull
    public final LinearLayout llMyDiamond;
    @NonNull
    public final LinearLayout llMyEarn;
    @NonNull
    public final LinearLayout llMyGame;
    @NonNull
    public final LinearLayout llMyGift;
    @NonNull
    public final YzTextView llMyRecharge;
    @NonNull
    public final LinearLayout llMyService;
    @NonNull
    public final LinearLayout llMyTask;
    @NonNull
    public final LinearLayout llMyVerify;
    @NonNull
    public final LinearLayout llMyZhaiNum;
    @NonNull
    public final LinearLayout llMyZone;
    @NonNull
    public final LinearLayout llYzStore;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout orangeDiamondLayout;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final YzTextView tvDiamondCount;
    @NonNull
    public final YzTextView tvGoldCount;
    @NonNull
    public final CircleTextView tvLev;
    @NonNull
    public final YzTextView tvNickname;
    @NonNull
    public final YzTextView tvSetting;
    @NonNull
    public final YzTextView tvZhaiId;
    @NonNull
    public final LinearLayout zhaiCoinLayout;

    public FragmentMainLeftMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange has no case to handle.
        super(bindingComponent, root, 0);
        // Walks the view tree under root and returns an array indexed by the slots in
        // sViewsWithIds. Adding a view to the table means raising 27 and adding a cast here, or
        // the new slot falls out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.diamondLayout = (LinearLayout) bindings[8];
        this.headRichBg = (RichBgWithIconView) bindings[3];
        this.ivBlur = (YzImageView) bindings[2];
        this.ivHead = (YzImageView) bindings[4];
        this.llHelp = (LinearLayout) bindings[23];
        this.llMyDiamond = (LinearLayout) bindings[14];
        this.llMyEarn = (LinearLayout) bindings[15];
        this.llMyGame = (LinearLayout) bindings[24];
        this.llMyGift = (LinearLayout) bindings[17];
        this.llMyRecharge = (YzTextView) bindings[26];
        this.llMyService = (LinearLayout) bindings[21];
        this.llMyTask = (LinearLayout) bindings[18];
        this.llMyVerify = (LinearLayout) bindings[16];
        this.llMyZhaiNum = (LinearLayout) bindings[20];
        this.llMyZone = (LinearLayout) bindings[19];
        this.llYzStore = (LinearLayout) bindings[22];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, so a second bind on the same view fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.orangeDiamondLayout = (LinearLayout) bindings[9];
        this.rlTop = (RelativeLayout) bindings[1];
        this.scrollView = (ScrollView) bindings[13];
        this.tvDiamondCount = (YzTextView) bindings[10];
        this.tvGoldCount = (YzTextView) bindings[12];
        this.tvLev = (CircleTextView) bindings[6];
        this.tvNickname = (YzTextView) bindings[5];
        this.tvSetting = (YzTextView) bindings[25];
        this.tvZhaiId = (YzTextView) bindings[7];
        this.zhaiCoinLayout = (LinearLayout) bindings[11];
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind. Because executeBindings only clears the
        // flag, hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings reading and zeroing the
        // same flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Nullable
    public static FragmentMainLeftMenuBinding bind(@NonNull View view,
                @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag string. A view from another layout, or one already
        // bound whose tag was cleared, makes this throw with the tag it found.
        if (!"layout/fragment_main_left_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainLeftMenuBinding(bindingComponent, view);
    }
}
