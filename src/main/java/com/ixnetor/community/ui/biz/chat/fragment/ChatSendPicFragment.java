/*
 * Lists up to the 40 newest device pictures in a four-column grid where up to nine can be ticked,
 * and turns the ticked paths into album entities passed to SingleChatPhotoUtils.postAlbum before
 * closing. The grid adapter reports every selection change through onSelectChanged, which keeps
 * the send button's enabled state and count label in step. The album and camera buttons start
 * activities for a result under request codes 1 and 2. onActivityResult hands either result to
 * SingleChatPhotoUtils and then closes the picker.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentChatSendPicBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.photo.activity.TakePhotoActivity;
import com.ixnetor.community.util.SingleChatPhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker of the chats: the newest pictures to tick and send, or the full album or the
 * camera. The choice reaches the open chat as the "chat_send_picture" event.
 */
public class ChatSendPicFragment extends YzBaseFragment<FragmentChatSendPicBinding, NullModel, NullPresenter>
        implements AlbumImageGridAdapter.OnSelectChangeListener {

    /**
     * MAX_COUNT caps the ticks in the grid and in the album picker, RECENT_COUNT bounds how many
     * media-store rows are read, and the two request codes tell the results apart in
     * onActivityResult.
     */
    private static final int MAX_COUNT = 9, RECENT_COUNT = 40, REQUEST_ALBUM = 1, REQUEST_CAMERA = 2;
    private AlbumImageGridAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_send_pic;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Passing this registers the fragment for selection changes and for taps on the grid's
        // camera cell, which arrive in onCameraClick.
        adapter = new AlbumImageGridAdapter(MAX_COUNT, false, this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.recyclerView.setAdapter(adapter);
        // The media-store query runs here, during view setup, so the grid opens already filled.
        adapter.setPaths(recentPictures());
        // Send starts disabled and is enabled only once the adapter reports a non-empty selection.
        binding.tvSend.setEnabled(false);
        binding.setViewModel(this);
    }

    private List<String> recentPictures() {
        List<String> paths = new ArrayList<>();
        Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c != null) {
            try {
                // Rows come sorted by DATE_ADDED descending, so stopping at 40 paths keeps the
                // newest; an empty store or a null cursor yields an empty list.
                while (c.moveToNext() && paths.size() < RECENT_COUNT) {
                    // Column 0 is DATA, the only column requested, holding the file path.
                    paths.add(c.getString(0));
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                c.close();
            }
        }
        return paths;
    }

    public void clickSelectPhotoFromAlbum() {
        // The album picker gets the same nine-picture cap, and its result comes back under
        // REQUEST_ALBUM.
        AlbumSelectActivity.startCameraFragment(this, MAX_COUNT, getString(R.string.chat_send_pic_title), 3, false, REQUEST_ALBUM);
    }

    public void takePhoto() {
        TakePhotoActivity.startForResult(this, REQUEST_CAMERA, false, getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Each selected path becomes an entity with only its original path set.
     */
    public void send() {
        List<AlbumPhotoEntity> photos = new ArrayList<>();
        for (String path : adapter.getSelected()) {
            AlbumPhotoEntity photo = new AlbumPhotoEntity();
            photo.setOriginalPath(path);
            photos.add(photo);
        }
        // With nothing selected nothing is posted and the picker stays open.
        if (!photos.isEmpty()) {
            SingleChatPhotoUtils.getInstance().postAlbum(photos);
            finish();
        }
    }

    @Override
    public void onSelectChanged(List<String> selected) {
        binding.tvSend.setEnabled(!selected.isEmpty());
        // Three selected pictures give the chat_send text followed by "(3)"; an empty selection
        // shows the plain text again.
        binding.tvSend.setText(selected.isEmpty() ? getString(R.string.chat_send) : getString(R.string.chat_send) + "(" + selected.size() + ")");
    }

    @Override
    public void onCameraClick() {
        takePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent returns early and leaves the picker open.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            SingleChatPhotoUtils.getInstance().onChooseAlbumResult(resultCode, data);
        } else if (requestCode == REQUEST_CAMERA) {
            SingleChatPhotoUtils.getInstance().onCameraAlbumResult(resultCode, data);
        }
        // Any result that carries an intent closes the picker, whatever its result code and even
        // for an unknown request code.
        finish();
    }
}
