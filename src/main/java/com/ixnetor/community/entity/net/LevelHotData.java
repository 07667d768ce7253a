/*
 * Level hot data: a digest string and a list of entries, each mapping a level number to an icon
 * and a color.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

public class LevelHotData extends BaseHotDataBean {
    private String levelMd5;
    private List<LevelEntity> data;

    public String getLevelMd5() {
        return levelMd5;
    }

    public List<LevelEntity> getData() {
        return data;
    }

    /**
     * Linear scan that returns the first entry whose level equals the argument, or null when none
     * match. It iterates getData directly, so data must be non-null.
     */
    public LevelEntity findLevelEntityByLevel(int level) {
        for (LevelEntity levelEntity : getData()) {
            if (levelEntity.getLevel() == level) {
                return levelEntity;
            }
        }
        return null;
    }

    public static class LevelEntity {

        private int level;
        private String icon;
        private String color;

        public int getLevel() {
            return level;
        }

        public String getIcon() {
            return icon;
        }

        public String getColor() {
            return color;
        }
    }
}
