/*
 * Holds the PG engine's four beauty values, which AbsFilterConfig's level presets set together.
 */
package com.ixnetor.community.helper.live.filter;

/**
 * Settings of the PG beauty engine: whiten, redden, pink and skin softening.
 */
public class PgFilterConfig extends AbsFilterConfig {

    public int white;
    public int red;
    public int pink;
    public int softLength;

    public PgFilterConfig() {
        // Type 1 marks the PG engine, so FilterManager keeps this config only while that engine is
        // selected.
        super(1);
    }

    @Override
    void applyPreset(int strength) {
        // Example: level 3 gives strength 60, so white and softLength are 60 and red and pink are
        // 30.
        white = strength;
        red = strength / 2;
        pink = strength / 2;
        softLength = strength;
    }

    @Override
    public String toString() {
        return "PgFilterConfig{level=" + beautyFilterLevel + ", white=" + white + ", red=" + red + ", pink=" + pink
                + ", softLength=" + softLength + "}";
    }
}
