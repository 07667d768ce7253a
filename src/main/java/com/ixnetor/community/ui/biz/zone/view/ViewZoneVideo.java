/*
 * Rebuilds all its children on every notifyDataChange: an optional add tile first, then one 80dp
 * square cover per video, loaded with Glide from a server-address prefix plus the cover path.
 * Tapping a cover starts the player activity through the host fragment, passing the list, the
 * cover's index and the mine flag. setmBaseView must be called before covers are built, because
 * Glide uses that view's context. setAddVideoBtnClick must also be called first, since its
 * listener is read while building and its fragment is read on a tap.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.zone.activity.ZoneVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of a zone's video covers (older zone page); a cover opens the player, the owner also gets
 * an "add video" tile.
 */
public class ViewZoneVideo extends LinearLayout {
    private BaseView baseView;
    private OnClickListener addListener;
    private Fragment host;

    public ViewZoneVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public void setAddVideoBtnClick(OnClickListener addListener, Fragment host) {
        this.addListener = addListener;
        this.host = host;
    }

    public void notifyDataChange(final List<RespVideoAudioEntity.VideosBean> videos, final boolean mine) {
        // Drops the old tiles so repeated calls do not stack covers.
        removeAllViews();
        // Converts 80dp to pixels, e.g. 160 at density 2.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        if (mine) {
            ImageView add = new ImageView(getContext());
            add.setId(R.id.icon_add_video);
            add.setImageResource(R.drawable.icon_add_pic);
            add.setOnClickListener(addListener);
            addView(add, new LayoutParams(size, size));
        }
        // With no list, only the add tile remains, and only when mine is true.
        if (videos == null) {
            return;
        }
        for (int i = 0; i < videos.size(); i++) {
            // A per-iteration copy of the index, so each click handler keeps its own position.
            final int position = i;
            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(baseView.getContext()).load(HttpUrls.ALI_SERVER_ADDRESS + videos.get(i).getCoverImgUrl()).into(cover);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy is made at tap time, so it holds the caller's list as it is then.
                    ZoneVideoPlayActivity.startVideoPlayActivityFromNetVideo(host, 18, new ArrayList<>(videos), position, mine);
                }
            });
            addView(cover, new LayoutParams(size, size));
        }
    }
}
