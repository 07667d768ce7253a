/*
 * Adds a single motringMd5 string to BaseHotDataBean and marks the type as a HotDataUpdateHelper
 * hot-data item.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.helper.HotDataUpdateHelper;

public class ZuojiaHotData extends BaseHotDataBean implements HotDataUpdateHelper.HotDataInterface<Object> {
	public String motringMd5;
}
