package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;

/**
 * A row of the home rank lists from the fourth place on.
 */
public class HomepageRank4AfterView extends RankEntryRowView {
    public HomepageRank4AfterView(Context context) {
        super(context);
    }
}
