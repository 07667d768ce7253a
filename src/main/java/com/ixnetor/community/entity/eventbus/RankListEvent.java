/*
 * Carries two ints, given to the constructor in this order: evenType, then rankListType.
 */
package com.ixnetor.community.entity.eventbus;

public class RankListEvent {
    public int evenType;
    public int rankListType;

    public RankListEvent(int evenType, int rankListType) {
        this.evenType = evenType;
        this.rankListType = rankListType;
    }
}
