/*
 * Binds one follower list row from a presenter, a user and a position, each stored with its own
 * dirty bit. executeBindings then loads the avatar, sets the nickname and colors it by the user's
 * level through the presenter. A tap anywhere on the row goes to the presenter with the position
 * as it is at tap time. The grade view is found by id but is never bound.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CircleTextView;

public class ItemZoneFensiLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * circle_tv_user_grade is fetched into slot 3 by its id rather than by a binding tag, which is
     * why its tag is never cleared below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circle_tv_user_grade, 3);
    }
    // views
    public final CircleTextView circleTvUserGrade;
    public final com.ixnetor.common.ui.widget.YzImageView friendHead;
    public final com.ixnetor.community.ui.widget.YzTextView friendName;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter mPresenter;
    private com.ixnetor.community.entity.net.UserEntity mUser;
    /**
     * Boxed, so a null position can be set, and it is passed unchanged to the presenter on click.
     */
    private java.lang.Integer mPosition;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback82;

    public ItemZoneFensiLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (CircleTextView) bindings[3];
        this.friendHead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.friendHead.setTag(null);
        this.friendName = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.friendName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-dirty bit and appears in every mask below (0xb, 0xa, 0x8); the
                // other bits are 0x1 presenter, 0x2 user and 0x4 position.
                mDirtyFlags = 0x8L;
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
        // Ids map as 22 presenter, 27 user and 21 position; any other id returns false.
        switch (variableId) {
            case 22 :
                setPresenter((com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter) variable);
                break;
            case 27 :
                setUser((com.ixnetor.community.entity.net.UserEntity) variable);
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

    public void setPresenter(com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // A presenter change matches only mask 0xb, so only the nickname color is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setUser(com.ixnetor.community.entity.net.UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            // A user change matches both 0xa and 0xb, so the avatar, name and color are all
            // redone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position is in no mask; only the click callback reads it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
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
            // Takes a snapshot and clears it under the lock, so a setter that races with binding
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userLevel = 0;
        java.lang.String userNickname = null;
        int presenterGetNickNameTextColorUserLevel = 0;
        java.lang.String userFace = null;
        com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter presenter = mPresenter;
        com.ixnetor.community.entity.net.UserEntity user = mUser;
        java.lang.Integer position = mPosition;

        java.lang.String userFaceUtilgetSrcPicuserFace = null;

        // The color needs both the user's level and the presenter, so it runs if either changed.
        // With a null user the level is 0 and the presenter is asked for the color of level 0.
        // With a null presenter the color stays 0, which is a fully transparent color int.
        if ((dirtyFlags & 0xbL) != 0) {


                if (user != null) {
                    // read user.getLevel()
                    userLevel = user.getLevel();
                }
                if (presenter != null) {
                    // read presenter.getNickNameTextColor(user.getLevel())
                    presenterGetNickNameTextColorUserLevel = presenter.getNickNameTextColor(userLevel);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {


                if (user != null) {
                    // read user.getNickname()
                    userNickname = user.getNickname();
                    // read user.getFace()
                    userFace = user.getFace();
                }


                // read UiTool.getSrcPic(user.getFace())
                userFaceUtilgetSrcPicuserFace = com.ixnetor.community.util.UiTool.getSrcPic(userFace);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.friendHead, userFaceUtilgetSrcPicuserFace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.friendName, userNickname);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.friendName.setTextColor(presenterGetNickNameTextColorUserLevel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full invalidation, since the callback reads fields at click time.
            this.mboundView0.setOnClickListener(mCallback82);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;



        presenterJavaLangObjectNull = (presenter)!=(null);
        // With no presenter the click is ignored.
        if (presenterJavaLangObjectNull) {
            presenter.onClick(callbackArg_0, position);
        }
    }
    public static ItemZoneFensiLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; otherwise it throws a RuntimeException
        // naming the tag it found.
        if (!"layout/item_zone_fensi_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZoneFensiLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): user
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
