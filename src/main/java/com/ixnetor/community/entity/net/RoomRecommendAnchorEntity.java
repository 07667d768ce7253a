/*
 * Wraps one anchor, typed as RoomFamilyMemberEntity.UserEntity, in a public field.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RoomRecommendAnchorEntity extends BaseBean {
    public RoomFamilyMemberEntity.UserEntity anchor;
}
