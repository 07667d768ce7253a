// Stand-in for the app's tkrefreshlayout footer: a line of text for "loading" and "no more data".
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class YzFooterView extends TextView {
    public enum LOAD_MORE_FLAG {
        LOAD_SUCCESS, LOAD_FAIL, NO_MORE_DATA
    }

    private CharSequence gettingDataText = "";
    private CharSequence noMoreText = "";

    public YzFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(0, padding, 0, padding);
    }

    public void setFooterText(CharSequence gettingDataText, CharSequence noMoreText) {
        this.gettingDataText = gettingDataText;
        this.noMoreText = noMoreText;
    }

    public void setGettingDataText(CharSequence text) {
        gettingDataText = text;
    }

    public void setNoMoreText(CharSequence text) {
        noMoreText = text;
    }

    public void showGettingData() {
        setText(gettingDataText);
    }

    /** The no-more text after NO_MORE_DATA, nothing after the other results. */
    public void showResult(LOAD_MORE_FLAG flag) {
        setText(flag == LOAD_MORE_FLAG.NO_MORE_DATA ? noMoreText : "");
    }
}
