/*
 * A profile header that inflates its layout into itself, binds the text and image views, shows the
 * nickname and age from the given entity, and relays scroll changes of the inner
 * ZoneHeaderScrollView to a listener of its own. The constructor must run initView before
 * initData, because initData writes into the views that initView looks up. Clicks on the copy,
 * follow and fan views, and on the level view for the owner's own zone, all go to this class's
 * onClick. Only the copy button has a handler there.
 */
package com.ixnetor.community.ui.widget.SmoothListView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

public class ZoneHeaderView extends RelativeLayout implements View.OnClickListener,
        ZoneHeaderScrollView.OnScollChangedListener {
    private ZoneHeaderScrollView zoneHeaderScrollView;
    private YzTextView mUserNickName, mUserAge, mUserSign, mUserFollow, mUserFan, mUserLevel,
            mBtnCopy, mUserUid;
    private YzImageView mUserSex, mOfficial, mVoiceAuthentication, mVideoAuthentication, mRichLevel;
    private BaseView baseView;
    private View view;
    /**
     * Receives the relayed scroll events. It is set through setOnScollChangedListener.
     */
    private OnScollChangedListener onScollChangedListener;
    private ZoneHomeDataEntity zoneHamePageDataEntity;
    /**
     * True when the header shows the viewer's own zone. It decides whether the level view gets a
     * click listener.
     */
    private boolean isMyZone;
    private ZoneHomeDataEntity result;

    public ZoneHeaderView(BaseView baseView, boolean isMyZone,
                          ZoneHomeDataEntity zoneHamePageDataEntity) {
        super(baseView.getContext());
        this.baseView = baseView;
        this.isMyZone = isMyZone;
        this.zoneHamePageDataEntity = zoneHamePageDataEntity;
        initView();
        initData(zoneHamePageDataEntity);
    }

    private void initView() {
        // Inflated into this layout, so this call attaches the view to this layout.
        view = LayoutInflater.from(baseView.getBaseActivity()).inflate(
                R.layout.zone_header_view_layout,
                this, true);
        mUserNickName = (YzTextView) view.findViewById(R.id.zone_user_nickname);
        mUserAge = (YzTextView) view.findViewById(R.id.zone_user_age_tv);
        mUserSign = (YzTextView) view.findViewById(R.id.zone_user_sign_tv);
        mUserUid = (YzTextView) view.findViewById(R.id.zone_user_yaboid);
        mUserFollow = (YzTextView) view.findViewById(R.id.zone_user_follow_num);
        mUserFan = (YzTextView) view.findViewById(R.id.zone_user_fan_num);
        mUserLevel = (YzTextView) view.findViewById(R.id.zone_user_level);
        mBtnCopy = (YzTextView) view.findViewById(R.id.copy_btn);
        mUserSex = (YzImageView) view.findViewById(R.id.zone_user_sex_iv);
        mOfficial = (YzImageView) view.findViewById(R.id.icon_official);
        mVoiceAuthentication = (YzImageView) view.findViewById(R.id.icon_voice_zone);
        mVideoAuthentication = (YzImageView) view.findViewById(R.id.icon_video_zone);
        mRichLevel = (YzImageView) view.findViewById(R.id.zone_user_rich_level);
        // The scroll view lives inside the inflated layout. This view registers itself with it so
        // that scroll changes reach onScrollChanged below.
        zoneHeaderScrollView = (ZoneHeaderScrollView) view.findViewById(R.id.zone_header_scroll_view);
        mBtnCopy.setOnClickListener(this);
        mUserFollow.setOnClickListener(this);
        mUserFan.setOnClickListener(this);
        zoneHeaderScrollView.setOnScollChangedListener(this);
        // Only the owner's header makes the level view clickable. That click reaches onClick and
        // falls into the default branch.
        if (isMyZone) {
            mUserLevel.setOnClickListener(this);
        }
    }

    private void initData(ZoneHomeDataEntity zoneHamePageDataEntity) {
        // Either the entity or its data object may be null. In that case the views keep whatever
        // the layout gives them.
        if (zoneHamePageDataEntity != null && zoneHamePageDataEntity.getData() != null) {
            mUserNickName.setText(zoneHamePageDataEntity.getData().getNickname());
            mUserAge.setText(zoneHamePageDataEntity.getData().getAge());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_btn:
                YzToastUtils.show(ResourceUtils.getString(R.string.copy_success));
                break;
            // Follow, fan and level clicks arrive here and are ignored.
            default:
                break;
        }
    }

    /**
     * This is a separate interface from ZoneHeaderScrollView.OnScollChangedListener, with the same
     * signature, so outside code listens to this header rather than to the inner scroll view.
     */
    public interface OnScollChangedListener {
        void onScrollChanged(ZoneHeaderScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    @Override
    public void onScrollChanged(ZoneHeaderScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The event is passed on unconditionally, so a listener has to be registered before the
        // inner scroll view first scrolls.
        onScollChangedListener.onScrollChanged(scrollView, x, y, oldx, oldy);
    }

    public void setOnScollChangedListener(OnScollChangedListener oscl) {
        this.onScollChangedListener = oscl;
    }
}
