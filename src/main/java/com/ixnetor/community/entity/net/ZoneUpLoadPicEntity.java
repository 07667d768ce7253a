package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Answer to a zone picture upload: where the picture is stored.
 */
public class ZoneUpLoadPicEntity extends BaseBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
