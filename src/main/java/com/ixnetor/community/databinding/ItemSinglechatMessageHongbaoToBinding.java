/*
 * Binds one single-chat red-packet message row: the message, its list position and a view model
 * are pushed in through the setters, which set dirty bits and request a rebind. executeBindings
 * later takes a snapshot of those bits and recomputes only the views they affect. It picks between
 * the red-packet record view and a plain text line based on message.type, and hands the same
 * message to the included common header layout. Clicks on the red-packet view are sent to the view
 * model together with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.ui.bindingadapter.HongBaoMessageRecordViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.HongBaoMessageRecordView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.ColorUtils;

public class ItemSinglechatMessageHongbaoToBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Root index 0 includes the common message layout, which is placed at binding index 3 of
        // 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_singlechat_message_common"},
                new int[]{3},
                new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }

    // views
    public final LayoutSinglechatMessageCommonBinding common;
    public final HongBaoMessageRecordView hongbaoView;
    public final RelativeLayout rlPrivate;
    public final YzTextView tvAniContent;
    private final View.OnClickListener mCallback;
    /**
     * Bits: 0x1 the included layout changed, 0x2 message, 0x4 position, 0x8 viewModel, 0x10 full
     * invalidate; higher bits are only set locally during one executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    // variables
    private SingleHongBaoMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;

    public ItemSinglechatMessageHongbaoToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the included
        // common binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.hongbaoView = (HongBaoMessageRecordView) bindings[1];
        // Views are tagged so that mapBindings can find them, and the tags are cleared once they
        // are mapped.
        this.hongbaoView.setTag(null);
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvAniContent = (YzTextView) bindings[2];
        this.tvAniContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and 0x10 falls inside the 0x12 view mask and also
            // triggers attaching the click listener, so everything is rebound.
            mDirtyFlags = 0x10L;
        }
        // The included layout keeps its own dirty state, so it has to be invalidated separately
        // for a full refresh.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this row or the included layout still has unflushed
        // changes.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setMessage((SingleHongBaoMessage) variable);
                break;
            case 21:
                setPosition((Integer) variable);
                break;
            case 29:
                setViewModel((SingleChatMessageAdapterViewModel) variable);
                break;
            default:
                // Returning false tells the caller that this binding does not own the given id.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(SingleHongBaoMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A change to field 0 of the included layout sets only 0x1, which is outside the 0x12 and 0x10
     * masks, so the next pass just flushes the included binding at the end.
     */
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a setter call during binding marks
            // a new change and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageType = 0;
        int position = mPosition;
        boolean messageTypeCommon = false;
        SingleHongBaoMessage message = mMessage;
        boolean messageTypeNotCommon = false;
        String messageNickname = null;
        SpannableString coloredContent = null;
        CharSequence aniContentText = null;
        int messageState = 0;
        boolean messageTypeNotCommand = false;
        String messageContent = null;
        boolean messageTypeCommand = false;
        int tvAniContentVisibility = 0;
        int hongbaoViewVisibility = 0;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        boolean messageNicknameEmpty = false;

        // Only a message change (0x2) or full invalidate (0x10) touches the views; position and
        // viewModel are read only when a click happens.
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null message, type stays 0, content and nickname stay null, and state stays
            // 0.
            if (message != null) {
                // read message.state
                messageState = message.state;
                // read message.nickname
                messageNickname = message.nickname;
                // read message.content
                messageContent = message.content;
                // read message.type
                messageType = message.type;
            }
            // read StringUtils.isEmpty(message.nickname)
            messageNicknameEmpty = StringUtils.isEmpty(messageNickname);
            // read message.type == 1
            messageTypeCommon = (messageType) == (1);
            // read message.type != 1
            messageTypeNotCommon = (messageType) != (1);
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageNicknameEmpty) {
                    // 0x800 marks a non-empty nickname, so the colored string is built only when
                    // it will actually be shown.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageTypeCommon) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageTypeNotCommon) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // The nickname within the content is colored with hongbao color 1 via
        // StringUtils.processColor.
        if ((dirtyFlags & 0x800L) != 0) {
            // read StringUtils.processColor(message.content, ColorUtils.getHongbaoColor(1), message.nickname)
            coloredContent = StringUtils.processColor(messageContent, ColorUtils.getHongbaoColor(1), new String[]{messageNickname});
        }
        // This runs only when the type is not 1, so types 1 and 2 are told apart without computing
        // unneeded flags.
        if ((dirtyFlags & 0x40L) != 0) {
            // read message.type != 2
            messageTypeNotCommand = (messageType) != (2);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read message.type == 2
            messageTypeCommand = (messageType) == (2);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // the text is shown for types other than 1 and 2, the red packet view for types 1 and 2
            boolean showAniContent;
            if (messageTypeNotCommon) {
                showAniContent = messageTypeNotCommand;
            } else {
                // Example: type 1 gives showAniContent false and showHongbao true; type 2 gives
                // both checks through the 0x40/0x80 branches, hiding the text and showing the
                // packet; type 5 shows only the text.
                showAniContent = false;
            }
            boolean showHongbao;
            if (messageTypeCommon) {
                showHongbao = true;
            } else {
                showHongbao = messageTypeCommand;
            }
            // read StringUtils.isEmpty(message.nickname) ? message.content : StringUtils.processColor(...)
            aniContentText = messageNicknameEmpty ? messageContent : coloredContent;
            if ((dirtyFlags & 0x12L) != 0) {
                if (showAniContent) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (showHongbao) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            tvAniContentVisibility = showAniContent ? View.VISIBLE : View.GONE;
            hongbaoViewVisibility = showHongbao ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The included header receives the same message instance, so sender details stay in
            // sync with this row.
            common.setMessage(message);
            ViewBindingAdapter.setVisibility(this.hongbaoView, hongbaoViewVisibility);
            // The packet view receives type, content and state even when it is hidden, and the
            // final false is a fixed argument.
            HongBaoMessageRecordViewBindingAdapter.setMessage(this.hongbaoView, messageType, messageContent, messageState, false);
            TextViewBindingAdapter.setText(this.tvAniContent, aniContentText);
            ViewBindingAdapter.setVisibility(this.tvAniContent, tvAniContentVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // mCallback never changes, so the listener is attached only on a full invalidate,
            // which in practice means the first bind.
            hongbaoView.setOnClickListener(mCallback);
        }
        // batch finished
        executeBindingsOn(common);
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        int position = mPosition;

        // Fields are copied into locals so that one click uses a consistent set of values, and the
        // click is dropped when no view model is set; message may be null.
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        SingleHongBaoMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }

    public static ItemSinglechatMessageHongbaoToBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, and any other view causes a RuntimeException
        // instead of a wrong mapping.
        if (!"layout/item_singlechat_message_hongbao_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageHongbaoToBinding(bindingComponent, view);
    }
}
