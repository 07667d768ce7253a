/*
 * Binds a room list item layout to a RoomEntity, a CommonPresenter, a position and a Bitmap.
 * Setters store their value, set one bit in mDirtyFlags and request a rebind. executeBindings
 * clears the bits under the lock and rewrites the room text, count and images only when the room
 * changed or everything was invalidated. Both the header and the cover image load the same face
 * URL. A full invalidation also attaches the click listener and sets the logo's shining flag.
 * Clicks on itemLayout reach _internalCallbackOnClick through mCallback and pass the clicked view,
 * position and bitmap to the presenter.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

/**
 * Implements the click Listener so that mCallback, created with source id 1, sends clicks to
 * _internalCallbackOnClick.
 */
public class ItemHotLiveRecyclerviewForeignBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * All eight views have binding expressions and are located without an id table, so each one
     * has its tag cleared below.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits: 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room, 0x10 full
     * invalidation; after construction every access is locked on this.
     */
    private long mDirtyFlags = -1L;
    public final YzTextView careCountTv;
    public final YzImageView coverFace;
    public final YzImageView header;
    public final LinearLayout itemLayout;
    public final YzImageView liveLogo;
    private final YzTextView roomNameTv;
    public final SexAgeView sexAgeView;
    private final YzTextView introduceTv;

    private Bitmap mBitmap;
    private Integer mPosition;
    private RoomEntity mRoom;
    private CommonPresenter mPresenter;

    private final View.OnClickListener mCallback;

    public ItemHotLiveRecyclerviewForeignBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots with the root itemLayout at 0; the casts fail if the layout's view types
        // differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.careCountTv = (YzTextView) bindings[5];
        this.careCountTv.setTag(null);
        this.coverFace = (YzImageView) bindings[4];
        this.coverFace.setTag(null);
        this.header = (YzImageView) bindings[1];
        this.header.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.liveLogo = (YzImageView) bindings[6];
        this.liveLogo.setTag(null);
        this.roomNameTv = (YzTextView) bindings[2];
        this.roomNameTv.setTag(null);
        this.introduceTv = (YzTextView) bindings[7];
        this.introduceTv.setTag(null);
        this.sexAgeView = (SexAgeView) bindings[3];
        this.sexAgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 lies inside masks 0x18 and 0x10, so the first pass writes the room data and
            // attaches the listener.
            mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not use; a mismatched object for a known id
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        switch (variableId) {
        case 6 :
            setBitmap((Bitmap) variable);
            break;
        case 21 :
            setPosition((Integer) variable);
            break;
        case 25 :
            setRoom((RoomEntity) variable);
            break;
        case 22 :
            setPresenter((CommonPresenter) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Only mask 0x18 or 0x10 is tested in executeBindings, so presenter, bitmap and position
     * changes redraw nothing; they take effect only when a click handler reads them.
     */
    public void setPresenter(CommonPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setRoom(RoomEntity room) {
        this.mRoom = room;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered in the super constructor, no field change can
        // arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step lets a setter that runs mid-pass leave a
        // new bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPresenter presenter = mPresenter;
        String roomFacestr = null;
        String utilGetSrcPicStrRoomFace = null;
        String roomIntroduce = null;
        Bitmap bitmap = mBitmap;
        String stringValueOfRoomHot = null;
        Integer position = mPosition;
        String roomRoomName = null;
        RoomEntity room = mRoom;
        int roomHot = 0;



        // Mask 0x18 is room or invalidation. With a null room the strings stay null, getSrcPic is
        // still called with null, and roomHot stays 0, so the count view is given "0".
        if ((dirtyFlags & 0x18L) != 0) {



                if (room != null) {
                    // read room.faceimg
                    roomFacestr = room.getFaceimg();
                    // read room.introduce
                    roomIntroduce = room.getIntroduce();
                    // read room.hot
                    roomHot = room.getHot();
                    // read room.roomName
                    roomRoomName = room.getRoomName();
                }


                // read UiTool.getSrcPic(room.faceimg)
                utilGetSrcPicStrRoomFace = UiTool.getSrcPic(roomFacestr);
                // read String.valueOf(room.hot)
                stringValueOfRoomHot = String.valueOf(roomHot);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.careCountTv, stringValueOfRoomHot);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.coverFace, utilGetSrcPicStrRoomFace);
            // The header is fed the same converted face URL as coverFace, so both images always
            // show the room's face picture.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.header, utilGetSrcPicStrRoomFace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameTv, roomRoomName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.introduceTv, roomIntroduce);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, room);
        }
        // mCallback and the shining flag are fixed, so they are set only when everything is
        // invalidated.
        if ((dirtyFlags & 0x10L) != 0) {

            this.itemLayout.setOnClickListener(mCallback);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.liveLogo, true);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bitmap
        Bitmap bitmap = mBitmap;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        CommonPresenter presenter = mPresenter;
        // position
        Integer position = mPosition;



        // Values are read at click time, so a position or bitmap set after the last pass is used.
        // Without a presenter nothing happens, and null position or bitmap values are forwarded as
        // is.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    public static ItemHotLiveRecyclerviewForeignBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a different or null tag throws before any binding
        // is created.
        if (!"layout/item_hot_live_recyclerview_foreign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotLiveRecyclerviewForeignBinding(bindingComponent, view);
    }
}
