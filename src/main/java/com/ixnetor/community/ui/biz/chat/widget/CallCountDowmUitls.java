package com.ixnetor.community.ui.biz.chat.widget;

/**
 * Keeps the remaining low-balance countdown of a call while the call screen is minimised.
 */
public class CallCountDowmUitls {

    private static CallCountDowmUitls instance;
    private long countDownTime;

    public static synchronized CallCountDowmUitls getInstance() {
        if (instance == null) {
            instance = new CallCountDowmUitls();
        }
        return instance;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    /** Drops the kept value once the restored screen has read it. */
    public void exit() {
        synchronized (CallCountDowmUitls.class) {
            instance = null;
        }
    }
}
