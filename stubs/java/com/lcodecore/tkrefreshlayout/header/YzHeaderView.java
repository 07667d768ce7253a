// Stand-in for the app's tkrefreshlayout header: a spinner shown while refreshing.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.ProgressBar;

public class YzHeaderView extends ProgressBar {
    public YzHeaderView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
