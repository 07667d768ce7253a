/*
 * Carries one confirmed exchange between game screens: the amount given, the amount gained as a
 * long, the popup it came from and the direction flag. The fields have plain getters and setters
 * and no checks.
 */
package yz.model;

import android.widget.PopupWindow;

/**
 * One exchange the user confirmed in CJMoneyWindow. sTom is true for diamonds to sugar.
 */
public class ExchangeModel {
    private int exChangeNub;
    private long gainNub;
    private PopupWindow pop;
    private boolean sTom;

    public int getExChangeNub() {
        return exChangeNub;
    }

    public void setExChangeNub(int exChangeNub) {
        this.exChangeNub = exChangeNub;
    }

    public long getGainNub() {
        return gainNub;
    }

    public void setGainNub(long gainNub) {
        this.gainNub = gainNub;
    }

    public PopupWindow getPop() {
        return pop;
    }

    public void setPop(PopupWindow pop) {
        this.pop = pop;
    }

    public boolean issTom() {
        return sTom;
    }

    public void setsTom(boolean sTom) {
        this.sTom = sTom;
    }
}
