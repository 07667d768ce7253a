/*
 * Binds one multi-column hot-live list item to its views. The presenter, bitmap, position and room
 * setters each store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * copies room data into the cover image, the name text and the sex/age view. Presenter, bitmap and
 * position never reach a view; the root layout's click listener reads them at click time and hands
 * them to the presenter. Instances come from the static bind check or the constructor, which maps
 * the five tagged views and schedules the initial bind.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemHotLiveRecyclerviewMultiColumnBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    /**
     * Neither included layouts nor id-only views exist here, so every view in the bindings array
     * is located through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final YzImageView coverFace;
    public final LinearLayout itemLayout;
    public final YzImageView liveLogo;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView3;
    private final com.ixnetor.community.ui.widget.SexAgeView mboundView4;
    // variables
    private Bitmap mBitmap;
    private Integer mPosition;
    private CommonPresenter mPresenter;
    private RoomEntity mRoom;
    /**
     * Bitmask of pending changes, laid out as in the flag mapping at the end of the class. It
     * starts as all ones, but the constructor's invalidateAll replaces that with just the
     * initial-bind bit 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback77;

    public ItemHotLiveRecyclerviewMultiColumnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, filled by index: 0 the root layout, 1 the cover, 2 the logo, 3 the name text
        // and 4 the sex/age view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverFace = (YzImageView) bindings[1];
        this.coverFace.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.liveLogo = (YzImageView) bindings[2];
        this.liveLogo.setTag(null);
        this.mboundView3 = (YzTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SexAgeView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root view back to this binding so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback77 = new OnClickListener(this, 1);
        // Schedules the first executeBindings with only 0x10 set. Because 0x10 is part of the 0x18
        // mask, the room-driven views are written on that pass too, with nulls if no room has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced. 0x10 alone still
                // enters every branch of executeBindings, because both of its masks contain it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 6 :
                setBitmap((Bitmap) variable);
                break;
            case 21 :
                setPosition((Integer) variable);
                break;
            case 22 :
                setPresenter((CommonPresenter) variable);
                break;
            case 25 :
                setRoom((RoomEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit under the lock, notifies observers of its
     * variable id, then requests a rebind. The presenter, bitmap and position bits (0x1, 0x2, 0x4)
     * fall outside every mask in executeBindings, so those setters change only what a later click
     * sends.
     */
    public void setPresenter(CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setBitmap(Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setRoom(RoomEntity Room) {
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
        // Reads and clears the flags in one locked step, so a setter called while binding runs
        // marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPresenter presenter = mPresenter;
        java.lang.String roomFaceimg = null;
        java.lang.String roomRoomName = null;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;
        java.lang.Integer position = mPosition;
        java.lang.String roomFaceimgRoomGetSrcPicRoomFaceimgString = null;
        android.graphics.Bitmap bitmap = mBitmap;

        // 0x18 is room (0x8) plus the initial bind (0x10). For example, flags 0x8 after setRoom
        // reload the cover, name and sex/age, while flags 0x4 after setPosition skip every branch.
        // With a null room both strings stay null and getSrcPic receives null.
        if ((dirtyFlags & 0x18L) != 0) {


            if (room != null) {
                // read room.faceimg
                roomFaceimg = room.getFaceimg();
                // read room.roomName
                roomRoomName = room.getRoomName();
            }


            // read UiTool.getSrcPic(room.faceimg)
            roomFaceimgRoomGetSrcPicRoomFaceimgString = com.ixnetor.community.util.UiTool.getSrcPic(roomFaceimg);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.coverFace, roomFaceimgRoomGetSrcPicRoomFaceimgString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, roomRoomName);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.mboundView4, room);
        }
        // Entered only on the initial bind. The click listener and the logo's shining flag depend
        // on no variable, so they are set once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.itemLayout.setOnClickListener(mCallback77);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.liveLogo, true);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        CommonPresenter presenter = mPresenter;
        // bitmap
        android.graphics.Bitmap bitmap = mBitmap;
        // position
        java.lang.Integer position = mPosition;
        // presenter.onItemClick(callbackArg_0, position, bitmap)
        boolean presenterJavaLangObjectNull = false;
        // presenter
        boolean presenterJavaLangObjectNull1 = presenter != null;
        // The variables are read when the click happens, so the presenter gets the most recently
        // set position and bitmap, even before any rebind has run. Without a presenter the click
        // is dropped; a null position or bitmap is passed on as is.
        presenterJavaLangObjectNull = presenterJavaLangObjectNull1;
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    /**
     * The view must carry this layout's root tag. Any other view throws RuntimeException before
     * any field is mapped.
     */
    public static ItemHotLiveRecyclerviewMultiColumnBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_hot_live_recyclerview_multi_column_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotLiveRecyclerviewMultiColumnBinding(bindingComponent, view);
    }
    // flag mapping
        // flag 0 (0x1L): presenter
        // flag 1 (0x2L): bitmap
        // flag 2 (0x4L): position
        // flag 3 (0x8L): room
        // flag 4 (0x10L): initial bind
}
