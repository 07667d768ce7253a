/*
 * Shows the pictures whose paths arrive in the "paths" extra, one per page, with a "current/total"
 * title. It is always started for a result under REQUEST_PREVIEW. send() returns RESULT_OK with no
 * data, so the caller sends its own current selection. Back finishes without setting a result.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentAlbumPreviewBinding;
import com.ixnetor.community.ui.biz.album.Adapter.LocalPhotoPagerAdapter;

import java.util.List;

/**
 * Pages through the pictures chosen in AlbumSelectActivity; "send" confirms the choice (RESULT_OK).
 */
public class AlbumPreviewActivity extends BaseActivity<FragmentAlbumPreviewBinding, NullModel, NullPresenter> {

    /**
     * The caller matches this request code in onActivityResult.
     */
    public static final int REQUEST_PREVIEW = 2;

    public final ObservableField<String> mTitle = new ObservableField<>();
    private List<String> paths;

    public static void start(Activity activity, java.util.ArrayList<String> paths) {
        activity.startActivityForResult(new Intent(activity, AlbumPreviewActivity.class).putStringArrayListExtra("paths", paths), REQUEST_PREVIEW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_preview;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        paths = getIntent().getStringArrayListExtra("paths");
        binding.viewPager.setAdapter(new LocalPhotoPagerAdapter(paths));
        binding.setFragment(this);
        // Sets the title before any swipe, so three paths show "1/3" at once.
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        // position is zero-based, hence the +1.
        mTitle.set((position + 1) + "/" + paths.size());
    }

    public void onTitleBarClick(View view, int id) {
        // Any other id is ignored here.
        if (id == 0) {
            finish();
        }
    }

    public void send() {
        setResult(RESULT_OK);
        finish();
    }
}
