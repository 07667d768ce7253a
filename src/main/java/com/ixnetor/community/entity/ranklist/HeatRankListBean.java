package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

public class HeatRankListBean extends BaseBean {
}
