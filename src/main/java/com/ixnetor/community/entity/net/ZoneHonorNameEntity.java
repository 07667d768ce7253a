/*
 * Holds a list of honor names, each a title with an integer priority; the list is returned as
 * stored, with no ordering by priority applied here.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ZoneHonorNameEntity extends BaseBean {
	private List<HonorNameEntity> list;

	public List<HonorNameEntity> getList() {
		return list;
	}


	public static class HonorNameEntity {
		private int priority;
		private String title;

		public String getTitle() {
			return title;
		}

		public int getPriority() {
			return priority;
		}
	}

}
