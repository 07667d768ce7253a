/*
 * Expression hot data that carries only a digest string and implements
 * HotDataUpdateHelper.HotDataInterface.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.helper.HotDataUpdateHelper;

public class ExpressionHotData extends BaseHotDataBean implements HotDataUpdateHelper.HotDataInterface<Object> {
    public String expressionMd5;
}
