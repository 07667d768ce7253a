/*
 * BaseBean subtype that adds a single public string field, path, and no behaviour.
 */
package com.ixnetor.community.entity.zone;

import com.ixnetor.common.base.BaseBean;

public class UploadPhotoBean extends BaseBean {
    public String path;
}
