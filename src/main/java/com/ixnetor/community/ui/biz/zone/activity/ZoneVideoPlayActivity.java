/*
 * Plays a list of zone videos in a ViewPager, one NetVideoPlayView per page, starting at the
 * tapped position. The list travels in the intent as a JSON string and is parsed back in initView.
 * deleteVideo, called back by a page, shrinks that same list and rebuilds the pages, or closes the
 * screen once the list is empty.
 */
package com.ixnetor.community.ui.biz.zone.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.VideoDeletEvent;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.ui.biz.zone.view.NetVideoPlayView;

import java.util.ArrayList;

/**
 * Swipes through a zone's videos, starting at the tapped one; the owner may delete them, which
 * reports RESULT_OK and posts a VideoDeletEvent so the zone's grid drops the video.
 */
public class ZoneVideoPlayActivity extends BaseActivity<ViewDataBinding, NullModel, NullPresenter>
        implements NetVideoPlayView.DeleteVideoListener {
    /**
     * Backs the pager adapter, and deleteVideo removes entries from it.
     */
    private ArrayList<RespVideoAudioEntity.VideosBean> videos;
    /**
     * Passed to every page; it is false when the extra is absent.
     */
    private boolean fromMyZone;
    private ViewPager pager;

    public static void startVideoPlayActivityFromNetVideo(Fragment fragment, int requestCode,
                                                          ArrayList<RespVideoAudioEntity.VideosBean> videos, int position, boolean fromMyZone) {
        Intent intent = new Intent(fragment.getContext(), ZoneVideoPlayActivity.class);
        // The list is sent as JSON text, and initView parses it back with the matching
        // TypeReference.
        intent.putExtra("videos", JSON.toJSONString(videos));
        intent.putExtra("position", position);
        intent.putExtra("from_my_zone", fromMyZone);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_video_play;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        videos = JSON.parseObject(getIntent().getStringExtra("videos"),
                new TypeReference<ArrayList<RespVideoAudioEntity.VideosBean>>() {
                }, Feature.SupportNonPublicField);
        fromMyZone = getIntent().getBooleanExtra("from_my_zone", false);
        pager = (ViewPager) findViewById(R.id.vp_zone_video);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return videos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NetVideoPlayView view = new NetVideoPlayView(videos.get(position), ZoneVideoPlayActivity.this,
                        ZoneVideoPlayActivity.this, fromMyZone);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((NetVideoPlayView) object).stopPlay();
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so the
                // pages match videos after a removal.
                return POSITION_NONE;
            }
        });
        // Starts at the first video when no position is passed.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void deleteVideo(RespVideoAudioEntity.VideosBean videosBean) {
        videos.remove(videosBean);
        // RESULT_OK tells the starting fragment that at least one video was deleted, and the event
        // reaches other listeners as well.
        setResult(Activity.RESULT_OK);
        EventBus.get().post(new VideoDeletEvent(videosBean));
        // With no videos left the pager would have nothing to show, so the screen closes.
        if (videos.isEmpty()) {
            finish();
        } else {
            pager.getAdapter().notifyDataSetChanged();
        }
    }
}
