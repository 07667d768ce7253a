/*
 * Inflates the live-room panel and builds its pager, shows a banner for each pushed gift, and
 * writes the room id and today's date into the stamp text once the room is joined. Gift pushes are
 * matched against cached gift data from HotDataUpdateHelper. If no entry matches, it asks for
 * fresh gift data and tries the match again in the callback. The gift animation helper is built on
 * the pager's first pre-draw, so every later use of it checks for null first. Leaving the room or
 * a reset clears any animations that are still queued or playing.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftAnimationHelper2;
import com.ixnetor.community.ui.widget.BaseViewPagerAdapter;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

import java.util.Calendar;

public class LivePanelView extends BaseCustomView implements View.OnClickListener, LivePanelContentView.LivePanelViewCallBack {
    public ImageView iv_close;
    private TextView tv_live_stamp;
    private GiftAnimationHelper2 giftAnimationHelper2;
    /**
     * The three popup views are handed to the animation helper together as one array of banner
     * slots, and reset hides all three.
     */
    private GiftPopupView gift_popup_view1, gift_popup_view2, gift_popup_view3;
    private LottieAnimationView lottie_view;

    private LiveWaitView live_wait_view;
    private LiveViewPager view_pager;
    private LivePanelContentView livePanelContentView;

    public LivePanelView(@NonNull Context context) {
        super(context);
    }

    public LivePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_panel, this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_close.setVisibility(View.GONE);

        initViewPager();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtils.i("LivePanelView - onLayout");

    }


    /**
     * The views are looked up first, because the content page and the animation helper are both
     * built from them further down.
     */
    private void initViewPager() {
        gift_popup_view1 = (GiftPopupView) findChildViewById(R.id.gift_popup_view1);
        gift_popup_view2 = (GiftPopupView) findChildViewById(R.id.gift_popup_view2);
        gift_popup_view3 = (GiftPopupView) findChildViewById(R.id.gift_popup_view3);

        view_pager = (LiveViewPager) findViewById(R.id.view_pager);
        lottie_view = (LottieAnimationView) findViewById(R.id.lottie_view);
        //硬件加速
        lottie_view.useExperimentalHardwareAcceleration();
        lottie_view.enableMergePathsForKitKatAndAbove(true);


        // The pager is told whether the current user is the anchor before it gets its adapter and
        // starting page.
        view_pager.setAnchor(isAnchor());

        live_wait_view =(LiveWaitView)findChildViewById(R.id.live_wait_view);

        livePanelContentView = new LivePanelContentView(getContext());
        // The content page gets the base class's view, present and model before it becomes a page,
        // and it reports back through this panel's callback.
        livePanelContentView.ready(view, present, model);
        livePanelContentView.setCallBack(this);

        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter();

        // Only viewers get the clear page, and it is handed to the adapter before the content
        // page.
        if (!present.isAnchor()) {
            LivePanelClearView livePanelClearView = new LivePanelClearView(getContext());
            baseViewPagerAdapter.setViews(livePanelClearView);
        }

        baseViewPagerAdapter.setViews(livePanelContentView);
        view_pager.setAdapter(baseViewPagerAdapter);

        // This must run after setAdapter, or the pager has no pages to move to.
        setViewPagerIndex();

        ViewUtils.whenViewPredrawCallBack(view_pager, new ViewUtils.PreDrawCallBack() {
            @Override
            public void call() {
                // Built only once the pager is about to draw, so the root view and the three popup
                // slots have been laid out. It receives the root from view.getLiveRootView(), the
                // three slots, and the Lottie view for full-screen effects.
                giftAnimationHelper2 = new GiftAnimationHelper2(view.getLiveRootView(), new GiftPopupView[]{gift_popup_view1, gift_popup_view2, gift_popup_view3},lottie_view);
            }
        });

        tv_live_stamp = (TextView)findChildViewById(R.id.tv_live_stamp);

    }

    private void setViewPagerIndex() {
        // Anchors stay on item 0. A viewer is moved to item 1, which is the content page when the
        // clear page sits at index 0.
        if (!isAnchor()) {
            view_pager.setCurrentItem(1);
        }
    }

    @Override
    public void onExitRoom() {
        super.onExitRoom();
        // The helper may not exist yet if the panel never drew.
        if (giftAnimationHelper2 != null) {
            giftAnimationHelper2.clear();
        }
    }

    /**
     * Reports false until the helper exists, so callers can't tell "not built yet" apart from
     * "idle".
     */
    public boolean isGiftAnimationPlaying() {
        if (giftAnimationHelper2 != null) {
            return giftAnimationHelper2.isEffectiveGiftPlaying();
        }
        return false;
    }


    @Override
    protected View findChildViewById(int id) {
        return super.findChildViewById(id);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                view.close();
                break;


        }
    }

    /**
     * Looks up the pushed gid in the cached gift data. If the cache itself is null, the push is
     * dropped and no refresh is asked for.
     */
    public void someOneSendGift(PushSendGift pushSendGift) {
        RespGiftHotData respGiftHotData = HotDataUpdateHelper.getInstance().getHotDataObjByType(RespGiftHotData.class, HotDataUpdateHelper.HotDataType.GIFT_DATA);
        if (respGiftHotData != null) {
            RespGiftHotData.DataEntity giftEntity = respGiftHotData.findGiftDataByGid(pushSendGift.gid);
            if (giftEntity != null) {
                showGiftBar(pushSendGift, giftEntity);
            } else {
                //礼物数据没有更新
                HotDataUpdateHelper.getInstance().updateHotDataByType(RespGiftHotData.class, new HotDataUpdateHelper.HotDataCallback<RespGiftHotData>() {
                    // When the refresh fails the push is only logged and never shown.
                    @Override
                    public void fail() {
                        LogUtils.debug("-----------礼物人数据更新失败--------------");
                    }

                    @Override
                    public void success(RespGiftHotData result) {
                        // After a successful refresh the gid is looked up again in the new data. A
                        // gid that is still unknown is dropped quietly.
                        if (result != null) {
                            RespGiftHotData.DataEntity giftEntity = result.findGiftDataByGid(pushSendGift.gid);
                            if (giftEntity != null) {
                                showGiftBar(pushSendGift, giftEntity);
                            }
                        }
                    }
                }, HotDataUpdateHelper.HotDataType.GIFT_DATA);
            }

        }
    }

    private void showGiftBar(PushSendGift pushSendGift, RespGiftHotData.DataEntity entity) {
        // Only entries whose currency field is 3 get a banner. Any other value returns before a
        // GiftBean is built.
        if (entity.currency != 3)
            return;

        // Sender, receiver, count and send type come from the push, while level, name and icon
        // come from the catalogue entry. The face and icon paths go through UiTool.getSrcPic, and
        // a nonzero isnew becomes fromIsNew true.
        GiftBean giftBean = new GiftBean.GiftBeanBuilder()
                .id(pushSendGift.gid)
                .fromUid(pushSendGift.fromuser.uid)
                .toUid(pushSendGift.touser.uid)
                .fromNickname(pushSendGift.fromuser.nickname)
                .toNickname(pushSendGift.touser.nickname)
                .vipLevel(pushSendGift.fromuser.level)
                .level(entity.level)
                .face(UiTool.getSrcPic(pushSendGift.fromuser.face))
                .giftName(entity.name)
                .giftNum(pushSendGift.num)
                .fromIsNew(pushSendGift.fromuser.isnew != 0)
                .giftIcon(UiTool.getSrcPic(entity.resource))
                .sendType(pushSendGift.sendType)
                .build();

        // the helper is only created after the first pre-draw
        if (giftAnimationHelper2 != null) {
            giftAnimationHelper2.show(giftBean);
        }

    }

    public void setTimeStampLogoVisibility(int visibility) {
    }


    @Override
    public void joinRoomSuccess(RespJoinRoom respJoinRoom) {
        super.joinRoomSuccess(respJoinRoom);

        // The stamp is filled only after the base class has handled the join.
        tv_live_stamp.setText(getTimeStampEntireString(respJoinRoom));
    }

    /**
     * Builds the yabo_id_str text plus the room id, then a line break, then year.month.day using
     * today's date on the device, not a date from the server. For room 1024 in the third month on
     * day 5, the part after the prefix reads "1024", then a new line, then the four-digit year
     * followed by ".03.05".
     */
    private String getTimeStampEntireString(RespJoinRoom respJoinRoom){
        String yazhanumStr = getContext().getString(R.string.yabo_id_str);
        String yaboNumber = respJoinRoom.room.roomId + "";
        StringBuilder sb = new StringBuilder();
        String dividerStr = ".";

        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR)+"";

        // Calendar.MONTH counts from 0, so 1 is added. Month and day below 10 get a leading zero,
        // while the year is used as is.
        int month = calendar.get(Calendar.MONTH)+1;
        String monthStr = month < 10 ? "0"+month : month+"";

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = day <10 ? "0"+day : day+"";

        sb.append(yazhanumStr);
        sb.append(yaboNumber);
        sb.append("\n");
        sb.append(year);
        sb.append(dividerStr);
        sb.append(monthStr);
        sb.append(dividerStr);
        sb.append(dayStr);

        return sb.toString();
    }

    @Override
    public void setCloseViewVisibility(int visibility) {
    }

    @Override
    public void reset() {
        // INVISIBLE keeps the stamp and popups in the layout, so the positions the helper measured
        // stay valid. The helper is cleared afterwards so no banner from before the reset shows up
        // again.
        super.reset();
        tv_live_stamp.setVisibility(INVISIBLE);
        gift_popup_view1.setVisibility(INVISIBLE);
        gift_popup_view2.setVisibility(INVISIBLE);
        gift_popup_view3.setVisibility(INVISIBLE);
        if (giftAnimationHelper2 != null) {
            giftAnimationHelper2.clear();
        }
    }

    /**
     * True resumes the helper and false hides it. Before the helper exists, neither does anything.
     */
    public void showWorldSurfaceViewAnimation(boolean isShowAnimation){
        if (giftAnimationHelper2 != null) {
            if (isShowAnimation) {
                giftAnimationHelper2.resume();
            }else {
                giftAnimationHelper2.hide();
            }
        }
    }

}
