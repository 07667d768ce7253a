/*
 * Holds the built-in filter's three beauty values, which AbsFilterConfig's presets set together;
 * FilterManager starts with it and uses it whenever type 2 is chosen.
 */
package com.ixnetor.community.helper.live.filter;

/**
 * Settings of the built-in beauty filter: whiten, redden and skin softening.
 */
public class QiniuFilterConfig extends AbsFilterConfig {

    public int white;
    public int red;
    public int softLength;

    public QiniuFilterConfig() {
        super(2);
    }

    @Override
    void applyPreset(int strength) {
        // Example: level 4 gives strength 80, so white and softLength are 80 and red is 40.
        white = strength;
        red = strength / 2;
        softLength = strength;
    }

    @Override
    public String toString() {
        return "QiniuFilterConfig{level=" + beautyFilterLevel + ", white=" + white + ", red=" + red
                + ", softLength=" + softLength + "}";
    }
}
