/*
 * Holds a user's gift list, each entry with a count, a resource file name and a sub-image, exposed
 * through getters only.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ZoneGiftListEntity extends BaseBean {
	/**
	 * num : 121
	 * resource : ca502f3d023cf2b72d38c877c3e55c1e.svga
	 */

	private List<DataEntity> data;

	/**
	 * Returns the stored list as is, or null when none was set.
	 */
	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private int num;
		private String resource;
		private String subimg;

		public String getSubimg() {
			return subimg;
		}

		public int getNum() {
			return num;
		}

		public String getResource() {
			return resource;
		}
	}
}
