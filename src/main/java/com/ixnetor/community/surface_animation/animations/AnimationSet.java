/*
 * Drives child animations from its own step. In parallel mode every child steps each frame and
 * drops out when done; in sequential mode only the head child steps until it finishes. Each
 * finished child has end() called on it.
 */
package com.ixnetor.community.surface_animation.animations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Several animations played together (the set ends with the longest) or one after another.
 */
public class AnimationSet extends Animation {

    private final List<Animation> running = new ArrayList<>();
    private boolean sequential;

    public void playTogether(Animation... animations) {
        sequential = false;
        running.clear();
        running.addAll(Arrays.asList(animations));
    }

    public void playSequencial(Animation... animations) {
        sequential = true;
        running.clear();
        running.addAll(Arrays.asList(animations));
    }

    @Override
    public boolean step() {
        if (sequential) {
            if (running.isEmpty()) {
                return false;
            }
            Animation current = running.get(0);
            if (current.step()) {
                return true;
            }
            running.remove(0);
            current.end();
            // When a child finishes, the next one first steps on the following call.
            return !running.isEmpty();
        }
        // Walks backwards so that removing a finished child does not shift the indices still to
        // visit.
        for (int i = running.size() - 1; i >= 0; i--) {
            Animation a = running.get(i);
            if (!a.step()) {
                running.remove(i);
                a.end();
            }
        }
        return !running.isEmpty();
    }

    @Override
    protected void apply(float fraction) {
    }
}
