/*
 * Shows one family member as a 40dp avatar with a bottom-centred live tag. setData stores the
 * member and loads the avatar, then goes through changeLiveState. changeLiveState also writes
 * later live updates back into the same member object, so isLiving and getRoomEntity reflect them.
 * A presenter that is the anchor hides the tag, so setPresenter must run before a state change for
 * it to count.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.util.UiTool;

/**
 * A family member of the room's anchor: avatar with a "live" tag while that member streams.
 */
public class FamilyMemberView extends FrameLayout {
    private final ImageView face;
    private final TextView liveTag;
    private RoomFamilyMemberEntity.UserEntity member;
    private BaseLiveContract.BaseLivePresent present;

    public FamilyMemberView(Context context) {
        // Delegates so that code-built and inflated instances are set up the same way.
        this(context, null);
    }

    public FamilyMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = DensityUtil.dip2px(context, 40);
        face = new ImageView(context);
        face.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(face, new LayoutParams(size, size));
        liveTag = new TextView(context);
        liveTag.setText(R.string.living);
        liveTag.setTextColor(Color.WHITE);
        liveTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        liveTag.setBackgroundColor(Color.RED);
        addView(liveTag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Hidden until a live state of 1 arrives.
        liveTag.setVisibility(GONE);
    }

    /**
     * The room presenter; a live member is not marked live for the anchor, who cannot leave.
     */
    public void setPresenter(BaseLiveContract.BaseLivePresent present) {
        this.present = present;
    }

    public void setData(RoomFamilyMemberEntity.UserEntity member) {
        this.member = member;
        // The nickname serves as the content description for accessibility services.
        setContentDescription(member.nickname);
        Glide.with(getContext()).load(UiTool.getSrcPic(member.face)).into(face);
        changeLiveState(member.live, member.streamUrl);
    }

    public void changeLiveState(int live, String streamUrl) {
        // The null check lets a state change arrive before setData; then only the tag is updated.
        if (member != null) {
            member.live = live;
            member.streamUrl = streamUrl;
        }
        // Visible only when live is exactly 1 and there is either no presenter or one that is not
        // the anchor; live 1 with an anchor presenter gives GONE.
        liveTag.setVisibility(live == 1 && (present == null || !present.isAnchor()) ? VISIBLE : GONE);
    }

    public int getUid() {
        // 0 stands for "no member set".
        return member == null ? 0 : member.uid;
    }

    public boolean isLiving() {
        return member != null && member.live == 1;
    }

    public RoomLiveEntity getRoomEntity() {
        // The member's uid is used as the room id of that member's room.
        return new RoomLiveEntity.Builder().roomId(member.uid).nickname(member.nickname).face(member.face).level(member.level).build();
    }

    /**
     * The shown avatar, used as the loading picture of the member's room.
     */
    public Bitmap getFaceDrawable() {
        // Null while no drawable is shown or when the drawable is anything other than a
        // BitmapDrawable.
        return face.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) face.getDrawable()).getBitmap() : null;
    }
}
