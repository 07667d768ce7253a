/*
 * Binds one room list item layout to a RoomEntity, a CommonPresenter, a position and a Bitmap.
 * Setters store their value, set one bit in mDirtyFlags and request a rebind. executeBindings
 * clears those bits under the lock and updates only the views that depend on them: room text and
 * images, presenter-driven visibility of the city icon and description, and, on a full
 * invalidation, the click listener and the logo's shining flag. A click on itemLayout goes through
 * mCallback to _internalCallbackOnClick, which passes the clicked view, position and bitmap to the
 * presenter.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

/**
 * Implements the click Listener so that mCallback, created with source id 1, delivers clicks to
 * _internalCallbackOnClick.
 */
public class ItemHotLiveRecyclerviewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every view in slots 0 to 8 has a binding expression and is found without an id table, which
     * is why each one has its tag cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits: 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room, 0x10 full
     * invalidation; after construction every access is made under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public final YzTextView careCountTv;
    public final YzImageView coverFace;
    public final LinearLayout itemLayout;
    public final YzImageView liveLogo;
    private final ImageView cityIcon;
    private final YzTextView cityTv;
    private final YzTextView descTv;
    private final SexAgeView sexAgeView;
    private final YzTextView roomNameTv;

    private Bitmap mBitmap;
    private Integer mPosition;
    private RoomEntity mRoom;
    private CommonPresenter mPresenter;

    private final View.OnClickListener mCallback;

    public ItemHotLiveRecyclerviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, with the root itemLayout at 0; the casts fail if the layout's view types
        // differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.careCountTv = (YzTextView) bindings[2];
        this.careCountTv.setTag(null);
        this.coverFace = (YzImageView) bindings[1];
        this.coverFace.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.liveLogo = (YzImageView) bindings[3];
        this.liveLogo.setTag(null);
        this.sexAgeView = (SexAgeView) bindings[4];
        this.sexAgeView.setTag(null);
        this.cityIcon = (ImageView) bindings[5];
        this.cityIcon.setTag(null);
        this.cityTv = (YzTextView) bindings[6];
        this.cityTv.setTag(null);
        this.roomNameTv = (YzTextView) bindings[7];
        this.roomNameTv.setTag(null);
        this.descTv = (YzTextView) bindings[8];
        this.descTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 falls inside masks 0x19, 0x18 and 0x10, so the first pass after
            // construction runs every step.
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
        // Returns false for ids this layout does not declare; a wrong object type for a known id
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
     * Each setter stores its value, sets its bit under the lock, notifies the property id and
     * requests a rebind, in that order.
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
            // No mask in executeBindings tests 0x2 or 0x4, so changing the bitmap or position
            // redraws nothing; both are read only when a click happens.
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
        // The super constructor registered 0 observable fields, so there is never a field change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step keeps a setter that runs during the
        // pass from losing its change, because its new bit schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPresenter presenter = mPresenter;
        String dataIntroduce = null;
        String roomCity = null;
        Bitmap bitmap = mBitmap;
        String stringValueOfRoomHot = null;
        Integer position = mPosition;
        int presenterCityIconVisiableRoomInt = 0;
        String roomFacestr = null;
        String utilGetSrcPicStrRoomFace = null;
        RoomEntity room = mRoom;
        int roomHot = 0;
        String roomRoomName = null;
        int presenterDescTvVisiableRoomInt = 0;

        // Mask 0x19 is presenter, room or invalidation, since the presenter computes both
        // visibilities from the room; with a null presenter both stay 0, the constant of
        // View.VISIBLE.
        if ((dirtyFlags & 0x19L) != 0) {



                if (presenter != null) {
                    // read presenter.cityIconVisiable(room)
                    presenterCityIconVisiableRoomInt = presenter.cityIconVisiable(room);
                    // read presenter.descTvVisiable(room)
                    presenterDescTvVisiableRoomInt = presenter.descTvVisiable(room);
                }
        }
        // Mask 0x18 is room or invalidation. With a null room the strings stay null but roomHot
        // stays 0, so careCountTv is given "0" from String.valueOf(0) instead of an empty text.
        if ((dirtyFlags & 0x18L) != 0) {



                if (room != null) {
                    // read room.introduce
                    dataIntroduce = room.getIntroduce();
                    // read room.hot
                    roomHot = room.getHot();
                    // read room.faceimg
                    roomFacestr = room.getFaceimg();
                    // read room.city
                    roomCity = room.getCity();
                    // read room.roomName
                    roomRoomName = room.getRoomName();
                }


                // read String.valueOf(room.hot)
                stringValueOfRoomHot = String.valueOf(roomHot);
                // read UiTool.getSrcPic(room.faceimg)
                utilGetSrcPicStrRoomFace = UiTool.getSrcPic(roomFacestr);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.careCountTv, stringValueOfRoomHot);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.coverFace, utilGetSrcPicStrRoomFace);
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, room);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityTv, roomCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameTv, roomRoomName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descTv, dataIntroduce);
        }
        // mCallback and the shining flag never change, so they are applied only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.itemLayout.setOnClickListener(mCallback);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.liveLogo, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Applied in the same pass as the text setters above, so a room change updates
            // descTv's text and its visibility together.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.cityIcon, presenterCityIconVisiableRoomInt);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.descTv, presenterDescTvVisiableRoomInt);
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



        // The handler reads bitmap, presenter and position at click time, so values set after the
        // last pass are used. With no presenter the click is ignored, and null bitmap or position
        // values are passed through unchanged.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    public static ItemHotLiveRecyclerviewBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws before the
        // binding is built.
        if (!"layout/item_hot_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotLiveRecyclerviewBinding(bindingComponent, view);
    }
}
