/*
 * Binds the chat picture-sending panel to a ChatSendPicFragment view model whose three actions are
 * triggered by the album, take-photo and send texts. The texts get listener objects with source
 * ids 1, 2 and 3, installed on a full pass. Each click comes back through
 * _internalCallbackOnClick, which looks up the view model set at that moment and calls the
 * matching method. The RecyclerView is only exposed as a field and is not bound here.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentChatSendPicBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView is found by id into slot 4 rather than by binding tag, which is why its
        // tag is not cleared below.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    public final LinearLayout fragmentView;
    public final RecyclerView recyclerView;
    public final YzTextView tvAlbum;
    public final YzTextView tvSend;
    public final YzTextView tvTakePhoto;
    // variables
    private ChatSendPicFragment mViewModel;
    // listeners
    private final android.view.View.OnClickListener sendClickListener;
    private final android.view.View.OnClickListener albumClickListener;
    private final android.view.View.OnClickListener takePhotoClickListener;
    
    /**
     * 0x1 marks a new view model and 0x2 a full rebind. The field starts with all bits set until
     * invalidateAll replaces it in the constructor.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentChatSendPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentView = (LinearLayout) bindings[0];
        this.fragmentView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvAlbum = (YzTextView) bindings[1];
        this.tvAlbum.setTag(null);
        this.tvSend = (YzTextView) bindings[3];
        this.tvSend.setTag(null);
        this.tvTakePhoto = (YzTextView) bindings[2];
        this.tvTakePhoto.setTag(null);
        setRootTag(root);
        // listeners
        sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        albumClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        takePhotoClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, which is the bit executeBindings tests before
            // installing the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    /**
     * Only id 29 is accepted, as the view model; other ids return false. A non-ChatSendPicFragment
     * object for id 29 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 29 :
                setViewModel((ChatSendPicFragment) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }
    
    public void setViewModel(ChatSendPicFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit records the change, but no view depends on it, since the listeners read
            // mViewModel at click time. Swapping view models therefore needs no listener
            // reinstall.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a flag set during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;
    
        // After setViewModel alone only 0x1 is set, and 0x1 & 0x2 is 0, so nothing is touched.
        // After invalidateAll, the three listeners are installed again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAlbum.setOnClickListener(albumClickListener);
            this.tvSend.setOnClickListener(sendClickListener);
            this.tvTakePhoto.setOnClickListener(takePhotoClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // With no view model set, a click on any of the three texts is ignored; an unknown
        // sourceId also does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.clickSelectPhotoFromAlbum();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.takePhoto();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.send();
                }
                break;
            }
        }
    }
    
    /**
     * Rejects any view whose tag does not name this layout with a RuntimeException, before the
     * constructor casts the views.
     */
    public static FragmentChatSendPicBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_chat_send_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatSendPicBinding(bindingComponent, view);
    }
}
