/*
 * Holds a place on the rank, its change and the value behind it, each a titled Item. topLevel is a
 * plain int next to them.
 */
package com.ixnetor.community.entity.biz.im.notify;

/**
 * Types 6 and 7: a place on the rich or charm rank.
 */
public class RankMessage extends NotifyMessage {
    private Item<String> rank;
    /**
     * Unlike the string items, this content is GeneralContent: text plus a hex color written
     * without '#', so the change can have its own color.
     */
    private Item<GeneralContent> change;
    private Item<String> value;
    private int topLevel;

    public Item<String> getRank() {
        return rank;
    }

    public void setRank(Item<String> rank) {
        this.rank = rank;
    }

    public Item<GeneralContent> getChange() {
        return change;
    }

    public void setChange(Item<GeneralContent> change) {
        this.change = change;
    }

    public Item<String> getValue() {
        return value;
    }

    public void setValue(Item<String> value) {
        this.value = value;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }
}
