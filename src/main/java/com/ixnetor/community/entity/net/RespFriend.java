/*
 * Holds a public list of Friend objects that callers read straight from the field.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.biz.Friend;

import java.util.List;

public class RespFriend extends BaseBean {
    public List<Friend> list;
}
