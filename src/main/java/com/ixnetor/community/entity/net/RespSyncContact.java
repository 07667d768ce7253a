package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.biz.ContactEntity;

import java.util.List;

public class RespSyncContact extends BaseBean {
    /** The contacts with their state on the app. */
    public List<ContactEntity> list;
}
