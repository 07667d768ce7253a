/*
 * Index-aligned lookup arrays: position i of the strings, drawables and ids arrays describes one
 * item, with six items in the full set and four in the _close set.
 */
package com.ixnetor.community.constant;

/**
 * 会话界面的对方操作数据
 */

public class SingleChatConstants {
    public static final int[] itemStrings = {2131362431, 2131363104, 2131363261, 2131363238, 2131362483,
            2131362485,};
    public static final int[] itemdrawables = {2130903191, 2130903177, 2130903176, 2130903175, 2130903178,
            2130903179,};
    public static final int[] itemIds = {12, 11, 14, 15, 16, 17};
    /**
     * The _close arrays keep the full set's order but leave out its third and fourth items, ids 14
     * and 15.
     */
    public static final int[] itemStrings_close = {2131362431, 2131363104, 2131362483, 2131362485,};
    public static final int[] itemdrawables_close = {2130903191, 2130903177, 2130903178, 2130903179,};
    public static final int[] itemIds_close = {12, 11, 16, 17};

}
