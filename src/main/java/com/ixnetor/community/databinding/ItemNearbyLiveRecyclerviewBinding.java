/*
 * Binds one nearby-live list row to a RoomEntity: the anchor nickname, a cover image built from
 * the room's face, a "new" icon decided by NearByLiveAdapter.isNew, and a shining live flag when
 * the room's HaveMC equals 1. Setters for presenter, bitmap, position and room each store the
 * value, OR a dirty bit and request a rebind. executeBindings snapshots and clears the bits,
 * derives the shown values from the room, and updates only the views whose inputs changed. A click
 * on the root LinearLayout forwards the clicked view, the position and the bitmap to
 * CommonPresenter.onItemClick, all read at click time.
 */
package com.ixnetor.community.databinding;

import com.ixnetor.community.R;

public class ItemNearbyLiveRecyclerviewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // dis_tv and sex_age_view have ids but no bound expression. They land in slots 5 and 6,
        // which the constructor reads for disTv and sexAgeView.
        sViewsWithIds.put(R.id.dis_tv, 5);
        sViewsWithIds.put(R.id.sex_age_view, 6);
    }
    // views
    public final com.ixnetor.community.ui.widget.YzTextView disTv;
    public final com.ixnetor.common.ui.widget.YzImageView iconNewest;
    public final com.ixnetor.community.ui.widget.YzTextView itemAnchorNameTv;
    public final com.ixnetor.common.ui.widget.YzImageView itemImageview;
    private final android.widget.LinearLayout mboundView0;
    public final com.ixnetor.common.ui.widget.YzImageView onLiveIcon;
    public final com.ixnetor.community.ui.widget.SexAgeView sexAgeView;
    // variables
    private android.graphics.Bitmap mBitmap;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter mPresenter;
    private com.ixnetor.community.entity.net.RoomEntity mRoom;
    /**
     * Bits: 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room, 0x10 full invalidation. 0x20 and
     * 0x40 appear only in executeBindings' local copy, where they record which HaveMC branch was
     * taken. Starting at -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback123;

    public ItemNearbyLiveRecyclerviewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Builds 7 slots: 0 root, 1 cover image, 2 live icon, 3 newest icon, 4 nickname, and 5 and
        // 6 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.disTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.iconNewest = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.iconNewest.setTag(null);
        this.itemAnchorNameTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.itemAnchorNameTv.setTag(null);
        this.itemImageview = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.itemImageview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onLiveIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.onLiveIcon.setTag(null);
        // sexAgeView and disTv, found by id, keep their tags and are never written by
        // executeBindings.
        this.sexAgeView = (com.ixnetor.community.ui.widget.SexAgeView) bindings[6];
        setRootTag(root);
        // listeners
        mCallback123 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x18 mask as well as its own, so a full invalidation reruns
                // every room-derived view and also reattaches the click listener.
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
            // The presenter, bitmap and position bits (0x1, 0x2, 0x4) are in neither mask, so
            // setting them updates no view. They only matter when a click reads the fields.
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
        int roomRoomHaveMC = 0;
        java.lang.String roomFace = null;
        boolean roomRoomHaveMCInt1BooleanTrueBooleanFalse = false;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.String roomRoomNickname = null;
        java.lang.String uiToolGetSrcPicRoomFace = null;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;
        java.lang.Integer position = mPosition;

        // 0x18 = room bit 0x8 | full bit 0x10. With a null room, HaveMC stays 0 and face and
        // nickname stay null, so the live flag is false and getSrcPic receives null.
        if ((dirtyFlags & 0x18L) != 0) {


                if (room != null) {
                    // read room.HaveMC
                    roomRoomHaveMC = room.getHaveMC();
                    // read room.getFace()
                    roomFace = room.getFace();
                    // read room.getNickname()
                    roomRoomNickname = room.getNickname();
                }


                // read room.HaveMC == 1
                roomRoomHaveMCInt1BooleanTrueBooleanFalse = (roomRoomHaveMC) == (1);
                // read UiTool.getSrcPic(room.getFace())
                uiToolGetSrcPicRoomFace = com.ixnetor.community.util.UiTool.getSrcPic(roomFace);
            // The branch bits go into the local dirtyFlags copy only, not into mDirtyFlags.
            if((dirtyFlags & 0x18L) != 0) {
                if(roomRoomHaveMCInt1BooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if(roomRoomHaveMCInt1BooleanTrueBooleanFalse) {
                    roomRoomHaveMCInt1BooleanTrueBooleanFalse = true;
                } else {
                    roomRoomHaveMCInt1BooleanTrueBooleanFalse = false;
                }
        }
        // All four room-derived views are updated together whenever the room or the full bit is
        // set. isNew receives the whole room, which may be null.
        if ((dirtyFlags & 0x18L) != 0) {

            com.ixnetor.community.ui.biz.livelist.adapter.NearByLiveAdapter.isNew(this.iconNewest, room);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemAnchorNameTv, roomRoomNickname);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.itemImageview, uiToolGetSrcPicRoomFace);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.onLiveIcon, roomRoomHaveMCInt1BooleanTrueBooleanFalse);
        }
        // The click listener is set only on full invalidation, since it does not depend on any
        // variable.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback123);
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
        // A null presenter means the click is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {












            // callbackArg_0 is the clicked view, here the root LinearLayout. The bitmap and
            // position are null if never set.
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
    public static ItemNearbyLiveRecyclerviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's marker, throwing with the actual tag in
        // the message.
        if (!"layout/item_nearby_live_recyclerview_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ItemNearbyLiveRecyclerviewBinding(bindingComponent, view);
    }
}
