/*
 * Carries whether the keyboard is showing, as given when built.
 */
package com.ixnetor.community.entity.eventbus;

public class KeyboardEvent {
    public boolean keyboardShowing;

    public KeyboardEvent(boolean keyboardShowing) {
        this.keyboardShowing = keyboardShowing;
    }
}
