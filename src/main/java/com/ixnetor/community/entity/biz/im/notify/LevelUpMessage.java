/*
 * Adds the level reached and the next level target, each a titled string Item, plus free content
 * text. All three stay null until their setters run, and no getter checks for null.
 */
package com.ixnetor.community.entity.biz.im.notify;

/**
 * Type 1: the official level went up.
 */
public class LevelUpMessage extends NotifyMessage {
    private Item<String> level;
    private Item<String> nextLevelTarget;
    private String content;

    public Item<String> getLevel() {
        return level;
    }

    public void setLevel(Item<String> level) {
        this.level = level;
    }

    public Item<String> getNextLevelTarget() {
        return nextLevelTarget;
    }

    public void setNextLevelTarget(Item<String> nextLevelTarget) {
        this.nextLevelTarget = nextLevelTarget;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
