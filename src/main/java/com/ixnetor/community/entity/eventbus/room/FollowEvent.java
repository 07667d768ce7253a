/*
 * Event holding a follow state, compared against STATE_FOLLOWED (1) or STATE_NON_FOLLOW (0).
 */
package com.ixnetor.community.entity.eventbus.room;

public class FollowEvent {
    public int state;

    public FollowEvent(int state) {
        this.state = state;
    }

    public static int STATE_FOLLOWED = 1;
    public static int STATE_NON_FOLLOW = 0;
}
