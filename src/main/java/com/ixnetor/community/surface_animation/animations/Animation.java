package com.ixnetor.community.surface_animation.animations;

/**
 * A change spread over a number of frames; apply(fraction) is called with 1/frames .. 1.
 * A repeat count of -1 repeats forever.
 */
public abstract class Animation {

    private int frames = 1;
    private int frame;
    private int repeatCount;
    private AnimationListener listener;

    public void setFrames(int frames) {
        this.frames = Math.max(1, frames);
    }

    public int getFrames() {
        return frames;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    protected abstract void apply(float fraction);

    /** Shows the next frame; false once the animation (with its repeats) is over. */
    public boolean step() {
        frame++;
        apply((float) frame / frames);
        if (frame < frames) {
            return true;
        }
        if (repeatCount != 0) {
            if (repeatCount > 0) {
                repeatCount--;
            }
            frame = 0;
            return true;
        }
        return false;
    }

    /** Called by the world when the animation is over. */
    public void end() {
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }
}
