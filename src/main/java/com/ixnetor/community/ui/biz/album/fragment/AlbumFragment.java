/*
 * Full-screen pager over picture addresses from the arguments, opened at the index of the url
 * argument or, failing that, the clamped position argument. Each page loads its picture through
 * UiTool.getSrcPic and a tap on it finishes the fragment. With from_flag a delete button sends the
 * shown address, without the server prefix, to the server; on success an AlbumDeletEvent is
 * posted, the address is removed and the pages rebuilt, and the fragment closes when none remain.
 * showIndex keeps a 1-based "n/total" counter in step with the pager.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.eventbus.AlbumDeletEvent;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;

/**
 * Full-screen album viewer: "images" paged from the picture "url" (or "position"); a tap closes
 * it. In the own zone ("from_flag") the shown picture can be deleted.
 */
public class AlbumFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    /**
     * Shared by the page adapter, the counter and the delete path; only a successful delete
     * shrinks it.
     */
    private ArrayList<String> images;
    private ViewPager pager;
    private TextView index;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        Bundle args = getArguments();
        // Missing arguments or a missing list give an empty list.
        images = args == null || args.getStringArrayList("images") == null ? new ArrayList<>() : args.getStringArrayList("images");
        // indexOf gives -1 when url is absent or not in the list; without arguments the pager
        // opens at 0.
        int start = args == null ? 0 : images.indexOf(args.getString("url"));
        if (start < 0) {
            // Here arguments are present. The position is clamped into range: 7 with 5 images
            // gives 4, a negative one gives 0, and an empty list gives max(0, -1) = 0.
            start = Math.max(0, Math.min(args.getInt("position"), images.size() - 1));
        }
        pager = root.findViewById(R.id.vp_album);
        index = root.findViewById(R.id.tv_album_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, so no page keeps a deleted picture.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(AlbumFragment.this).load(UiTool.getSrcPic(images.get(position))).fitCenter().into(image);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // Opening at page 0 fires no onPageSelected, so the counter is also set directly.
        pager.setCurrentItem(start);
        showIndex();
        if (args != null && args.getBoolean("from_flag")) {
            View delete = root.findViewById(R.id.tv_album_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> deleteShown());
        }
        return root;
    }

    private void showIndex() {
        // The second of five pictures shows "2/5"; an empty list shows nothing.
        index.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void deleteShown() {
        if (images.isEmpty()) {
            return;
        }
        // Captured now, so the success handler removes this address even if the user pages on
        // while the request runs.
        final String url = images.get(pager.getCurrentItem());
        showLoading();
        // The subscription is added to manage; the server receives the address with the
        // ALI_SERVER_ADDRESS prefix removed.
        manage.add(HttpUtils.zoneDeletePhoto(url.replace(HttpUrls.ALI_SERVER_ADDRESS, "")).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                YzToastUtils.show(R.string.photo_delete_suc);
                EventBus.get().post(new AlbumDeletEvent(1, url));
                // Removes the first entry equal to the address; the pager then moves its current
                // item into range before showIndex reads it.
                images.remove(url);
                pager.getAdapter().notifyDataSetChanged();
                if (images.isEmpty()) {
                    finish();
                } else {
                    showIndex();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.show(msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.show(R.string.photo_delete_fail);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hides the loading shown before the request.
                hideLoading();
            }
        }));
    }
}
