/*
 * Binds one list-item layout to a room entity and a presenter through the Android data binding
 * library's ViewDataBinding. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock. It
 * pushes the room's nickname, face image and sex/age data into the views only when the room bit or
 * the full-invalidate bit is set. The presenter, bitmap and position are never drawn; they are
 * read at click time, when a tap on the inner relative layout hands the view, position and bitmap
 * to the presenter.
 */
package com.ixnetor.community.databinding;

import android.view.View;

public class ItemNewestLiveRecyclerviewBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * With a null include list and a null id map, mapBindings finds all six views by their binding
     * tags rather than by resource id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.ixnetor.common.ui.widget.YzImageView itemImageview;
    public final com.ixnetor.community.ui.widget.YzTextView itemAnchorNameTv;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    private final com.ixnetor.common.ui.widget.YzImageView mboundView4;
    public final com.ixnetor.community.ui.widget.SexAgeView sexAgeView;
    // variables
    private com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter mPresenter;
    private android.graphics.Bitmap mBitmap;
    private com.ixnetor.community.entity.net.RoomEntity mRoom;
    private java.lang.Integer mPosition;
    /**
     * Pending-change bits, guarded by the object lock; the meaning of each bit is in the flag
     * mapping at the end of the class. The starting value of -1 marks everything pending until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback71;

    public ItemNewestLiveRecyclerviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order follows the layout's binding tags: 0 is the root LinearLayout, 1 the
        // clickable RelativeLayout, 2 the cover image, 3 the sex/age view, 4 the image given the
        // shining flag and 5 the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemAnchorNameTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        // Once a tag has served to locate its view it is cleared; setRootTag then stores this
        // binding on the root view.
        this.itemAnchorNameTv.setTag(null);
        this.itemImageview = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.itemImageview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.ixnetor.common.ui.widget.YzImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.sexAgeView = (com.ixnetor.community.ui.widget.SexAgeView) bindings[3];
        this.sexAgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must come last, because the listener and every view field must exist before the first
        // pass. invalidateAll sets bit 0x10, so that pass also attaches the click listener and
        // sets the shining flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone still refreshes the room-driven views,
                // because the 0x18 mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings copies the flags
            // and resets them to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps the library's variable ids to typed setters. An unknown id returns false, so the
        // caller learns that this layout has no such variable. A value of the wrong type fails the
        // cast with ClassCastException.
        switch (variableId) {
            case 22 :
                setPresenter((com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter) variable);
                break;
            case 6 :
                setBitmap((android.graphics.Bitmap) variable);
                break;
            case 25 :
                setRoom((com.ixnetor.community.entity.net.RoomEntity) variable);
                break;
            case 21 :
                setPosition((java.lang.Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is in neither executeBindings mask (0x18 or 0x10), so a new presenter
            // redraws nothing. It only matters for the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setBitmap(android.graphics.Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            // Like bit 0x1, bit 0x2 triggers no view update; the bitmap is only passed along on
            // click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setRoom(com.ixnetor.community.entity.net.RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x18, so a new room rebinds the name, the cover image and
            // the sex/age view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 is outside both masks, so the position is read only when the item is tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so no field change can ever be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running meanwhile sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        java.lang.String roomRoomNickname = null;
        java.lang.String roomRoomFace = null;
        java.lang.String presenterRoomUrl = null;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.Integer position = mPosition;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;

        // 0x18 is room bit 0x8 combined with invalidate bit 0x10. Example: setRoom alone leaves
        // 0x8, 0x8 & 0x18 is nonzero, and the room is read. setPosition alone leaves 0x4, and the
        // block is skipped.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null room, the nickname and face stay null and getSrcPic receives null.
                // The views then get null text, the resulting url and a null room.
                if (room != null) {
                    // read room.getNickname()
                    roomRoomNickname = room.getNickname();
                    // read room.getFace()
                    roomRoomFace = room.getFace();
                }


                // read com.ixnetor.community.util.UiTool.getSrcPic(room.getFace())
                presenterRoomUrl = com.ixnetor.community.util.UiTool.getSrcPic(roomRoomFace);
        }

        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemAnchorNameTv, roomRoomNickname);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.itemImageview, presenterRoomUrl);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, room);
        }
        // Only a full invalidate reattaches the click listener and sets the shining flag to true;
        // later setters never touch them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback71);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.mboundView4, true);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Values are read at tap time, not at bind time, so a setter called after binding still
        // affects the next click. sourceId is not checked because this binding has a single
        // listener.
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // When the presenter is null, the tap is ignored. A null position or bitmap is passed
        // through as is.
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    public static ItemNewestLiveRecyclerviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string. Any other view, including one with a null
        // tag, raises a RuntimeException that names the tag found.
        if (!"layout/item_newest_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewestLiveRecyclerviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): bitmap
        flag 2 (0x4L): position
        flag 3 (0x8L): room
        flag 4 (0x10L): null
    flag mapping end*/
}
