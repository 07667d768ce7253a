/*
 * Holds a room user's profile together with flags describing the viewer's relation to that user,
 * such as mute state and follow state.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespRoomUserInfo extends BaseBean{

	public User user;

	public boolean gag; //是否禁言
	public int like;//是否关注主播
	/**
	 * Any nonzero like counts as true, so like=2 returns true and only 0 returns false.
	 */
	public boolean isLike(){
		return like != 0;
	}
	public int rich;//是否是贵族
	public int ilike;
	public int likeme;

	public boolean liveControl;
	public static class User{
		public int charm;
		public int uid;
		public String face;
		public String constellation;
		public int sex;
		public String nickname;
		public int roomId;// 主播房间号
		public int age;
		public int isfriend;
		public int setId;// 权限值
		public int lev;
		public String sign;
		public int level;
		/**
		 * Lists only identity fields; charm, lev, sign and level are left out.
		 */
		@Override
		public String toString() {
			return "User{" +
					"uid=" + uid +
					", face='" + face + '\'' +
					", constellation='" + constellation + '\'' +
					", sex=" + sex +
					", nickname='" + nickname + '\'' +
					", roomId=" + roomId +
					", age=" + age +
					", isfriend=" + isfriend +
					", setId=" + setId +
					'}';
		}
	}
	/**
	 * Prints only like and user, leaving out gag, rich, ilike, likeme and liveControl.
	 */
	@Override
	public String toString() {
		return "HouseUserInfo{" +
				"like=" + like +
				", user=" + user +
				'}';
	}
}
