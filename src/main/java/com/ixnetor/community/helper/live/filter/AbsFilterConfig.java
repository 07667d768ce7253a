package com.ixnetor.community.helper.live.filter;

/**
 * Beauty settings (0..100 each) with five presets: level 0 is off, 1..4 stronger; the default is
 * level 2.
 */
public abstract class AbsFilterConfig implements IBeautyFilter {

    static final int DEFAULT_LEVEL = 2;

    /** 1 PG engine, 2 built-in filter. */
    public final int filterType;
    public int beautyFilterLevel;

    AbsFilterConfig(int filterType) {
        this.filterType = filterType;
        loadPresetLevel(DEFAULT_LEVEL);
    }

    @Override
    public int getFilterType() {
        return filterType;
    }

    public void setDefault() {
        loadPresetLevel(DEFAULT_LEVEL);
    }

    /** Sets every value to the preset of level 0..4. */
    public void loadPresetLevel(int level) {
        beautyFilterLevel = level;
        applyPreset(level * 20);
    }

    /** @param strength 0..80 */
    abstract void applyPreset(int strength);
}
