/*
 * Shows the end-of-live screen from the EndLive record passed under EXTRA_ENDLIVE. A cause of 1 or
 * 2 shows a forced-end notice with the record's message. Any other cause shows a summary, either
 * for the anchor or for a viewer, chosen by checking the room id against the signed-in account.
 * Each variant closes the fragment from its own click callback.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentEndLiveBinding;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveLookerView;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveMasterView;

public class EndLiveFragment extends YzBaseFragment<FragmentEndLiveBinding, NullModel, NullPresenter> {

    private EndLive endLive;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_end_live;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // initView depends on this record, so the launch intent has to carry EXTRA_ENDLIVE.
        endLive = (EndLive) intent.getParcelable("EXTRA_ENDLIVE");
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // For example, cause 2 goes to the forced-end view, while cause 0 or 3 goes to one of the
        // summary views.
        if (endLive.cause == 1 || endLive.cause == 2) {
            binding.framelayout.addView(getForceEndView(endLive.msg));
        } else {
            if (isAnchor()) {//主播结束
                OverBroadcastLiveMasterView masterView = new OverBroadcastLiveMasterView(BaseApplication.context);
                binding.framelayout.addView(masterView);
                // The layout params are read only after addView, because addView assigns default
                // params to a child that has none. The view is then stretched to the full screen
                // size.
                final ViewGroup.LayoutParams layoutParams = masterView.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = ScreenUtils.getScreenHeight(getContext());
                masterView.setLayoutParams(layoutParams);
                masterView.setAddAttention(endLive.likenum);
                masterView.setCircuseeNum(endLive.looknum);
                masterView.setAddZhaiTicket(endLive.bonds);
                masterView.setBroadcastLiveDuration(endLive.times);
                masterView.setViewOnClickListener(new OverBroadcastLiveMasterView.ViewOnClickListener() {
                    @Override
                    public void viewOnClick() {
                        finish();
                    }
                });

            } else {
                // The viewer summary also receives this fragment as its BaseView, the room id, the
                // anchor's name and face, the liked value and the viewer count.
                OverBroadcastLiveLookerView view = new OverBroadcastLiveLookerView(BaseApplication.context);
                view.setBaseView(this);
                view.setRoomId(endLive.roomId);
                view.setRoomNameAndRoomFace(endLive.nickname, endLive.face);
                view.setConcernAnchorText(endLive.liked);
                view.setYzCircuseeNum(endLive.looknum);
                binding.framelayout.addView(view);
                view.setViewOnClickListener(new OverBroadcastLiveLookerView.ViewOnClickListener() {
                    @Override
                    public void viewOnClick() {
                        finish();
                    }
                });
                LogUtils.debug("devtag, EndLive -> " + endLive.liked + "-" + endLive.face);
            }
        }
    }

    /**
     * Anchor rooms use the anchor's uid as the room id (see BaseLiveFragment.initExtra), so the
     * anchor summary is chosen when AccountInfoUtils.isMe accepts the room id.
     */
    private boolean isAnchor() {
        return AccountInfoUtils.isMe(endLive.roomId);
    }

    private View getForceEndView(String tips) {
        // Inflated without a parent, so the layout params of the file's root element are not
        // applied. The back icon finishes the fragment, and the main tip text shows tips.
        View forceEndView = LayoutInflater.from(BaseApplication.context).inflate(R.layout.view_endlive_force_end, null);
        ImageView backView = (ImageView) forceEndView.findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) forceEndView.findViewById(R.id.tv_main_tips);
        textView.setText(tips);
        return forceEndView;
    }


}
