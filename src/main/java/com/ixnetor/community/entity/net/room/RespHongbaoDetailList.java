package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.RespRoomHongbaoDetail;
import java.util.List;

public class RespHongbaoDetailList extends BaseBean {
    /** Who took parts of the red packet. */
    public List<RespRoomHongbaoDetail.GetterUser> list;
}
