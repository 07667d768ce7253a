/*
 * Binds the customer-chat fragment layout, which is made of three included layouts (top, main and
 * bottom) placed inside a FrameLayout, CustomRootLayout and RelativeLayout. The parent binding
 * owns the child bindings. It hands them the KeFuFragment view model, reports pending work if any
 * of them has some, and runs their bindings after its own. Each child is observed as a local
 * field, so a change reported by a child sets that child's flag bit here. The view model is pushed
 * down only when its bit or the invalidate-all bit is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class FragmentKefuChatBinding extends ViewDataBinding {

    /**
     * Six slots in total; the includes fill slots 3 to 5 alongside the three container views at 0
     * to 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the CustomRootLayout, includes the bottom layout, bound at slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_chat_kefu_bottom"},
            new int[] {5},
            new int[] {com.ixnetor.community.R.layout.layout_chat_kefu_bottom});
        // Slot 2, the RelativeLayout, includes the main layout at slot 3 and the top layout at
        // slot 4, in that order.
        sIncludes.setIncludes(2, 
            new String[] {"layout_chat_kefu_main","layout_chat_kefu_top"},
            new int[] {3,4},
            new int[] {com.ixnetor.community.R.layout.layout_chat_kefu_main,
                com.ixnetor.community.R.layout.layout_chat_kefu_top});
        // No view is looked up by ID, so every slot comes from the tagged views or the includes.
        sViewsWithIds = null;
    }
    // views
    public final LayoutChatKefuBottomBinding bottomLayout;
    public final LayoutChatKefuTopBinding headLayout;
    public final LayoutChatKefuMainBinding mainLayout;
    private final android.widget.FrameLayout mboundView0;
    private final com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout mboundView1;
    private final android.widget.RelativeLayout mboundView2;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment mViewModel;

    public FragmentKefuChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observed local fields, one per child binding, matching local field IDs 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLayout = (LayoutChatKefuBottomBinding) bindings[5];
        // Registers the child so it is tied to this parent binding.
        setContainedBinding(this.bottomLayout);
        this.headLayout = (LayoutChatKefuTopBinding) bindings[4];
        setContainedBinding(this.headLayout);
        this.mainLayout = (LayoutChatKefuMainBinding) bindings[3];
        setContainedBinding(this.mainLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sets the view model on all children during the next pass, whatever else
                // is pending.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so a full rebind reaches every included layout.
        mainLayout.invalidateAll();
        headLayout.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only after this binding's own flags are zero; the first true result
        // returns at once.
        if (mainLayout.hasPendingBindings()) {
            return true;
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // ID 29 is the view model, the only variable; other IDs return false.
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x18, so the next pass pushes the new view model into all
            // three children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs 0, 1 and 2 are head, main and bottom; any other ID is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadLayout((LayoutChatKefuTopBinding) object, fieldId);
            case 1 :
                return onChangeMainLayout((LayoutChatKefuMainBinding) object, fieldId);
            case 2 :
                return onChangeBottomLayout((LayoutChatKefuBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadLayout(LayoutChatKefuTopBinding HeadLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 from a child marks it dirty; other field IDs return false
                        // and set no bit.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainLayout(LayoutChatKefuMainBinding MainLayout, int fieldId) {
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
    private boolean onChangeBottomLayout(LayoutChatKefuBottomBinding BottomLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        // Mask 0x18 is bits 0x8 and 0x10. A child change alone, such as 0x1 for head, gives 0x1 &
        // 0x18 = 0, so children keep their current view model and only rerun below.
        if ((dirtyFlags & 0x18L) != 0) {
            this.bottomLayout.setViewModel(viewModel);
            this.headLayout.setViewModel(viewModel);
            this.mainLayout.setViewModel(viewModel);
        }
        // Children run their pending bindings on every pass, in the order main, head, bottom, even
        // when no bit here was set.
        executeBindingsOn(mainLayout);
        executeBindingsOn(headLayout);
        executeBindingsOn(bottomLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headLayout
        flag 1 (0x2L): mainLayout
        flag 2 (0x4L): bottomLayout
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    public static FragmentKefuChatBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact tag, null included, raises RuntimeException.
        if (!"layout/fragment_kefu_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentKefuChatBinding(bindingComponent, view);
    }

}
