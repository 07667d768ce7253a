/*
 * Shows the picture paths from the "paths" extra in a pager and keeps a "current/total" title in
 * step with the page. It closes with RESULT_OK from send(), or with no result from the title bar's
 * back item.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivityPhotoPreviewBinding;
import com.ixnetor.community.ui.biz.album.Adapter.LocalPhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through local pictures ("paths") before they are sent; "send" answers RESULT_OK.
 */
public class PreviewPhotoActivity extends BaseActivity<ActivityPhotoPreviewBinding, NullModel, NullPresenter> {

    private List<String> paths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        paths = getIntent().getStringArrayListExtra("paths");
        if (paths == null) {
            // A missing extra becomes an empty list, so the pager and the title code never see
            // null.
            paths = new ArrayList<>();
        }
        binding.viewPager.setAdapter(new LocalPhotoPagerAdapter(paths));
        binding.setViewModel(this);
        // The title is set for the first page by hand, since no page change has happened yet.
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        // Position 2 of 5 paths shows "3/5"; with no paths the title is blank.
        binding.yzTitleBar.setTitleText(paths.isEmpty() ? "" : (position + 1) + "/" + paths.size());
    }

    public void onTitleBarClick(View view, int id) {
        if (id == 0) {
            finish();
        }
    }

    public void send() {
        setResult(RESULT_OK);
        finish();
    }
}
