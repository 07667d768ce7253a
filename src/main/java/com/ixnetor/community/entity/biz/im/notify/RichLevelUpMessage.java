/*
 * Holds the level reached, its privilege, the next target, the next level and that level's
 * privilege. reached and richNextLevel carry Integer content. That content can be null even when
 * the Item itself is set, so unboxing it into an int needs a null check first.
 */
package com.ixnetor.community.entity.biz.im.notify;

/**
 * Type 0: the rich level went up.
 */
public class RichLevelUpMessage extends NotifyMessage {
    private Item<Integer> reached;
    private Item<String> privilege;
    /**
     * The next target is an IconNum: an icon with an int count shown beside it.
     */
    private Item<IconNum> nextTarget;
    private Item<Integer> richNextLevel;
    private Item<String> privilegeRichNextLevel;

    public Item<Integer> getReached() {
        return reached;
    }

    public void setReached(Item<Integer> reached) {
        this.reached = reached;
    }

    public Item<String> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(Item<String> privilege) {
        this.privilege = privilege;
    }

    public Item<IconNum> getNextTarget() {
        return nextTarget;
    }

    public void setNextTarget(Item<IconNum> nextTarget) {
        this.nextTarget = nextTarget;
    }

    public Item<Integer> getRichNextLevel() {
        return richNextLevel;
    }

    public void setRichNextLevel(Item<Integer> richNextLevel) {
        this.richNextLevel = richNextLevel;
    }

    public Item<String> getPrivilegeRichNextLevel() {
        return privilegeRichNextLevel;
    }

    public void setPrivilegeRichNextLevel(Item<String> privilegeRichNextLevel) {
        this.privilegeRichNextLevel = privilegeRichNextLevel;
    }
}
