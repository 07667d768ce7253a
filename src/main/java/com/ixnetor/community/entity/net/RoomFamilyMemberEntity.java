package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RoomFamilyMemberEntity extends BaseBean{

	/**
	 * uid : 0
	 * face : c0dc854c8432bcbe21be0a28543f5bc2.jpg
	 * nickname : SpongeBob
	 * boss : 1
	 * live : 1
	 * lev : 0
	 * level : 0
	 */

	public List<UserEntity> list;

	/**
	 * Public fields with no getters; boss and live are int codes as noted below, not booleans.
	 */
	public static class UserEntity {
		public int uid;
		public String face;
		public String nickname;
        public String streamUrl;
		public int lev;
		public int level;
        // 0 普通，1首领,即：族长 2副族长，3干部
        public int boss;
		/**
		 * live : 0  :不在播
		 * live : 1  :在播
		 */
		public int live;
	}
}
