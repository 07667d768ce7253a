/*
 * Holds the figures of an ended live: its duration, the received amount, the onlooker count, the
 * follows gained and a closing tip. Each figure is an Item whose title labels a string value, so
 * numbers arrive already formatted as text. Every field starts null and stays null unless set.
 */
package com.ixnetor.community.entity.biz.im.notify;

/**
 * Type 5: a live of the rich user ended.
 */
public class LiveOverMessage extends NotifyMessage {
    private String content;
    private Item<String> liveDuration;
    /**
     * The title is the label and the content is the amount as text; for example, a title
     * "Received" with content "120".
     */
    private Item<String> receivedZhaiquan;
    private Item<String> onlookers;
    private Item<String> increasedFollow;
    private Item<String> liveOverTips;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Item<String> getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(Item<String> liveDuration) {
        this.liveDuration = liveDuration;
    }

    public Item<String> getReceivedZhaiquan() {
        return receivedZhaiquan;
    }

    public void setReceivedZhaiquan(Item<String> receivedZhaiquan) {
        this.receivedZhaiquan = receivedZhaiquan;
    }

    public Item<String> getOnlookers() {
        return onlookers;
    }

    public void setOnlookers(Item<String> onlookers) {
        this.onlookers = onlookers;
    }

    public Item<String> getIncreasedFollow() {
        return increasedFollow;
    }

    public void setIncreasedFollow(Item<String> increasedFollow) {
        this.increasedFollow = increasedFollow;
    }

    public Item<String> getLiveOverTips() {
        return liveOverTips;
    }

    public void setLiveOverTips(Item<String> liveOverTips) {
        this.liveOverTips = liveOverTips;
    }
}
