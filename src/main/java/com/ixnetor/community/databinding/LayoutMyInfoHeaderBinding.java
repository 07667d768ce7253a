/*
 * Binds the layout_my_info_header layout to a RespMinePageBean.DataBean and exposes its seven
 * child views found by id. setResult stores the bean, sets dirty bit 0x1, signals property 24 and
 * asks for a rebind. executeBindings then takes and clears the flags under the lock. When a result
 * is present, it writes the result's nickname and uid into two text views. The other children are
 * left for callers to fill.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.ZoneTimeZhaiYouCareLayoutView;

public class LayoutMyInfoHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot, 1 to 7, and the constructor reads the views back from those
        // same slots.
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.rich_bg_with_icon, 2);
        sViewsWithIds.put(R.id.nickname_tv, 3);
        sViewsWithIds.put(R.id.onlive_level, 4);
        sViewsWithIds.put(R.id.yanumber_tv, 5);
        sViewsWithIds.put(R.id.copy_btn, 6);
        sViewsWithIds.put(R.id.zone_time_layout, 7);
    }
    @NonNull
    public final YzTextView copyBtn;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YzTextView nicknameTv;
    @NonNull
    public final CircleTextView onliveLevel;
    @NonNull
    public final RichBgWithIconView richBgWithIcon;
    @NonNull
    public final YzTextView yanumberTv;
    @NonNull
    public final ZoneTimeZhaiYouCareLayoutView zoneTimeLayout;
    /**
     * Null until setResult is called; executeBindings is the only reader.
     */
    @Nullable
    private RespMinePageBean.DataBean mResult;

    /**
     * Bit 0x1 marks a new result and bit 0x2 a full invalidation; executeBindings acts when either
     * bit is set.
     */
    private long mDirtyFlags = -1L;

    public LayoutMyInfoHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 for the root and 1 to 7 for the mapped children.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.copyBtn = (YzTextView) bindings[6];
        this.layoutHeader = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv = (YzTextView) bindings[3];
        this.onliveLevel = (CircleTextView) bindings[4];
        this.richBgWithIcon = (RichBgWithIconView) bindings[2];
        this.yanumberTv = (YzTextView) bindings[5];
        this.zoneTimeLayout = (ZoneTimeZhaiYouCareLayoutView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Variable id 24 is also the id that setResult passes to notifyPropertyChanged.
        if (24 == variableId) {
            setResult((RespMinePageBean.DataBean) variable);
            return true;
        }
        return false;
    }

    public void setResult(@Nullable RespMinePageBean.DataBean Result) {
        this.mResult = Result;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so both reasons stay set until the
            // next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A setResult that arrives while the views
            // are being written sets 0x1 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RespMinePageBean.DataBean result = mResult;
        // Example: after setResult(bean) the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // texts are written. With a null result nothing is written, and the views keep their
        // previous text.
        if ((dirtyFlags & 0x3L) != 0 && result != null) {
            TextViewBindingAdapter.setText(this.nicknameTv, result.getNickname());
            // String.valueOf accepts the uid whatever its type; a numeric 1001 becomes the text
            // 1001.
            TextViewBindingAdapter.setText(this.yanumberTv, String.valueOf(result.getUid()));
        }
    }

    @NonNull
    public static LayoutMyInfoHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_my_info_header_0".equals(view.getTag())) {
            // A missing or different tag throws, with the tag found in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMyInfoHeaderBinding(bindingComponent, view);
    }
}
