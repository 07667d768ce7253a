/*
 * Binds one care-list live-room row: a RoomEntity supplies the name, avatar, city, level, like
 * count and sex/age, plus either a "living" label or the last live date. A click on the row goes
 * to the presenter along with the stored position and bitmap. Each setter records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots those bits, pushes only the
 * affected values into the views, and then rebinds the included divider. The presenter, bitmap and
 * position feed no view and are read only when a click arrives.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.ixnetor.common.util.DateUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.util.UiTool;

public class ItemCareLiveRecyclerviewBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes the divider layout, whose binding lands in slot 9 of the
        // 16-slot array that mapBindings fills. sViewsWithIds places six id-only views in slots 10
        // to 15, and the constructor reads them back by those indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                0, new String[]{"view_care_live_item_divider"}, new int[]{9},
                new int[]{R.layout.view_care_live_item_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_logo, 10);
        sViewsWithIds.put(R.id.icon_verify, 11);
        sViewsWithIds.put(R.id.single_live_online_layout, 12);
        sViewsWithIds.put(R.id.icon_online, 13);
        sViewsWithIds.put(R.id.offline_time, 14);
        sViewsWithIds.put(R.id.live_layout, 15);
    }

    // views
    public final com.ixnetor.community.ui.widget.CircleTextView circleTvUserGrade;
    /**
     * Nested binding for the included divider. The constructor registers it with
     * setContainedBinding, and invalidateAll, hasPendingBindings and executeBindings all pass
     * through to it so the row and its divider stay in step.
     */
    public final com.ixnetor.community.databinding.ViewCareLiveItemDividerBinding headerDivider;
    public final com.ixnetor.common.ui.widget.YzImageView iconOnline;
    public final com.ixnetor.common.ui.widget.YzImageView iconVerify;
    public final com.ixnetor.community.ui.widget.YzTextView lastTimeDesc;
    public final com.ixnetor.community.ui.widget.YzTextView liveItemCity;
    public final com.ixnetor.community.ui.widget.YzTextView liveItemFensiTv;
    public final com.ixnetor.community.ui.widget.YzTextView liveItemLastTime;
    public final com.ixnetor.common.ui.widget.YzImageView liveItemUserHeader;
    public final com.ixnetor.community.ui.widget.YzTextView liveItemUserName;
    public final android.widget.LinearLayout liveLayout;
    public final com.ixnetor.common.ui.widget.YzImageView liveLogo;
    public final com.ixnetor.community.ui.widget.YzTextView offlineTime;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter mPresenter;
    private android.graphics.Bitmap mBitmap;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.entity.net.RoomEntity mRoom;
    private final View.OnClickListener callback;
    private final SexAgeView sexAgeView;
    public final android.widget.LinearLayout singleLiveOnlineLayout;
    /**
     * Bits: 0x1 divider field change, 0x2 presenter, 0x4 bitmap, 0x8 position, 0x10 room, 0x20
     * full invalidation. Every read and write of this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1;

    public ItemCareLiveRecyclerviewBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument counts one observed local field, the divider, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1);
        // The array index is the slot number. Bound views in slots 1 to 8 and the root have their
        // tags cleared below, while the id-only views in slots 10 to 15 keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (com.ixnetor.community.ui.widget.CircleTextView) bindings[3];
        this.circleTvUserGrade.setTag(null);
        this.headerDivider = (com.ixnetor.community.databinding.ViewCareLiveItemDividerBinding) bindings[9];
        setContainedBinding(this.headerDivider);
        this.iconOnline = (com.ixnetor.common.ui.widget.YzImageView) bindings[13];
        this.iconVerify = (com.ixnetor.common.ui.widget.YzImageView) bindings[11];
        this.lastTimeDesc = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.lastTimeDesc.setTag(null);
        this.liveItemCity = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.liveItemCity.setTag(null);
        this.liveItemFensiTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.liveItemFensiTv.setTag(null);
        this.liveItemLastTime = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.liveItemLastTime.setTag(null);
        this.liveItemUserHeader = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.liveItemUserHeader.setTag(null);
        this.liveItemUserName = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.liveItemUserName.setTag(null);
        this.liveLayout = (android.widget.LinearLayout) bindings[15];
        this.liveLogo = (com.ixnetor.common.ui.widget.YzImageView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sexAgeView = (com.ixnetor.community.ui.widget.SexAgeView) bindings[5];
        this.sexAgeView.setTag(null);
        this.offlineTime = (com.ixnetor.community.ui.widget.YzTextView) bindings[14];
        this.singleLiveOnlineLayout = (android.widget.LinearLayout) bindings[12];
        setRootTag(root);
        // A single click listener with source id 1. It is attached to the root only on a
        // full-invalidation pass, and the handler ignores the id.
        callback = new OnClickListener(this, 1);
        // Sets the 0x20 bit so the first executeBindings pass binds every room field and attaches
        // the click listener, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits. 0x20 alone is enough
                // because each binding branch in executeBindings tests a mask that contains it.
                mDirtyFlags = 0x20L;
        }
        headerDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still counts as pending while the included divider has work of its own, even
        // when this binding's flags are zero.
        if (headerDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids not handled here return false, which tells the caller this row did not take the
        // variable.
        switch (variableId) {
            case 22 :
                setPresenter((com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter) variable);
                break;
            case 6 :
                setBitmap((android.graphics.Bitmap) variable);
                break;
            case 21 :
                setPosition((java.lang.Integer) variable);
                break;
            case 25 :
                setRoom((com.ixnetor.community.entity.net.RoomEntity) variable);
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
            // No binding branch tests 0x2, 0x4 or 0x8, so a new presenter, bitmap or position
            // triggers a pass that updates no view. The click handler picks up the new value from
            // its field instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setBitmap(android.graphics.Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setRoom(com.ixnetor.community.entity.net.RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            // 0x10 falls inside the 0x30 mask, so a new room rebinds every room-derived view on
            // the next pass. A null room is accepted and binds defaults.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the divider is observed; any other localFieldId reports no change.
                return onChangeHeaderDivider((com.ixnetor.community.databinding.ViewCareLiveItemDividerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderDivider(com.ixnetor.community.databinding.ViewCareLiveItemDividerBinding HeaderDivider, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the divider dirty with 0x1 and reports a change; any other field id
            // returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Snapshot and clear happen in one locked step. A setter that runs after this point
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        java.lang.String roomLastLiveTimeDate = null;
        java.lang.String roomLikeString = null;
        java.lang.String roomLevString = null;
        java.lang.String roomHaveMCLastTimeDesc = null;
        java.lang.String roomCity = null;
        long roomLastLiveTime = 0;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.String srcPicRoomFace = null;
        java.lang.String roomFace = null;
        java.lang.Integer position = mPosition;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;
        int roomHaveMC = 0;
        int roomLev = 0;
        java.lang.String roomNickname = null;
        int liveItemLastTimeVisibility = 0;
        int roomLike = 0;

        if ((dirtyFlags & 0x30L) != 0) {
                // A null room leaves the defaults: level and like count become "0", nickname, city
                // and face stay null, and roomHaveMC 0 takes the not-live branch.
                if (room != null) {
                    roomHaveMC = room.getHaveMC();
                    roomLev = room.getLev();
                    roomFace = room.getFace();
                    roomCity = room.getCity();
                    roomLastLiveTime = room.getLastLiveTime();
                    roomNickname = room.getNickname();
                    roomLike = room.getLike();
                }
                // haveMC == 1 means the room is live now
                boolean roomHaveMCInt1 = roomHaveMC == 1;

                roomLevString = String.valueOf(roomLev);
                srcPicRoomFace = UiTool.getSrcPic(roomFace);
                // The date text is computed from lastLiveTime even when the room is live and the
                // date view is about to be hidden.
                roomLastLiveTimeDate = DateUtils.formatDateTime("yyyy.MM.dd",roomLastLiveTime);
                roomLikeString = String.valueOf(roomLike);
                if((dirtyFlags & 0x30L) != 0) {
                    if(roomHaveMCInt1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
            // Worked case: haveMC 1 gives the living string and visibility 8 (View.GONE) for the
            // date. haveMC 0 or 2, or a null room, gives the last_live_time string and visibility
            // 0 (View.VISIBLE), so the date shows.
            roomHaveMCLastTimeDesc = roomHaveMCInt1 ? lastTimeDesc.getResources().getString(R.string.living) : lastTimeDesc.getResources().getString(R.string.last_live_time);
            // the last live date is hidden while the room is live
            liveItemLastTimeVisibility = roomHaveMCInt1 ? 8 : 0;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // Every room-derived view is written together whenever the room changes or everything
            // is invalidated. The text and visibility of the date both come from the values
            // computed above.
            com.ixnetor.community.ui.bindingadapter.CircleTextViewBindingAdapter.setLinkText(this.circleTvUserGrade, roomLevString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastTimeDesc, roomHaveMCLastTimeDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveItemCity, roomCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveItemFensiTv, roomLikeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveItemLastTime, roomLastLiveTimeDate);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.liveItemLastTime, liveItemLastTimeVisibility);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.liveItemUserHeader, srcPicRoomFace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveItemUserName, roomNickname);
            // SexAgeView receives the room object itself, null included, rather than a derived
            // value.
            com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter.setSexAge(this.sexAgeView, room);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is set only on full invalidation, not on each pass, because it reads
            // its inputs at click time.
            this.rootLayout.setOnClickListener(callback);
        }
        // Runs on every pass regardless of the flags, so pending divider changes are applied
        // together with the row.
        executeBindingsOn(headerDivider);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A null presenter makes the click a no-op. A null position or bitmap is passed on
        // unchanged.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    public static ItemCareLiveRecyclerviewBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, null included, throws before a
        // binding is built.
        if (!"layout/item_care_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCareLiveRecyclerviewBinding(bindingComponent, view);
    }
}
