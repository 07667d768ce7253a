/*
 * Runs a frame loop on the main thread: start posts a runnable that, while running is set, steps
 * each animation, drops and ends the ones whose step returns false, advances every sprite's own
 * frames, then redraws and reposts itself FRAME_TIME ms later. Each redraw wipes the surface to
 * transparent, draws the sprites in the order they were added, then the particle generator on top.
 * stop removes the pending tick, and clear empties all lists and draws one blank frame.
 */
package com.ixnetor.community.surface_animation.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixnetor.community.surface_animation.animations.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent surface on which gift animations are played: every frame (on the main thread) the
 * running animations advance, then the objects and particles are drawn.
 */
public class WorldSurfaceView extends SurfaceView {

    /** Milliseconds per frame. */
    public static final int FRAME_TIME = 16;

    /**
     * Static so asset code can reach a context without a view; each constructor overwrites it with
     * the application context.
     */
    private static Context surfaceContext;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<DObject> sprites = new ArrayList<>();
    private final List<Animation> animations = new ArrayList<>();
    private ParticalesGenerator particalesGenerator;
    private boolean running;

    /**
     * The running check covers a tick that was already dequeued when stop ran, so no frame follows
     * a stop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            frame();
            handler.postDelayed(this, FRAME_TIME);
        }
    };

    public WorldSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context does not hold the activity, so keeping it in a static field ties
        // no screen to this class.
        surfaceContext = context.getApplicationContext();
        // Placing the surface on top with a translucent format lets cleared areas show the window
        // beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /** Context for decoding the animation assets. */
    public static Context getSurfaceContext() {
        return surfaceContext;
    }

    public void addSprites(DObject... objects) {
        for (DObject o : objects) {
            sprites.add(o);
        }
    }

    public void removeSprite(DObject object) {
        sprites.remove(object);
    }

    public void addSurfaceAnimation(Animation animation) {
        animations.add(animation);
    }

    /** Replaces all running animations by this one. */
    public void setSurfaceAnimation(Animation animation) {
        animations.clear();
        animations.add(animation);
    }

    public void setParticalesGenerator(ParticalesGenerator generator) {
        particalesGenerator = generator;
    }

    /**
     * Without this guard a second start would post a second tick and double the frame rate.
     */
    public void start() {
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Removes everything and blanks the surface. */
    public void clear() {
        sprites.clear();
        animations.clear();
        particalesGenerator = null;
        draw();
    }

    private void frame() {
        // A copy is iterated because finished animations are removed from the live list, which
        // would otherwise throw ConcurrentModificationException.
        List<Animation> current = new ArrayList<>(animations);
        for (Animation a : current) {
            if (!a.step()) {
                animations.remove(a);
                a.end();
            }
        }
        // Copied so that nextFrame may remove a sprite without breaking the loop.
        for (DObject o : new ArrayList<>(sprites)) {
            o.nextFrame();
        }
        draw();
    }

    private void draw() {
        SurfaceHolder holder = getHolder();
        // Before the surface is created or after it is destroyed there is nothing to lock, so the
        // frame is skipped.
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // CLEAR mode sets every pixel to fully transparent; a normal draw of a transparent
            // colour would leave the last frame visible.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (DObject o : sprites) {
                o.draw(canvas, paint);
            }
            if (particalesGenerator != null) {
                // Each sprite's draw leaves its own alpha on the shared paint, so it is reset to
                // opaque for the particles.
                paint.setAlpha(255);
                particalesGenerator.drawFrame(canvas, paint);
            }
        } finally {
            // In finally so the canvas is posted even if a draw throws; a locked canvas would
            // block every later lockCanvas.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
