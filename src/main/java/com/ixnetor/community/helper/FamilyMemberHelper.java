package com.ixnetor.community.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ListView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.RoomRecommendAnchorEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.FamilyAdapter;
import com.ixnetor.community.ui.biz.live.widget.FamilyMemberView;

import rx.functions.Action1;
import rx.functions.Actions;

/**
 * The live room's family panel: whether the anchor's family has members and a recommended
 * (live) member, loading both, and the open/closed state of the sliding member list.
 */
public class FamilyMemberHelper {

    private static final FamilyMemberHelper INSTANCE = new FamilyMemberHelper();

    private boolean familyOpened;
    private boolean hasFamily;
    private boolean hasRecommendAnchor;

    public interface AnimFinishListener {
        void onAnimatorStart();

        void onOpenFinish();

        void onCloseFinish();
    }

    public static FamilyMemberHelper getInstance() {
        return INSTANCE;
    }

    public boolean isFamilyOpened() {
        return familyOpened;
    }

    public boolean isHasFamily() {
        return hasFamily;
    }

    public boolean isHasRecommendAnchor() {
        return hasRecommendAnchor;
    }

    public void setHasRecommendAnchor(boolean hasRecommendAnchor) {
        this.hasRecommendAnchor = hasRecommendAnchor;
    }

    /** Whether the screen point (raw coordinates) lies on the view. */
    public boolean isTouchPointInView(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    /** For a newly joined room. */
    public void resetState() {
        familyOpened = false;
        hasFamily = false;
        hasRecommendAnchor = false;
    }

    /**
     * Listener for the open and the close animation of the list; each finished animation flips
     * the opened state.
     */
    public Animator.AnimatorListener getFamilyAnimatoristener(final AnimFinishListener listener) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimatorStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                familyOpened = !familyOpened;
                if (familyOpened) {
                    listener.onOpenFinish();
                } else {
                    listener.onCloseFinish();
                }
            }
        };
    }

    public void getRecommendAnchor(final FamilyMemberView recommendView, RespJoinRoom joinRoom) {
        HttpUtils.getRecommendAnchor(joinRoom.room.roomId).subscribe(new Action1<RoomRecommendAnchorEntity>() {
            @Override
            public void call(RoomRecommendAnchorEntity bean) {
                hasRecommendAnchor = bean.httpRequestHasData() && bean.anchor != null;
                if (hasRecommendAnchor) {
                    recommendView.setData(bean.anchor);
                    recommendView.setVisibility(View.VISIBLE);
                }
            }
        }, Actions.empty());
    }

    /**
     * Loads the family members into the list.
     *
     * @param showOpenButton also show the button that opens the list when the family has members
     */
    public void getFamilyList(final boolean showOpenButton, final YzImageView openButton, final FamilyAdapter adapter,
            ListView listView, RespJoinRoom joinRoom) {
        if (joinRoom == null) {
            return;
        }
        HttpUtils.getFamilyList(joinRoom.room.roomId).subscribe(new Action1<RoomFamilyMemberEntity>() {
            @Override
            public void call(RoomFamilyMemberEntity bean) {
                if (!bean.httpRequestSuccess() || bean.list == null) {
                    return;
                }
                hasFamily = !bean.list.isEmpty();
                adapter.setData(bean.list);
                if (showOpenButton && hasFamily) {
                    openButton.setVisibility(View.VISIBLE);
                }
            }
        }, Actions.empty());
    }
}
