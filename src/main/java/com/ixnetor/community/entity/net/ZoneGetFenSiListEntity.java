/*
 * Holds a public list of UserEntity records that callers read straight from the field.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ZoneGetFenSiListEntity extends BaseBean {
    public List<UserEntity> list;
}
