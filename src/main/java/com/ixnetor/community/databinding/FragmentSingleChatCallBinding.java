/*
 * Binds the single-chat call screen's views to a SingleChatCallFragment used as view model. Its
 * observable ints, booleans and one string become view visibility, clickability and text, and
 * button clicks become calls on the fragment. The constructor maps 39 views, creates fourteen
 * click callbacks and marks everything dirty. setViewModel, or a change in any of the 27
 * registered observables, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the lock, rereads only the observables whose bits are set,
 * re-registers them and pushes their values to the views, while clicks reach
 * _internalCallbackOnClick by numeric source id.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.widget.MyChronometer;
import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.widget.CountDownProgressView;
import com.ixnetor.community.ui.widget.WaitingBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.ZhaiYouTopItemView;

public class FragmentSingleChatCallBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that mapBindings locates by id. It
     * is filled once in the static block and shared by every instance.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds one bit per reason to rebind: bits 0 to 26 match the observables' local field ids, bit
     * 27 (0x8000000) marks a new view model and bit 28 (0x10000000) a full invalidation. Starting
     * at -1 leaves every bit set until the constructor's invalidateAll narrows it. After
     * construction every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Public view references for the fragment. Most come from fixed slots in the bindings array,
     * while the five listed in sViewsWithIds are found by id.
     */
    public final RelativeLayout LayoutEmcsurfaceviewContainer;
    public final CountDownProgressView YzProgressview;
    public final YzImageView YzUserIcon;
    public final YzImageView YzUserIconBg;
    public final YzImageView YzUserMidIcon;
    public final YzTextView YzUserMidName;
    public final YzTextView YzUserName;
    public final ZhaiYouTopItemView btnAnswerCallVideo;
    public final ZhaiYouTopItemView btnAnswerCallVoice;
    public final ZhaiYouTopItemView btnCancleVideo;
    public final ZhaiYouTopItemView btnCancleVoice;
    public final ZhaiYouTopItemView btnChangeCamera;
    public final ZhaiYouTopItemView btnChangeMode;
    public final ZhaiYouTopItemView btnChangeToVideo;
    public final ZhaiYouTopItemView btnHandsFree;
    public final ZhaiYouTopItemView btnHangUpVideo;
    public final ZhaiYouTopItemView btnHangUpVoice;
    public final ZhaiYouTopItemView btnQuiet;
    public final ZhaiYouTopItemView btnRefuseCallVideo;
    public final ZhaiYouTopItemView btnRefuseCallVoice;
    public final YzTextView callPrice;
    public final MyChronometer callTime;
    public final RelativeLayout layoutCallShowContainer;
    public final LinearLayout llInfoMin;
    /**
     * These four private views have no public field but are still driven here. mboundView0 is slot
     * 0, mboundView17 follows the connecting state, mboundView4 follows the background state, and
     * mboundView7 follows the back-button state and carries the zoom click.
     */
    private final FrameLayout mboundView0;
    private final RelativeLayout mboundView17;
    private final YzImageView mboundView4;
    private final ImageView mboundView7;
    public final YzTextView profit;
    public final YzTextView tvCallConnecting;
    public final YzTextView tvCallNetworkUnstableYz;
    public final YzTextView tvNetworkStatus;
    public final YzTextView tvTipsInfo;
    public final RelativeLayout userInfoTop;
    public final LinearLayout videoCallBtn;
    public final LinearLayout voiceCallBtn;
    public final WaitingBar waitingbarConnect;
    public final WaitingBar waitingbarInfo;
    public final WaitingBar waitingbarNet;
    /**
     * Current view model. Until setViewModel runs it is null; clicks are then ignored, and every
     * bound value falls back to 0, false or null.
     */
    private SingleChatCallFragment mViewModel;
    // listeners
    private final View.OnClickListener mCallback59;
    /**
     * Fourteen final click listeners, each built with a source id equal to its number minus 53:
     * mCallback54 carries 1 and mCallback67 carries 14. A click on any of them lands in
     * _internalCallbackOnClick with that id, and because they are never replaced they can be
     * attached once.
     */
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback66;
    private final View.OnClickListener mCallback62;
    private final View.OnClickListener mCallback63;
    private final View.OnClickListener mCallback60;
    private final View.OnClickListener mCallback61;

    static {
        // Reserves slots 34 to 38 for the user icon, user name, tips text, mid icon and mid name.
        // mapBindings places these by id rather than by slot tag.
        sViewsWithIds.put(R.id.Yz_user_icon, 34);
        sViewsWithIds.put(R.id.Yz_user_name, 35);
        sViewsWithIds.put(R.id.tv_tips_info, 36);
        sViewsWithIds.put(R.id.Yz_user_mid_icon, 37);
        sViewsWithIds.put(R.id.Yz_user_mid_name, 38);
    }

    public FragmentSingleChatCallBinding(DataBindingComponent bindingComponent, View root) {
        // The 27 passed here is the number of local observable slots, matching cases 0 to 26 in
        // onFieldChange and the 27 updateRegistration calls in executeBindings.
        super(bindingComponent, root, 27);
        // Fills an array of 39 entries, indexes 0 to 38; index 0 is the root FrameLayout and
        // indexes 34 to 38 come through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.LayoutEmcsurfaceviewContainer = (RelativeLayout) bindings[1];
        // Clears the tag used to find this view so the view's tag is free once mapping is done.
        // The same happens for every slot-mapped view below, but not for the five views found by
        // id.
        this.LayoutEmcsurfaceviewContainer.setTag(null);
        this.YzProgressview = (CountDownProgressView) bindings[9];
        this.YzProgressview.setTag(null);
        // Found through sViewsWithIds, so its tag is not cleared.
        this.YzUserIcon = (YzImageView) bindings[34];
        this.YzUserIconBg = (YzImageView) bindings[3];
        this.YzUserIconBg.setTag(null);
        this.YzUserMidIcon = (YzImageView) bindings[37];
        this.YzUserMidName = (YzTextView) bindings[38];
        this.YzUserName = (YzTextView) bindings[35];
        this.btnAnswerCallVideo = (ZhaiYouTopItemView) bindings[25];
        this.btnAnswerCallVideo.setTag(null);
        this.btnAnswerCallVoice = (ZhaiYouTopItemView) bindings[32];
        this.btnAnswerCallVoice.setTag(null);
        this.btnCancleVideo = (ZhaiYouTopItemView) bindings[22];
        this.btnCancleVideo.setTag(null);
        this.btnCancleVoice = (ZhaiYouTopItemView) bindings[30];
        this.btnCancleVoice.setTag(null);
        this.btnChangeCamera = (ZhaiYouTopItemView) bindings[26];
        this.btnChangeCamera.setTag(null);
        this.btnChangeMode = (ZhaiYouTopItemView) bindings[21];
        this.btnChangeMode.setTag(null);
        this.btnChangeToVideo = (ZhaiYouTopItemView) bindings[12];
        this.btnChangeToVideo.setTag(null);
        this.btnHandsFree = (ZhaiYouTopItemView) bindings[33];
        this.btnHandsFree.setTag(null);
        this.btnHangUpVideo = (ZhaiYouTopItemView) bindings[23];
        this.btnHangUpVideo.setTag(null);
        this.btnHangUpVoice = (ZhaiYouTopItemView) bindings[29];
        this.btnHangUpVoice.setTag(null);
        this.btnQuiet = (ZhaiYouTopItemView) bindings[28];
        this.btnQuiet.setTag(null);
        this.btnRefuseCallVideo = (ZhaiYouTopItemView) bindings[24];
        this.btnRefuseCallVideo.setTag(null);
        this.btnRefuseCallVoice = (ZhaiYouTopItemView) bindings[31];
        this.btnRefuseCallVoice.setTag(null);
        this.callPrice = (YzTextView) bindings[15];
        this.callPrice.setTag(null);
        this.callTime = (MyChronometer) bindings[14];
        this.callTime.setTag(null);
        this.layoutCallShowContainer = (RelativeLayout) bindings[2];
        this.layoutCallShowContainer.setTag(null);
        this.llInfoMin = (LinearLayout) bindings[8];
        this.llInfoMin.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (YzImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.profit = (YzTextView) bindings[13];
        this.profit.setTag(null);
        this.tvCallConnecting = (YzTextView) bindings[18];
        this.tvCallConnecting.setTag(null);
        this.tvCallNetworkUnstableYz = (YzTextView) bindings[16];
        this.tvCallNetworkUnstableYz.setTag(null);
        this.tvNetworkStatus = (YzTextView) bindings[10];
        this.tvNetworkStatus.setTag(null);
        this.tvTipsInfo = (YzTextView) bindings[36];
        this.userInfoTop = (RelativeLayout) bindings[5];
        this.userInfoTop.setTag(null);
        this.videoCallBtn = (LinearLayout) bindings[20];
        this.videoCallBtn.setTag(null);
        this.voiceCallBtn = (LinearLayout) bindings[27];
        this.voiceCallBtn.setTag(null);
        this.waitingbarConnect = (WaitingBar) bindings[19];
        this.waitingbarConnect.setTag(null);
        this.waitingbarInfo = (WaitingBar) bindings[6];
        this.waitingbarInfo.setTag(null);
        this.waitingbarNet = (WaitingBar) bindings[11];
        this.waitingbarNet.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view. This happens
        // before the listeners exist and before the first rebind is requested.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 6);
        // Callbacks are created after the views and before invalidateAll, so the first
        // executeBindings always attaches non-null listeners. Each callback's id selects one case
        // in the shared click switch.
        mCallback57 = new OnClickListener(this, 4);
        mCallback58 = new OnClickListener(this, 5);
        mCallback67 = new OnClickListener(this, 14);
        mCallback55 = new OnClickListener(this, 2);
        mCallback56 = new OnClickListener(this, 3);
        mCallback65 = new OnClickListener(this, 12);
        mCallback64 = new OnClickListener(this, 11);
        mCallback54 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 13);
        mCallback62 = new OnClickListener(this, 9);
        mCallback63 = new OnClickListener(this, 10);
        mCallback60 = new OnClickListener(this, 7);
        mCallback61 = new OnClickListener(this, 8);
        // Replaces the -1 start value with just the full-invalidation bit and schedules the first
        // pass. With no view model yet, that pass binds defaults and attaches the fixed listeners.
        invalidateAll();
    }

    /**
     * Assigns bit 28 instead of OR-ing it in, which is enough on its own. Every reload and apply
     * mask in executeBindings includes 0x10000000, so all 27 values and the five fixed listeners
     * are redone on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit means a change was recorded but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 29, the same id setViewModel reports through notifyPropertyChanged.
     * Any other id returns false, telling the caller this layout has no such variable. A value of
     * the wrong type for id 29 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (29 == variableId) {
                setViewModel((SingleChatCallFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(SingleChatCallFragment ViewModel) {
        // The reference is stored before the flag is set, so the rebind that the flag triggers
        // reads the new fragment.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 27 makes executeBindings reread all 27 observables from the new fragment,
            // because each reload mask contains 0x8000000. Each registration then moves from the
            // old observable to the new one; a null fragment simply releases them all.
            mDirtyFlags |= 0x8000000L;
        }
        // Reports the change of variable 29 to property listeners on this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observable registered under a local field id changes. The
     * id picks which handler sets which bit; for example, id 12 is the call-state text and sets
     * 0x1000. A true result means a rebind is needed, and ids outside 0 to 26 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfCallConnectingVisible((CustomObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelOfProfitVisible((CustomObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelOfCallCancleVisible((CustomObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelOfProgressVisible((CustomObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelOfCallRefuseVisible((CustomObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelOfBackBtnVisible((CustomObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelOfChangeVideoModeVisible((CustomObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelOfVoiceCallVisible((CustomObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelOfWaitbarVisible((CustomObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelOfChangeCameraVisible((CustomObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelOfChangeModeVisible((CustomObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelOfCallAnswerVisible((CustomObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelOfCallstateText((CustomObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelOfCancleClickable((CustomObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelOfCallNetWorkUnAbleVisible((CustomObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelOfCallViewVisible((CustomObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelOfVideoCallVisible((CustomObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelOfAnswerClickable((CustomObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelOfUserFromWaitingVisible((CustomObservableInt) object, fieldId);
            case 19 :
                return onChangeViewModelOfMuteVisible((CustomObservableInt) object, fieldId);
            case 20 :
                return onChangeViewModelOfCallHandUpVisible((CustomObservableInt) object, fieldId);
            case 21 :
                return onChangeViewModelOfHandsFreeVisible((CustomObservableInt) object, fieldId);
            case 22 :
                return onChangeViewModelOfToUserWaitingCallVisible((CustomObservableInt) object, fieldId);
            case 23 :
                return onChangeViewModelOfRejectClickable((CustomObservableBoolean) object, fieldId);
            case 24 :
                return onChangeViewModelOfCallTimeVisible((CustomObservableInt) object, fieldId);
            case 25 :
                return onChangeViewModelOfChangeCameraClickable((CustomObservableBoolean) object, fieldId);
            case 26 :
                return onChangeViewModelOfbackgroundVisible((CustomObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change here; any other id returns false and leaves the flags
     * alone. Bit 0x1 (1 << 0) later makes executeBindings refresh mboundView17, tvCallConnecting
     * and waitingbarConnect together.
     */
    private boolean onChangeViewModelOfCallConnectingVisible(CustomObservableInt ViewModelOfCallConnectingVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2 (1 << 1); only field id 0 sets it, and it refreshes the profit view's visibility.
     */
    private boolean onChangeViewModelOfProfitVisible(CustomObservableInt ViewModelOfProfitVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x4 (1 << 2) covers only visibility of both cancel buttons. Their clickability has its
     * own bit, 0x2000.
     */
    private boolean onChangeViewModelOfCallCancleVisible(CustomObservableInt ViewModelOfCallCancleVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (1 << 3) drives YzProgressview's visibility.
     */
    private boolean onChangeViewModelOfProgressVisible(CustomObservableInt ViewModelOfProgressVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (1 << 4) drives visibility of both refuse buttons. Their clickability uses bit
     * 0x800000.
     */
    private boolean onChangeViewModelOfCallRefuseVisible(CustomObservableInt ViewModelOfCallRefuseVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (1 << 5) drives mboundView7's visibility; that view's click is source id 1.
     */
    private boolean onChangeViewModelOfBackBtnVisible(CustomObservableInt ViewModelOfBackBtnVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x40 (1 << 6) drives btnChangeToVideo's visibility.
     */
    private boolean onChangeViewModelOfChangeVideoModeVisible(CustomObservableInt ViewModelOfChangeVideoModeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x80 (1 << 7) drives the voiceCallBtn container.
     */
    private boolean onChangeViewModelOfVoiceCallVisible(CustomObservableInt ViewModelOfVoiceCallVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x100 (1 << 8) drives waitingbarNet.
     */
    private boolean onChangeViewModelOfWaitbarVisible(CustomObservableInt ViewModelOfWaitbarVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x200 (1 << 9) drives btnChangeCamera's visibility. Its clickability is bit 0x2000000.
     */
    private boolean onChangeViewModelOfChangeCameraVisible(CustomObservableInt ViewModelOfChangeCameraVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x400 (1 << 10) drives btnChangeMode's visibility.
     */
    private boolean onChangeViewModelOfChangeModeVisible(CustomObservableInt ViewModelOfChangeModeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x800 (1 << 11) drives visibility of both answer buttons.
     */
    private boolean onChangeViewModelOfCallAnswerVisible(CustomObservableInt ViewModelOfCallAnswerVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 (1 << 12) is the only text binding: tvNetworkStatus gets the string.
     */
    private boolean onChangeViewModelOfCallstateText(CustomObservableField<String> ViewModelOfCallstateText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 (1 << 13) drives clickability of four buttons at once: both cancel buttons and
     * both hang-up buttons.
     */
    private boolean onChangeViewModelOfCancleClickable(CustomObservableBoolean ViewModelOfCancleClickable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 (1 << 14) drives tvCallNetworkUnstableYz.
     */
    private boolean onChangeViewModelOfCallNetWorkUnAbleVisible(CustomObservableInt ViewModelOfCallNetWorkUnAbleVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 (1 << 15) drives both LayoutEmcsurfaceviewContainer and layoutCallShowContainer
     * from one value.
     */
    private boolean onChangeViewModelOfCallViewVisible(CustomObservableInt ViewModelOfCallViewVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 (1 << 16) drives the videoCallBtn container.
     */
    private boolean onChangeViewModelOfVideoCallVisible(CustomObservableInt ViewModelOfVideoCallVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 (1 << 17) drives clickability of both answer buttons.
     */
    private boolean onChangeViewModelOfAnswerClickable(CustomObservableBoolean ViewModelOfAnswerClickable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 (1 << 18) drives userInfoTop and waitingbarInfo together.
     */
    private boolean onChangeViewModelOfUserFromWaitingVisible(CustomObservableInt ViewModelOfUserFromWaitingVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 (1 << 19) drives btnQuiet's visibility. That button's click listener does not
     * depend on any flag.
     */
    private boolean onChangeViewModelOfMuteVisible(CustomObservableInt ViewModelOfMuteVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 (1 << 20) drives visibility of both hang-up buttons.
     */
    private boolean onChangeViewModelOfCallHandUpVisible(CustomObservableInt ViewModelOfCallHandUpVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 (1 << 21) drives btnHandsFree's visibility.
     */
    private boolean onChangeViewModelOfHandsFreeVisible(CustomObservableInt ViewModelOfHandsFreeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 (1 << 22) drives llInfoMin.
     */
    private boolean onChangeViewModelOfToUserWaitingCallVisible(CustomObservableInt ViewModelOfToUserWaitingCallVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 (1 << 23) drives clickability of both refuse buttons.
     */
    private boolean onChangeViewModelOfRejectClickable(CustomObservableBoolean ViewModelOfRejectClickable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 (1 << 24) drives callPrice and callTime together.
     */
    private boolean onChangeViewModelOfCallTimeVisible(CustomObservableInt ViewModelOfCallTimeVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000 (1 << 25) drives btnChangeCamera's clickability.
     */
    private boolean onChangeViewModelOfChangeCameraClickable(CustomObservableBoolean ViewModelOfChangeCameraClickable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2000000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x4000000 (1 << 26) is the highest observable bit, just below the view-model bit
     * 0x8000000. It drives YzUserIconBg and mboundView4.
     */
    private boolean onChangeViewModelOfbackgroundVisible(CustomObservableInt ViewModelOfbackgroundVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4000000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Runs on each scheduled rebind. It snapshots the dirty bits, rereads only the observables
     * those bits point at, then writes each value to its views. Every apply mask equals the
     * matching reload mask, so a local still holding its default for an unread observable is never
     * written to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps later changes safe. A change
        // arriving during the pass sets a fresh bit and triggers another pass instead of being
        // wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0, false or null and keep those values when the view model or an
        // observable is absent. For example, with no view model every visibility int passed below
        // is 0.
        CustomObservableInt viewModelOfCallConnectingVisible = null;
        CustomObservableInt viewModelOfProfitVisible = null;
        CustomObservableInt viewModelOfCallCancleVisible = null;
        int viewModelOfBackBtnVisibleGet = 0;
        int viewModelOfChangeVideoModeVisibleGet = 0;
        int viewModelOfCallRefuseVisibleGet = 0;
        CustomObservableInt viewModelOfProgressVisible = null;
        CustomObservableInt viewModelOfCallRefuseVisible = null;
        int viewModelOfVideoCallVisibleGet = 0;
        int viewModelOfCallTimeVisibleGet = 0;
        int viewModelOfCallHandUpVisibleGet = 0;
        boolean viewModelOfRejectClickableGet = false;
        CustomObservableInt viewModelOfBackBtnVisible = null;
        CustomObservableInt viewModelOfChangeVideoModeVisible = null;
        int viewModelOfCallViewVisibleGet = 0;
        boolean viewModelOfCancleClickableGet = false;
        int viewModelOfWaitbarVisibleGet = 0;
        int viewModelOfProgressVisibleGet = 0;
        CustomObservableInt viewModelOfVoiceCallVisible = null;
        int viewModelOfVoiceCallVisibleGet = 0;
        CustomObservableInt viewModelOfWaitbarVisible = null;
        CustomObservableInt viewModelOfChangeCameraVisible = null;
        int viewModelOfCallConnectingVisibleGet = 0;
        CustomObservableInt viewModelOfChangeModeVisible = null;
        CustomObservableInt viewModelOfCallAnswerVisible = null;
        int viewModelOfUserFromWaitingVisibleGet = 0;
        int viewModelOfHandsFreeVisibleGet = 0;
        CustomObservableField<String> viewModelOfCallstateText = null;
        int viewModelOfCallNetWorkUnAbleVisibleGet = 0;
        // Read once, so the whole pass works against a single view model even if setViewModel runs
        // meanwhile.
        SingleChatCallFragment viewModel = mViewModel;
        CustomObservableBoolean viewModelOfCancleClickable = null;
        CustomObservableInt viewModelOfCallNetWorkUnAbleVisible = null;
        int viewModelOfToUserWaitingCallVisibleGet = 0;
        String viewModelOfCallstateTextGet = null;
        boolean viewModelOfChangeCameraClickableGet = false;
        CustomObservableInt viewModelOfCallViewVisible = null;
        int viewModelOfChangeModeVisibleGet = 0;
        CustomObservableInt viewModelOfVideoCallVisible = null;
        CustomObservableBoolean viewModelOfAnswerClickable = null;
        boolean viewModelOfAnswerClickableGet = false;
        int viewModelOfCallCancleVisibleGet = 0;
        CustomObservableInt viewModelOfUserFromWaitingVisible = null;
        CustomObservableInt viewModelOfMuteVisible = null;
        int viewModelOfProfitVisibleGet = 0;
        CustomObservableInt viewModelOfCallHandUpVisible = null;
        CustomObservableInt viewModelOfHandsFreeVisible = null;
        CustomObservableInt viewModelOfToUserWaitingCallVisible = null;
        CustomObservableBoolean viewModelOfRejectClickable = null;
        int viewModelOfbackgroundVisibleGet = 0;
        CustomObservableInt viewModelOfCallTimeVisible = null;
        CustomObservableBoolean viewModelOfChangeCameraClickable = null;
        int viewModelOfCallAnswerVisibleGet = 0;
        CustomObservableInt viewModelOfbackgroundVisible = null;
        int viewModelOfChangeCameraVisibleGet = 0;
        int viewModelOfMuteVisibleGet = 0;

        // 0x1fffffff covers bits 0 to 28, so all reloads are skipped when nothing is dirty. Each
        // inner mask is 0x18000000 plus one observable bit: 0x18000001 is bit 0 plus the
        // view-model and full-invalidation bits.
        if ((dirtyFlags & 0x1fffffffL) != 0) {
            if ((dirtyFlags & 0x18000001L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallConnectingVisible = viewModel.ofCallConnectingVisible_;
                    }
                    // Registers under slot 0 so later changes come back as onFieldChange case 0.
                    // The call is made even with a null reference, which drops whatever observable
                    // held that slot before.
                    updateRegistration(0, viewModelOfCallConnectingVisible);
                    if (viewModelOfCallConnectingVisible != null) {
                        // Takes the current int. When the observable is null the local stays 0.
                        viewModelOfCallConnectingVisibleGet = viewModelOfCallConnectingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000002L) != 0) {
                    if (viewModel != null) {
                        viewModelOfProfitVisible = viewModel.ofProfitVisible_;
                    }
                    updateRegistration(1, viewModelOfProfitVisible);
                    if (viewModelOfProfitVisible != null) {
                        viewModelOfProfitVisibleGet = viewModelOfProfitVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000004L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallCancleVisible = viewModel.ofCallCancleVisible_;
                    }
                    updateRegistration(2, viewModelOfCallCancleVisible);
                    if (viewModelOfCallCancleVisible != null) {
                        viewModelOfCallCancleVisibleGet = viewModelOfCallCancleVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000008L) != 0) {
                    if (viewModel != null) {
                        viewModelOfProgressVisible = viewModel.ofProgressVisible;
                    }
                    updateRegistration(3, viewModelOfProgressVisible);
                    if (viewModelOfProgressVisible != null) {
                        viewModelOfProgressVisibleGet = viewModelOfProgressVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000010L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallRefuseVisible = viewModel.ofCallRefuseVisible_;
                    }
                    updateRegistration(4, viewModelOfCallRefuseVisible);
                    if (viewModelOfCallRefuseVisible != null) {
                        viewModelOfCallRefuseVisibleGet = viewModelOfCallRefuseVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000020L) != 0) {
                    if (viewModel != null) {
                        viewModelOfBackBtnVisible = viewModel.ofBackBtnVisible_;
                    }
                    updateRegistration(5, viewModelOfBackBtnVisible);
                    if (viewModelOfBackBtnVisible != null) {
                        viewModelOfBackBtnVisibleGet = viewModelOfBackBtnVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000040L) != 0) {
                    if (viewModel != null) {
                        viewModelOfChangeVideoModeVisible = viewModel.ofChangeVideoModeVisible_;
                    }
                    updateRegistration(6, viewModelOfChangeVideoModeVisible);
                    if (viewModelOfChangeVideoModeVisible != null) {
                        viewModelOfChangeVideoModeVisibleGet = viewModelOfChangeVideoModeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000080L) != 0) {
                    if (viewModel != null) {
                        viewModelOfVoiceCallVisible = viewModel.ofVoiceCallVisible_;
                    }
                    updateRegistration(7, viewModelOfVoiceCallVisible);
                    if (viewModelOfVoiceCallVisible != null) {
                        viewModelOfVoiceCallVisibleGet = viewModelOfVoiceCallVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000100L) != 0) {
                    if (viewModel != null) {
                        viewModelOfWaitbarVisible = viewModel.ofWaitbarVisible_;
                    }
                    updateRegistration(8, viewModelOfWaitbarVisible);
                    if (viewModelOfWaitbarVisible != null) {
                        viewModelOfWaitbarVisibleGet = viewModelOfWaitbarVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000200L) != 0) {
                    if (viewModel != null) {
                        viewModelOfChangeCameraVisible = viewModel.ofChangeCameraVisible_;
                    }
                    updateRegistration(9, viewModelOfChangeCameraVisible);
                    if (viewModelOfChangeCameraVisible != null) {
                        viewModelOfChangeCameraVisibleGet = viewModelOfChangeCameraVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000400L) != 0) {
                    if (viewModel != null) {
                        viewModelOfChangeModeVisible = viewModel.ofChangeModeVisible_;
                    }
                    updateRegistration(10, viewModelOfChangeModeVisible);
                    if (viewModelOfChangeModeVisible != null) {
                        viewModelOfChangeModeVisibleGet = viewModelOfChangeModeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18000800L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallAnswerVisible = viewModel.ofCallAnswerVisible_;
                    }
                    updateRegistration(11, viewModelOfCallAnswerVisible);
                    if (viewModelOfCallAnswerVisible != null) {
                        viewModelOfCallAnswerVisibleGet = viewModelOfCallAnswerVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18001000L) != 0) {
                    if (viewModel != null) {
                        // The only String observable. Its value goes to tvNetworkStatus, and the
                        // local stays null when the observable is absent.
                        viewModelOfCallstateText = viewModel.ofCallstateText;
                    }
                    updateRegistration(12, viewModelOfCallstateText);
                    if (viewModelOfCallstateText != null) {
                        viewModelOfCallstateTextGet = viewModelOfCallstateText.get();
                    }
            }
            if ((dirtyFlags & 0x18002000L) != 0) {
                    if (viewModel != null) {
                        // When this boolean observable is absent the local stays false, and the
                        // four cancel and hang-up buttons below are bound with clickable false.
                        viewModelOfCancleClickable = viewModel.ofCancleClickable;
                    }
                    updateRegistration(13, viewModelOfCancleClickable);
                    if (viewModelOfCancleClickable != null) {
                        viewModelOfCancleClickableGet = viewModelOfCancleClickable.get();
                    }
            }
            if ((dirtyFlags & 0x18004000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallNetWorkUnAbleVisible = viewModel.ofCallNetWorkUnAbleVisible_;
                    }
                    updateRegistration(14, viewModelOfCallNetWorkUnAbleVisible);
                    if (viewModelOfCallNetWorkUnAbleVisible != null) {
                        viewModelOfCallNetWorkUnAbleVisibleGet = viewModelOfCallNetWorkUnAbleVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18008000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallViewVisible = viewModel.ofCallViewVisible_;
                    }
                    updateRegistration(15, viewModelOfCallViewVisible);
                    if (viewModelOfCallViewVisible != null) {
                        viewModelOfCallViewVisibleGet = viewModelOfCallViewVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18010000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfVideoCallVisible = viewModel.ofVideoCallVisible_;
                    }
                    updateRegistration(16, viewModelOfVideoCallVisible);
                    if (viewModelOfVideoCallVisible != null) {
                        viewModelOfVideoCallVisibleGet = viewModelOfVideoCallVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18020000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfAnswerClickable = viewModel.ofAnswerClickable;
                    }
                    updateRegistration(17, viewModelOfAnswerClickable);
                    if (viewModelOfAnswerClickable != null) {
                        viewModelOfAnswerClickableGet = viewModelOfAnswerClickable.get();
                    }
            }
            if ((dirtyFlags & 0x18040000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfUserFromWaitingVisible = viewModel.ofUserFromWaitingVisible_;
                    }
                    updateRegistration(18, viewModelOfUserFromWaitingVisible);
                    if (viewModelOfUserFromWaitingVisible != null) {
                        viewModelOfUserFromWaitingVisibleGet = viewModelOfUserFromWaitingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18080000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfMuteVisible = viewModel.ofMuteVisible_;
                    }
                    updateRegistration(19, viewModelOfMuteVisible);
                    if (viewModelOfMuteVisible != null) {
                        viewModelOfMuteVisibleGet = viewModelOfMuteVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18100000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallHandUpVisible = viewModel.ofCallHandUpVisible_;
                    }
                    updateRegistration(20, viewModelOfCallHandUpVisible);
                    if (viewModelOfCallHandUpVisible != null) {
                        viewModelOfCallHandUpVisibleGet = viewModelOfCallHandUpVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18200000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfHandsFreeVisible = viewModel.ofHandsFreeVisible_;
                    }
                    updateRegistration(21, viewModelOfHandsFreeVisible);
                    if (viewModelOfHandsFreeVisible != null) {
                        viewModelOfHandsFreeVisibleGet = viewModelOfHandsFreeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18400000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfToUserWaitingCallVisible = viewModel.ofToUserWaitingCallVisible_;
                    }
                    updateRegistration(22, viewModelOfToUserWaitingCallVisible);
                    if (viewModelOfToUserWaitingCallVisible != null) {
                        viewModelOfToUserWaitingCallVisibleGet = viewModelOfToUserWaitingCallVisible.get();
                    }
            }
            if ((dirtyFlags & 0x18800000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfRejectClickable = viewModel.ofRejectClickable;
                    }
                    updateRegistration(23, viewModelOfRejectClickable);
                    if (viewModelOfRejectClickable != null) {
                        viewModelOfRejectClickableGet = viewModelOfRejectClickable.get();
                    }
            }
            // 0x19000000 is 0x18000000 | 0x1000000, bit 24 for the call-time pair.
            if ((dirtyFlags & 0x19000000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfCallTimeVisible = viewModel.ofCallTimeVisible_;
                    }
                    updateRegistration(24, viewModelOfCallTimeVisible);
                    if (viewModelOfCallTimeVisible != null) {
                        viewModelOfCallTimeVisibleGet = viewModelOfCallTimeVisible.get();
                    }
            }
            // 0x1a000000 is 0x18000000 | 0x2000000, bit 25 for the camera button's clickability.
            if ((dirtyFlags & 0x1a000000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfChangeCameraClickable = viewModel.ofChangeCameraClickable_;
                    }
                    updateRegistration(25, viewModelOfChangeCameraClickable);
                    if (viewModelOfChangeCameraClickable != null) {
                        viewModelOfChangeCameraClickableGet = viewModelOfChangeCameraClickable.get();
                    }
            }
            // 0x1c000000 is 0x18000000 | 0x4000000, bit 26 for the background views.
            if ((dirtyFlags & 0x1c000000L) != 0) {
                    if (viewModel != null) {
                        viewModelOfbackgroundVisible = viewModel.ofbackgroundVisible_;
                    }
                    updateRegistration(26, viewModelOfbackgroundVisible);
                    if (viewModelOfbackgroundVisible != null) {
                        viewModelOfbackgroundVisibleGet = viewModelOfbackgroundVisible.get();
                    }
            }
        }
        // Both containers read one value, so they always show or hide together.
        if ((dirtyFlags & 0x18008000L) != 0) {
            ViewBindingAdapter.setVisibility(this.LayoutEmcsurfaceviewContainer, viewModelOfCallViewVisibleGet);
            ViewBindingAdapter.setVisibility(this.layoutCallShowContainer, viewModelOfCallViewVisibleGet);
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            // Progress view visibility comes straight from ofProgressVisible.
            ViewBindingAdapter.setVisibility(this.YzProgressview, viewModelOfProgressVisibleGet);
        }
        if ((dirtyFlags & 0x1c000000L) != 0) {
            // The icon background and the untagged mboundView4 share the background value.
            ViewBindingAdapter.setVisibility(this.YzUserIconBg, viewModelOfbackgroundVisibleGet);
            ViewBindingAdapter.setVisibility(this.mboundView4, viewModelOfbackgroundVisibleGet);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            // Both answer buttons share one visibility value.
            ViewBindingAdapter.setVisibility(this.btnAnswerCallVideo, viewModelOfCallAnswerVisibleGet);
            ViewBindingAdapter.setVisibility(this.btnAnswerCallVoice, viewModelOfCallAnswerVisibleGet);
        }
        if ((dirtyFlags & 0x18020000L) != 0) {
            // setOnClick attaches the listener and uses the boolean to decide whether the view
            // accepts clicks. The two answer buttons report ids 7 and 13, and both ids call
            // answerCall.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnAnswerCallVideo, mCallback60, viewModelOfAnswerClickableGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnAnswerCallVoice, mCallback66, viewModelOfAnswerClickableGet);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            // Cancel-button visibility is separate from hang-up visibility, which comes from
            // ofCallHandUpVisible_ further down.
            ViewBindingAdapter.setVisibility(this.btnCancleVideo, viewModelOfCallCancleVisibleGet);
            ViewBindingAdapter.setVisibility(this.btnCancleVoice, viewModelOfCallCancleVisibleGet);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            // One clickable flag governs the cancel and hang-up buttons on both layouts. Their
            // callbacks carry ids 4, 11, 5 and 10, and all four end in hangUpVideoCall.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnCancleVideo, mCallback57, viewModelOfCancleClickableGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnCancleVoice, mCallback64, viewModelOfCancleClickableGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnHangUpVideo, mCallback58, viewModelOfCancleClickableGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnHangUpVoice, mCallback63, viewModelOfCancleClickableGet);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            // Visibility and clickability of the camera button come from two different
            // observables.
            ViewBindingAdapter.setVisibility(this.btnChangeCamera, viewModelOfChangeCameraVisibleGet);
        }
        if ((dirtyFlags & 0x1a000000L) != 0) {
            // The camera button's callback carries id 8, which calls changeCamera.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnChangeCamera, mCallback61, viewModelOfChangeCameraClickableGet);
        }
        // listeners that do not depend on the view model are set once
        if ((dirtyFlags & 0x10000000L) != 0) {
            // These five use plain setOnClickListener with no clickable flag, so this binding
            // never changes their clickability. Only invalidateAll sets bit 28, so they are
            // attached on the first pass and again after any later full invalidation.
            this.btnChangeMode.setOnClickListener(mCallback56);
            this.btnChangeToVideo.setOnClickListener(mCallback55);
            this.btnHandsFree.setOnClickListener(mCallback67);
            this.btnQuiet.setOnClickListener(mCallback62);
            this.mboundView7.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            // btnChangeMode's click (id 3) and btnChangeToVideo's click (id 2) both call
            // changeVoiceCall; only their visibility sources differ.
            ViewBindingAdapter.setVisibility(this.btnChangeMode, viewModelOfChangeModeVisibleGet);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            // Uses ofChangeVideoModeVisible_, which is separate from ofChangeModeVisible_ above.
            ViewBindingAdapter.setVisibility(this.btnChangeToVideo, viewModelOfChangeVideoModeVisibleGet);
        }
        if ((dirtyFlags & 0x18200000L) != 0) {
            // Hands-free visibility; its click is id 14, which calls handsFree.
            ViewBindingAdapter.setVisibility(this.btnHandsFree, viewModelOfHandsFreeVisibleGet);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            // Hang-up visibility comes from ofCallHandUpVisible_, while clickability comes from
            // ofCancleClickable above.
            ViewBindingAdapter.setVisibility(this.btnHangUpVideo, viewModelOfCallHandUpVisibleGet);
            ViewBindingAdapter.setVisibility(this.btnHangUpVoice, viewModelOfCallHandUpVisibleGet);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            // Mute button visibility; its click is id 9, which calls toBeQuiet.
            ViewBindingAdapter.setVisibility(this.btnQuiet, viewModelOfMuteVisibleGet);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            // Both refuse buttons share one visibility value.
            ViewBindingAdapter.setVisibility(this.btnRefuseCallVideo, viewModelOfCallRefuseVisibleGet);
            ViewBindingAdapter.setVisibility(this.btnRefuseCallVoice, viewModelOfCallRefuseVisibleGet);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            // Refuse clickability; ids 6 and 12 both call refuseCall.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnRefuseCallVideo, mCallback59, viewModelOfRejectClickableGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnRefuseCallVoice, mCallback65, viewModelOfRejectClickableGet);
        }
        if ((dirtyFlags & 0x19000000L) != 0) {
            // The price text shows and hides together with the chronometer.
            ViewBindingAdapter.setVisibility(this.callPrice, viewModelOfCallTimeVisibleGet);
            ViewBindingAdapter.setVisibility(this.callTime, viewModelOfCallTimeVisibleGet);
        }
        if ((dirtyFlags & 0x18400000L) != 0) {
            // llInfoMin follows ofToUserWaitingCallVisible_ alone.
            ViewBindingAdapter.setVisibility(this.llInfoMin, viewModelOfToUserWaitingCallVisibleGet);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {
            // Three views follow the connecting state: the untagged container, the text and the
            // waiting bar.
            ViewBindingAdapter.setVisibility(this.mboundView17, viewModelOfCallConnectingVisibleGet);
            ViewBindingAdapter.setVisibility(this.tvCallConnecting, viewModelOfCallConnectingVisibleGet);
            ViewBindingAdapter.setVisibility(this.waitingbarConnect, viewModelOfCallConnectingVisibleGet);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            // The back-button visibility value is applied to mboundView7, whose click (id 1) calls
            // zoomSurfaceView.
            ViewBindingAdapter.setVisibility(this.mboundView7, viewModelOfBackBtnVisibleGet);
        }
        if ((dirtyFlags & 0x18000002L) != 0) {
            // Profit view visibility.
            ViewBindingAdapter.setVisibility(this.profit, viewModelOfProfitVisibleGet);
        }
        if ((dirtyFlags & 0x18004000L) != 0) {
            // Network-unstable notice visibility.
            ViewBindingAdapter.setVisibility(this.tvCallNetworkUnstableYz, viewModelOfCallNetWorkUnAbleVisibleGet);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            // Writes the call-state string as the view's text; the value is null when the view
            // model or the observable is missing.
            TextViewBindingAdapter.setText(this.tvNetworkStatus, viewModelOfCallstateTextGet);
        }
        if ((dirtyFlags & 0x18040000L) != 0) {
            // The top user info block and its waiting bar share one value.
            ViewBindingAdapter.setVisibility(this.userInfoTop, viewModelOfUserFromWaitingVisibleGet);
            ViewBindingAdapter.setVisibility(this.waitingbarInfo, viewModelOfUserFromWaitingVisibleGet);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            // The video button row's visibility.
            ViewBindingAdapter.setVisibility(this.videoCallBtn, viewModelOfVideoCallVisibleGet);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            // The voice button row's visibility, driven independently of the video row.
            ViewBindingAdapter.setVisibility(this.voiceCallBtn, viewModelOfVoiceCallVisibleGet);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            // The network waiting bar uses ofWaitbarVisible_, which is separate from the other two
            // waiting bars.
            ViewBindingAdapter.setVisibility(this.waitingbarNet, viewModelOfWaitbarVisibleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Copies mViewModel into a final local so the null check and the call use one reference.
        // Clicks that arrive before setViewModel, or after it was given null, do nothing.
        final SingleChatCallFragment viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Source ids map to actions this way: 1 zooms, 2 and 3 call changeVoiceCall, 4, 5, 10 and
        // 11 call hangUpVideoCall, 6 and 12 call refuseCall, 7 and 13 call answerCall, 8 calls
        // changeCamera, 9 calls toBeQuiet and 14 calls handsFree. Any other id falls through and
        // does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback54 on mboundView7.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.zoomSurfaceView();
                }
                break;
            }
            // Id 2 comes from mCallback55 on btnChangeToVideo.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.changeVoiceCall();
                }
                break;
            }
            // Id 3 comes from mCallback56 on btnChangeMode and runs the same action as id 2.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.changeVoiceCall();
                }
                break;
            }
            // Id 4 comes from mCallback57 on btnCancleVideo; canceling ends in the same hang-up
            // call.
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Id 5 comes from mCallback58 on btnHangUpVideo.
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Id 6 comes from mCallback59 on btnRefuseCallVideo.
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refuseCall();
                }
                break;
            }
            // Id 7 comes from mCallback60 on btnAnswerCallVideo.
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.answerCall();
                }
                break;
            }
            // Id 8 comes from mCallback61 on btnChangeCamera.
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.changeCamera();
                }
                break;
            }
            // Id 9 comes from mCallback62 on btnQuiet.
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toBeQuiet();
                }
                break;
            }
            // Id 10 comes from mCallback63 on btnHangUpVoice; the voice layout also uses
            // hangUpVideoCall.
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Id 11 comes from mCallback64 on btnCancleVoice.
            case 11: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Id 12 comes from mCallback65 on btnRefuseCallVoice.
            case 12: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refuseCall();
                }
                break;
            }
            // Id 13 comes from mCallback66 on btnAnswerCallVoice.
            case 13: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.answerCall();
                }
                break;
            }
            // Id 14 comes from mCallback67 on btnHandsFree.
            case 14: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.handsFree();
                }
                break;
            }
        }
    }
    /**
     * Builds a binding for an already inflated root view. A root whose tag is not the expected
     * layout tag, including one with no tag, raises RuntimeException with the tag in the message
     * and no binding is created.
     */
    public static FragmentSingleChatCallBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_single_chat_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The component is handed on unchanged to the constructor, which passes it to the base
        // class and to mapBindings.
        return new FragmentSingleChatCallBinding(bindingComponent, view);
    }
}
