/*
 * Queries the device's media store for either images or videos, newest first. It groups the paths
 * into an "all" album followed by one album per folder, and shows the chosen album in a grid whose
 * adapter owns the selection. Each selection change comes back through onSelectChanged, which
 * relabels the finish button and enables or disables preview and send. A result can come from the
 * grid's send, from AlbumPreviewActivity's confirmation (which runs send again on the current
 * selection), or from a TakePhotoActivity shot. Every one of these goes through finishWith, which
 * wraps each path in an AlbumPhotoEntity.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentAlbumSelectBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter;
import com.ixnetor.community.ui.biz.photo.activity.TakePhotoActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks up to maxCount pictures (type 3) or videos (type 2) from the device's media, album by
 * album. The result is RESULT_OK with an AlbumPhotoEntity list in "extra_result".
 */
public class AlbumSelectActivity extends BaseActivity<FragmentAlbumSelectBinding, NullModel, NullPresenter>
        implements AlbumImageGridAdapter.OnSelectChangeListener {

    /**
     * Any other type value is treated as pictures; initView reads a default of 3.
     */
    private static final int TYPE_VIDEO = 2;
    /**
     * Differs from AlbumPreviewActivity.REQUEST_PREVIEW (2), so onActivityResult can tell the two
     * results apart.
     */
    private static final int REQUEST_CAMERA = 1;

    public final ObservableField<String> mTitle = new ObservableField<>();
    /**
     * The album list starts hidden. A title tap toggles it, and picking an album hides it again.
     */
    public final ObservableInt mListViewVisible = new ObservableInt(View.GONE);

    /**
     * Filled in place by loadAlbums; the list adapter and showAlbum index into this same list,
     * with the "all" album at index 0.
     */
    private final List<AlbumItemAdapter.Album> albums = new ArrayList<>();
    private AlbumImageGridAdapter gridAdapter;

    /**
     * The extras are read back in initView. The camera cell is offered only for pictures, whatever
     * showCamera says.
     */
    public static void startCameraFragment(Fragment fragment, int maxCount, String title, int type, boolean showCamera, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AlbumSelectActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("show_camera", showCamera);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_select;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Intent intent = getIntent();
        boolean video = intent.getIntExtra("type", 3) == TYPE_VIDEO;
        // max_count defaults to 1. For videos the camera cell is dropped even when show_camera is
        // true.
        gridAdapter = new AlbumImageGridAdapter(intent.getIntExtra("max_count", 1),
                intent.getBooleanExtra("show_camera", false) && !video, this);
        loadAlbums(video);
        binding.recyclePicture.setLayoutManager(new GridLayoutManager(this, 4));
        mTitle.set(intent.getStringExtra("title"));
        binding.setFragment(this);
        binding.setListAdapter(new AlbumItemAdapter(albums));
        binding.setPhotosAdapters(gridAdapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> showAlbum(position));
        // loadAlbums always adds the "all" album, so the grid opens on it even when the query
        // found nothing.
        if (!albums.isEmpty()) {
            showAlbum(0);
        }
        // Applies the label and the disabled buttons for the adapter's starting selection, before
        // any tap.
        onSelectChanged(gridAdapter.getSelected());
    }

    /**
     * The first album holds every item, newest first; then one album per media folder.
     */
    private void loadAlbums(boolean video) {
        AlbumItemAdapter.Album all = new AlbumItemAdapter.Album(getString(video ? R.string.album_all_videos : R.string.album_all_photos));
        Map<String, AlbumItemAdapter.Album> folders = new LinkedHashMap<>();
        // DATA holds the file path and BUCKET_DISPLAY_NAME the folder name. The same two columns
        // are read for videos.
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Cursor c = getContentResolver().query(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor leaves only the empty "all" album.
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String path = c.getString(0);
                    String folder = c.getString(1);
                    // Rows with no path go into no album, not even "all".
                    if (path == null) {
                        continue;
                    }
                    all.paths.add(path);
                    // LinkedHashMap keeps the first-seen order, so folders are listed by their
                    // newest item. A null folder name becomes one more key and album.
                    if (!folders.containsKey(folder)) {
                        folders.put(folder, new AlbumItemAdapter.Album(folder));
                    }
                    folders.get(folder).paths.add(path);
                }
            } finally {
                // Closed in finally, so a failing read still releases the cursor.
                c.close();
            }
        }
        albums.add(all);
        albums.addAll(folders.values());
    }

    private void showAlbum(int position) {
        gridAdapter.setPaths(albums.get(position).paths);
        mListViewVisible.set(View.GONE);
    }

    /**
     * 0 is back; a tap on the title opens or closes the album list.
     */
    public void onTitleBarClick(int id) {
        if (id == 0) {
            finish();
        } else {
            // Flips between VISIBLE and GONE on each tap that is not back.
            mListViewVisible.set(mListViewVisible.get() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void preview() {
        // With nothing selected the tap does nothing. The selection is copied because start takes
        // an ArrayList.
        if (!gridAdapter.getSelected().isEmpty()) {
            AlbumPreviewActivity.start(this, new ArrayList<>(gridAdapter.getSelected()));
        }
    }

    public void send() {
        finishWith(gridAdapter.getSelected());
    }

    private void finishWith(List<String> paths) {
        // An empty list leaves the screen open with no result.
        if (paths.isEmpty()) {
            return;
        }
        ArrayList<AlbumPhotoEntity> result = new ArrayList<>();
        for (String path : paths) {
            AlbumPhotoEntity entity = new AlbumPhotoEntity();
            entity.setOriginalPath(path);
            result.add(entity);
        }
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result", result));
        finish();
    }

    @Override
    public void onSelectChanged(List<String> selected) {
        // The label gains the count, for example "(2)" with two items selected. The bare label
        // shows when nothing is selected, and both buttons are then disabled.
        binding.tvSending.setText(selected.isEmpty() ? getString(R.string.finish) : getString(R.string.finish) + "(" + selected.size() + ")");
        binding.tvPreview.setEnabled(!selected.isEmpty());
        binding.tvSending.setEnabled(!selected.isEmpty());
    }

    @Override
    public void onCameraClick() {
        Intent intent = new Intent(this, TakePhotoActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is recognised only by a non-null "RESULT" path; resultCode is not
        // checked. The single shot finishes at once, bypassing the grid selection and maxCount.
        if (requestCode == REQUEST_CAMERA && data != null && data.getStringExtra("RESULT") != null) {
            List<String> shot = new ArrayList<>();
            shot.add(data.getStringExtra("RESULT"));
            finishWith(shot);
        } else if (requestCode == AlbumPreviewActivity.REQUEST_PREVIEW && resultCode == RESULT_OK) {
            // Preview only confirms; what is sent is the grid's selection at this moment.
            send();
        }
    }
}
