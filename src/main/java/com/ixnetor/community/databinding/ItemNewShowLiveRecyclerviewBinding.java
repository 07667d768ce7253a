/*
 * Binds one new-show live list row to a RoomEntity: the anchor nickname, a cover image built from
 * the room's face, and a sex/age view fed the whole room. An icon always gets a shining flag of
 * true. Setters store the value, OR a dirty bit and request a rebind, and executeBindings
 * snapshots and clears the bits before updating only the affected views. Clicks go to the inner
 * RelativeLayout, not the root, and forward the clicked view, the position and the bitmap to
 * CommonPresenter.onItemClick, read at click time.
 */
package com.ixnetor.community.databinding;

public class ItemNewShowLiveRecyclerviewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every view is bound through tags, so mapBindings finds all six by tag
        // and the constructor clears each tag, including sexAgeView's.
        sViewsWithIds = null;
    }
    // views
    public final com.ixnetor.community.ui.widget.YzTextView itemAnchorNameTv;
    public final com.ixnetor.common.ui.widget.YzImageView itemImageview;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    private final com.ixnetor.common.ui.widget.YzImageView mboundView3;
    public final com.ixnetor.community.ui.widget.SexAgeView sexAgeView;
    // variables
    private android.graphics.Bitmap mBitmap;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter mPresenter;
    private com.ixnetor.community.entity.net.RoomEntity mRoom;
    /**
     * Bits: 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room, 0x10 full invalidation. The initial
     * -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback81;

    public ItemNewShowLiveRecyclerviewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root LinearLayout, 1 clickable RelativeLayout, 2 cover image, 3 flag icon, 4
        // nickname, 5 sex/age view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemAnchorNameTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.itemAnchorNameTv.setTag(null);
        this.itemImageview = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.itemImageview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.sexAgeView = (com.ixnetor.community.ui.widget.SexAgeView) bindings[5];
        this.sexAgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback81 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough for a full pass, since 0x18 also contains 0x10.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6, 21, 22 and 25 select bitmap, position, presenter and room. Any other id returns
        // false.
        switch(variableId) {
            case 6 :
                setBitmap((android.graphics.Bitmap) variable);
                return true;
            case 21 :
                setPosition((java.lang.Integer) variable);
                return true;
            case 22 :
                setPresenter((com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter) variable);
                return true;
            case 25 :
                setRoom((com.ixnetor.community.entity.net.RoomEntity) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 are in no mask, so presenter, bitmap and position changes
            // touch no view and only matter to later clicks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setBitmap(android.graphics.Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setRoom(com.ixnetor.community.entity.net.RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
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
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        java.lang.String roomNickname = null;
        java.lang.String uiToolGetSrcPicRoomFace = null;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.Integer position = mPosition;
        java.lang.String roomFace = null;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;

        // 0x18 = room bit | full bit. A null room leaves nickname and face null, and getSrcPic is
        // still called with null.
        if ((dirtyFlags & 0x18L) != 0) {



                if (room != null) {
                    // read room.getNickname()
                    roomNickname = room.getNickname();
                    // read room.getFace()
                    roomFace = room.getFace();
                }
                // read UiTool.getSrcPic(room.getFace())
                uiToolGetSrcPicRoomFace = com.ixnetor.community.util.UiTool.getSrcPic(roomFace);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemAnchorNameTv, roomNickname);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.itemImageview, uiToolGetSrcPicRoomFace);
            // setSexAge receives the room object itself, which may be null.
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, room);
        }
        // The click listener and the constant true flag depend on no variable, so they run only on
        // full invalidation, not on room changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback81);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.mboundView3, true);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // A null presenter means the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {








            // callbackArg_0 is mboundView1, since that is where the listener is attached.
            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    /**
     * @param bindingComponent The DataBindingComponent can be used to provide
     *   BindingAdapters, BindingConversions, or extra BindingComponents. If no special
     *   dependencies exist, you can pass any non-null value, such as `view.getContext()`.
     * @param view The root view of the layout to be inflated and bound.
     * @return a class of ViewDataBinding
     */
    public static ItemNewShowLiveRecyclerviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view lacking this layout's tag causes a RuntimeException naming the tag found.
        if (!"layout/item_new_show_live_recyclerview_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ItemNewShowLiveRecyclerviewBinding(bindingComponent, view);
    }
}
