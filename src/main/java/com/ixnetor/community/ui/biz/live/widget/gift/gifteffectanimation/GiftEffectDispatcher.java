/*
 * Plays full-screen gift effects one at a time, alongside a user bar that scales in before an
 * effect and out after it. Gifts pass through two queues. enqueue filters them by level into
 * queue, and each dispatch call moves one gift into dispatchQueue beside others with the same key.
 * The head of dispatchQueue is posted to a handler, which builds and starts its animation.
 * onComplete either moves straight to the next gift with the same key, keeping the bar, or plays
 * the bar's hide animation, whose end removes the head and posts the next gift.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.surface_animation.animations.GiftAnimation;
import com.ixnetor.community.surface_animation.animations.IGiftAnimation;
import com.ixnetor.community.surface_animation.base.WorldSurfaceView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftUserBarView;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.FerrisWheelGiftAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftCupidAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftDedgemAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftLobsterAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftMerryGoRoundAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftPigAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftRingAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftShoesAnimation;
import com.ixnetor.community.ui.biz.live.widget.gift.redwine.RedWineGiftAnimation;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GiftEffectDispatcher implements GiftAnimation.OnAnimationCompleteListener ,GiftDispatcher {
    /**
     * Animation of the gift now showing; onComplete reads it, and enqueue cancels it on
     * preemption.
     */
    private IGiftAnimation curGiftAnimation;

    /**
     * Filled by enqueue and drained one gift per dispatch call.
     */
    private Queue<GiftBean> queue = new ConcurrentLinkedQueue<>();

    private ViewGroup rootView;
    private LottieAnimationView lottieAnimationView;
    /**
     * The head is the gift showing or about to show; it stays there until its effect, and any bar
     * exit, has finished.
     */
    private List<GiftBean> dispatchQueue = new CopyOnWriteArrayList<>();

    private WorldSurfaceView worldSurfaceView;
    private GiftUserBarView userBar;
    /**
     * Set by hide; while it is true, showUserBar and showWorldSurface keep both views gone even as
     * new gifts start.
     */
    private boolean hided;

    /**
     * Level of the gifts in flight; Integer.MAX_VALUE means none, so any level is accepted next.
     */
    private int currLevel = Integer.MAX_VALUE;

    public GiftEffectDispatcher(ViewGroup rootView, LottieAnimationView lottieAnimationView){
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        View animContentView = null;
        // Inflates the effect layout into rootView only once, and reuses the existing anim_content
        // view if it is already there. Inflating with a root returns rootView itself, which still
        // finds both children.
        if(rootView.findViewById(R.id.world_surface_view)==null){
            animContentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_gift_anim, rootView);
        }else{
            animContentView = rootView.findViewById(R.id.anim_content);
        }

        worldSurfaceView = (WorldSurfaceView) animContentView.findViewById(R.id.world_surface_view);
        userBar = (GiftUserBarView) animContentView.findViewById(R.id.user_bar);
    }


    /**
     * Cached screen rect of the user bar; it is recomputed while empty, since a bar not yet laid
     * out yields an empty rect.
     */
    private Rect userBarRect;

    /**
     * The bar show or hide animator now running, cancelled before another one starts.
     */
    private Animator curAnimator;



    /**
     * Scales and fades the bar from 0 to 1 over one second; the hide variant below does the same
     * from 1 to 0.
     */
    private Animator getUserBarShowAnimation(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                ViewCompat.setScaleX(userBar,v);
                ViewCompat.setScaleY(userBar,v);
                ViewCompat.setAlpha(userBar,v);
            }
        });
        valueAnimator.setDuration(1000);
        return valueAnimator;
    }

    private Animator getUserBarHideAnimation(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1,0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                ViewCompat.setScaleX(userBar,v);
                ViewCompat.setScaleY(userBar,v);
                ViewCompat.setAlpha(userBar,v);
            }
        });
        valueAnimator.setDuration(1000);
        return valueAnimator;
    }

    /**
     * The gift effect starts only once the bar has fully scaled in, and it is placed relative to
     * the bar's rect.
     */
    private class UserBarShowAnimationListener extends AnimatorListenerAdapter{
        private IGiftAnimation giftAnimation;
        public UserBarShowAnimationListener(IGiftAnimation giftAnimation){
            this.giftAnimation = giftAnimation;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            LogUtils.debug("gift animation show onAnimationEnd");
            showWorldSurface();
            giftAnimation.show(getUserBarRect());
        }
    }

    private class UserBarHiddenAnimationListener extends AnimatorListenerAdapter{
        private IGiftAnimation giftAnimation;

        public UserBarHiddenAnimationListener(IGiftAnimation giftAnimation){
            this.giftAnimation = giftAnimation;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            LogUtils.debug("gift animation hide onAnimationEnd");
            // Ending the run here lets the next gift, even one with the same key, start with a
            // fresh bar.
            continuesSend = false;
            giftAnimation.setOnAnimationCompleteListener(null);
            userBar.setVisibility(View.GONE);
            if (!CollectionsUtils.isEmpty(dispatchQueue)) {
                // Only now, after both its effect and the bar's exit, does the finished gift leave
                // the head.
                dispatchQueue.remove(0);
            }
            if (dispatchQueue.isEmpty()) {
                currLevel = Integer.MAX_VALUE;
            }
            postAnimation();
        }
    }

    private Rect getUserBarRect(){
        if(userBarRect==null||userBarRect.isEmpty()){
            userBarRect = new Rect();
            userBar.getGlobalVisibleRect(userBarRect);
        }
        return userBarRect;
    }

    /**
     * Hides both views without stopping the queues or the running effect.
     */
    @Override
    public void hide(){
        hided = true;
        worldSurfaceView.setVisibility(View.GONE);
        userBar.setVisibility(View.GONE);
    }

    @Override
    public void resume(){
        if(hided){
            hided = false;
            // The views come back only if something is still pending; isEmpty checks only queue,
            // so dispatchQueue is tested as well.
            if(!isEmpty()||!dispatchQueue.isEmpty()){
                worldSurfaceView.setVisibility(View.VISIBLE);
                userBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drops every pending gift and stops the bar, the surface, the Lottie view and any waiting
     * start message; the current IGiftAnimation itself is not cancelled here.
     */
    @Override
    public void clear(){
        currLevel = Integer.MAX_VALUE;
        if(curAnimator!=null){
            curAnimator.cancel();
            curAnimator = null;
        }
        queue.clear();
        dispatchQueue.clear();
        worldSurfaceView.stop();
        worldSurfaceView.setVisibility(View.GONE);
        userBar.resetGiftBean();
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setProgress(0);
        userBar.setVisibility(View.GONE);
        handler.removeMessages(GIFT_ANIMATION_START);
    }

    @Override
    public boolean enqueue(GiftBean giftBean) {
        // Gifts above level 3 are never queued here; they count as taken only while dispatchQueue
        // holds gifts, and otherwise a group passes them on.
        if (giftBean.getLevel() > 3) {
            return !dispatchQueue.isEmpty();
        }

        int level = giftBean.getLevel();
        // A gift of higher level than the one in flight is reported as taken but dropped: with
        // currLevel 1, a level 2 gift vanishes.
        if (level > currLevel) {
            return true;
        }
        // A lower level preempts: with currLevel 3, a level 1 gift clears every pending gift and
        // cancels the running effect before it is queued.
        if(level<currLevel){
            lock.lock();
            try {
                clear();
                if(curGiftAnimation!=null){
                    curGiftAnimation.setOnAnimationCompleteListener(null);
                    curGiftAnimation.cancel();
                    curGiftAnimation = null;
                }
            }finally {
                lock.unlock();
            }
        }
        // Set after clear(), which resets currLevel to MAX_VALUE.
        currLevel = level;

        // A count of 1 begins a new sending run, so the bar is not bumped for it.
        if (giftBean.getNum() == 1) {
            continuesSend = false;
        }

        // The bar's number changes right away only while a run is showing and the gift has the
        // bar's key and a higher count; the gift is queued either way.
        if (continuesSend && isValidateGiftBean(giftBean)) {
            //更新赠送数量
            userBar.setGiftNum(giftBean);
        }
        queue.offer(giftBean);
        return true;
    }

    private boolean isValidateGiftBean(GiftBean giftBean) {
        return userBar.getGiftBean() != null && userBar.getGiftBean().getKey().equals(giftBean.getKey()) && giftBean.getNum() > userBar.getGiftBean().getNum();
    }


    private static final int GIFT_ANIMATION_START = 291;

    /**
     * Created without a Looper argument, so it runs showGift on the thread that built this
     * dispatcher.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GIFT_ANIMATION_START) {
                GiftBean giftBean = (GiftBean) msg.obj;
                showGift(giftBean);
            }
        }
    };

    private void postAnimation() {
        // Only the head is posted, and never twice: if a start message is already waiting, this
        // call does nothing.
        if (!dispatchQueue.isEmpty() && !handler.hasMessages(GIFT_ANIMATION_START)) {
            Message message = Message.obtain();
            message.what = GIFT_ANIMATION_START;
            message.obj = dispatchQueue.get(0);
            handler.sendMessage(message);
        }
    }

    private void showUserBar() {
        if (hided) {
            userBar.setVisibility(View.GONE);
            return;
        }
        userBar.setVisibility(View.VISIBLE);
    }

    private void showWorldSurface() {
        if (hided) {
            worldSurfaceView.setVisibility(View.GONE);
            return;
        }
        worldSurfaceView.setVisibility(View.VISIBLE);
    }

    private void showGift(GiftBean giftBean) {
        curGiftAnimation = null;
        boolean support = false;
        switch (giftBean.getId()) {
            case 20008:
            case 20009:
            case 20010:
            case 20018:
            case 20019:
            case 20020:
            case 20146:
            case 20147:
            case 20148:
                support = true;
                break;
        }
        // Ids without an effect are skipped: the head is removed and the next gift is posted at
        // once, with no bar shown.
        if (!support) {
            if (!dispatchQueue.isEmpty()) {
                dispatchQueue.remove(0);
            }
            if (dispatchQueue.isEmpty()) {
                currLevel = Integer.MAX_VALUE;
            }
            postAnimation();
            return;
        }
        // The last three ids drive the shared Lottie view; the others draw into rootView.
        IGiftAnimation giftAnimation = null;
        switch (giftBean.getId()) {
            case 20008:
                giftAnimation = new GiftLobsterAnimation(rootView);
                break;
            case 20009:
                giftAnimation = new GiftPigAnimation(rootView);
                break;
            case 20010:
                giftAnimation = new RedWineGiftAnimation(rootView);
                break;
            case 20018:
                giftAnimation = new GiftShoesAnimation(rootView);
                break;
            case 20019:
                giftAnimation = new GiftRingAnimation(rootView);
                break;
            case 20020:
                giftAnimation = new GiftCupidAnimation(rootView);
                break;
            case 20146:
                giftAnimation = new GiftMerryGoRoundAnimation(lottieAnimationView);
                break;
            case 20147:
                giftAnimation = new GiftDedgemAnimation(lottieAnimationView);
                break;
            case 20148:
                giftAnimation = new FerrisWheelGiftAnimation(lottieAnimationView);
                break;
        }

        if (giftAnimation != null) {
            userBar.setLottieTypeUserBar(giftAnimation.isLottieGift());
        }

        if (giftAnimation == null) {
            return;
        }
        curGiftAnimation = giftAnimation;

        final IGiftAnimation animation = giftAnimation;
        if (curAnimator != null) {
            curAnimator.cancel();
            curAnimator = null;
        }


        // The hide animation leaves the bar at scale 0, so scale is restored before a same-key
        // gift that skips the show animation.
        userBar.setScaleX(1);
        userBar.setScaleY(1);
        showUserBar();
        animation.setOnAnimationCompleteListener(this);
        // A different key, or no gift on the bar, starts a new run with the bar's show animation;
        // the same key plays the effect at once and keeps the bar.
        if (userBar.getGiftBean() == null || !userBar.getGiftBean().getKey().equals(giftBean.getKey())) {
            Log.d("LEE", "gift aniamtion start animator");
            continuesSend = true;
            GiftBean greaterGiftBeanTemp = giftBean;
            boolean foundGiftBean = false;
            // Searches the first block of entries with this key for the highest count, so the bar
            // opens with it: with [A×1, A×3, B×1] the bar shows 3.
            for (GiftBean temp : dispatchQueue) {
                if (greaterGiftBeanTemp.getKey().equals(temp.getKey())) {
                    if (temp.getNum() > greaterGiftBeanTemp.getNum()) {
                        greaterGiftBeanTemp = temp;
                        foundGiftBean = true;
                    }
                } else {
                    if (foundGiftBean) {
                        break;
                    }
                }
            }
            userBar.update(greaterGiftBeanTemp);
            Animator userBarShow = getUserBarShowAnimation();
            userBarShow.addListener(new UserBarShowAnimationListener(animation));
            curAnimator = userBarShow;
            userBarShow.start();
            // Non-Lottie effects draw on the surface, which is wiped and hidden until the bar has
            // finished appearing.
            if(!animation.isLottieGift()) {
                worldSurfaceView.clear();
                worldSurfaceView.setVisibility(View.GONE);
            }
        } else {
            Log.d("LEE", "gift aniamtion show animation");
            if(!animation.isLottieGift()) {
                showWorldSurface();
            }
            animation.show(getUserBarRect());
        }
    }

    private boolean continuesSend = false;

    /**
     * Guards dispatchQueue changes and cancellation between dispatch, enqueue and onComplete.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Runs when an effect ends, and chooses between continuing the run and closing the bar.
     */
    @Override
    public void onComplete() {
        lock.lock();
        try {
            final IGiftAnimation animation = curGiftAnimation;
            if (animation == null) {
                return;
            }

            GiftBean next = null;
            if (dispatchQueue.size() > 1) {
                next = dispatchQueue.get(1);
            }
            animation.setOnAnimationCompleteListener(null);
            // If the next gift has the bar's key and a count other than 1, it continues the run:
            // the head is dropped and the next effect plays with the bar left in place.
            if (next != null && next.getKey().equals(userBar.getGiftBean().getKey()) && next.getNum() != 1) {
                dispatchQueue.remove(0);
                if (dispatchQueue.isEmpty()) {
                    currLevel = Integer.MAX_VALUE;
                }
                postAnimation();
            } else {
                // Otherwise the bar's gift is reset and its hide animation is posted to the
                // application handler, starting only if no bar animator is running; removing the
                // head waits for that animation to end.
                userBar.resetGiftBean();
                YzApplication.commonHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(curAnimator==null||!curAnimator.isRunning()) {
                            curAnimator = getUserBarHideAnimation();
                            curAnimator.addListener(new UserBarHiddenAnimationListener(animation));
                            curAnimator.start();
                        }
                    }
                });
            }
        }finally {
            lock.unlock();
        }
    }

    /**
     * Moves one gift from queue to dispatchQueue per call, and returns false only when queue is
     * empty.
     */
    @Override
    public boolean dispatch() {
        GiftBean poll = queue.poll();
        if (poll == null) {
            return false;
        }
        lock.lock();
        try {
            if (!dispatchQueue.isEmpty()) {
                boolean has = false;
                int greatIndex = -1;
                // Finds the first entry with a different key after a run that matches this key, so
                // same-key gifts stay together: [A1, A2, B1] plus A3 gives [A1, A2, A3, B1]. With
                // no match, or a run reaching the end, the gift is appended.
                for (int i=0;i<dispatchQueue.size();i++) {
                    GiftBean temp = dispatchQueue.get(i);
                    if (temp.getKey().equals(poll.getKey())) {
                        has = true;
                    } else {
                        if(has){
                            greatIndex = i;
                            break;
                        }
                    }
                }
                if(has&&greatIndex!=-1){
                    dispatchQueue.add(greatIndex,poll);
                } else {
                    dispatchQueue.add(poll);
                }
            } else {
                // Only an empty queue needs a post here; otherwise the gift in flight posts the
                // next one when it completes.
                dispatchQueue.add(poll);
                postAnimation();
            }
        }finally {
            lock.unlock();
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Intercepts unconditionally, so in a group every dispatcher after this one gets onIntercepted
     * after a successful dispatch here.
     */
    @Override
    public boolean intercept() {
        return true;
    }

    @Override
    public void onIntercepted() {

    }
}
