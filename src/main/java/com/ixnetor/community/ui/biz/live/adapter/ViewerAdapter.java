/*
 * Keeps the viewer list of a live room for a RecyclerView, ordered so that the month, week and day
 * guards named in respJoinRoom.room sit on top, followed by everyone else by level, isnew and
 * enterTime, highest first. Viewers are held twice: backupMember rejects duplicates and users
 * keeps display order, and the add, remove and clear paths change both together. Guard ordering,
 * guardChange and viewerOut only take effect after setRespJoinRoom has supplied a room. Without
 * one, the comparator treats all viewers as equal and those methods return early. Each structural
 * change goes through notifyDataSetChange, which empties the recycled view pool before a full
 * refresh.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.widget.FaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Display order, wrapped so that each single get, add or remove call is synchronized on the
	 * list.
	 */
	public List<RoomUser> users;
	/**
	 * Used to reject duplicates; whether two RoomUser objects count as the same viewer depends on
	 * RoomUser's equals and hashCode.
	 */
	private Set<RoomUser> backupMember;

	private ItemOnClickListener listener;
	private RecyclerView recyclerView;
	/**
	 * Source of the current guard uids; guardChange writes new guard uids into its room object.
	 */
	private RespJoinRoom respJoinRoom;
	private Context context;

	public ViewerAdapter(Context context, RecyclerView recyclerView) {
		super();
		backupMember = new HashSet<>();
		users = Collections.synchronizedList(new ArrayList<RoomUser>());
		this.recyclerView = recyclerView;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.recycle_item_viewer, parent, false);
		RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
		return viewHolder;
	}

	public void setRespJoinRoom(RespJoinRoom result) {
		respJoinRoom = result;
		LogUtils.debug("chenhj, viewer -> setRespJoinRoom");
	}

	/**
	 * Adds one viewer if it is not already present, at the index CollectionsUtils.binaryInsert
	 * returns for the comparator over the whole list. An empty list skips the search, whose range
	 * 0..-1 would be empty, and inserts at 0.
	 */
	public synchronized void viewerAdd(RoomUser usersEntity) {
		if (backupMember.add(usersEntity)) {
			int index = 0;
			if (!users.isEmpty()) {
				index = CollectionsUtils.binaryInsert(users, usersEntity, 0, users.size() - 1, comparator);
			}
			users.add(index, usersEntity);
			notifyDataSetChange();
		}
	}

	/**
	 * Appends every new viewer first and sorts once afterwards, so a batch costs one sort and one
	 * refresh; duplicates, whether within the batch or already held, are dropped by backupMember.
	 */
	public synchronized void viewerAdd(List<RoomUser> users) {
		LogUtils.debug("chenhj, viewer -> viewerAdd []");
		for (int i = 0; i < users.size(); i++) {
			RoomUser usersEntity = users.get(i);
			boolean addSuccess = backupMember.add(usersEntity);
			if (addSuccess) {
				this.users.add(usersEntity);
			}
		}
		order();
		notifyDataSetChange();
	}

	private boolean isRespJoinRoomNull() {
		return respJoinRoom == null || respJoinRoom.room == null;
	}

	/**
	 * 清除所有数据
	 */
	public void cleanAll() {
		// Clears both collections together so getItemCount, which counts backupMember, drops to
		// zero along with the list.
		users.clear();
		backupMember.clear();
		respJoinRoom = null;
		notifyDataSetChange();
	}

	private void order() {
		Collections.sort(users, comparator);
	}

	/**
	 * Records uid as the guard of the given rank (1 month, 2 week, 3 day) and computes addIndex,
	 * the slot below any higher guards already on top. For example, with users [monthGuard,
	 * weekGuard, a, b] and b becoming day guard, addIndex is 2. Any other rank records no uid and
	 * leaves addIndex at 0.
	 */
	public void guardChange(int uid, int guardRank) {
		if (isRespJoinRoomNull()) return;
		if (users == null || users.isEmpty()) return;

		int addIndex = 0;
		int removeIndex = -1;
		switch (guardRank) {
			//月卫
			case 1:
				respJoinRoom.room.monGuard = uid;
				addIndex = 0;
				break;
			//周卫
			case 2:
				respJoinRoom.room.weekGuard = uid;

				// A month guard who also becomes week guard keeps slot 0, so the order stays and
				// only the crown rows are redrawn.
				if (respJoinRoom.room.monGuard == uid) {
					safeNotifyGuardRage();
					return;
				} else if (users.size() > 0 && users.get(0).uid == respJoinRoom.room.monGuard) {
					addIndex = 1;
				} else {
					addIndex = 0;
				}
				break;
			//日卫
			case 3:
				respJoinRoom.room.dayGuard = uid;

				// Likewise, a day guard who already holds a higher rank is not moved.
				if (respJoinRoom.room.monGuard == uid || respJoinRoom.room.weekGuard == uid) {
					safeNotifyGuardRage();
					return;
				} else {
					// The day guard goes after whichever of the month and week guards occupy slots
					// 0 and 1; the week guard alone at slot 0 puts it at 1.
					if (users.size() > 0) {
						if (users.get(0).uid == respJoinRoom.room.monGuard) {
							if (users.size() > 1 && users.get(1).uid == respJoinRoom.room.weekGuard) {
								addIndex = 2;
							} else {
								addIndex = 1;
							}
						} else if (users.get(0).uid == respJoinRoom.room.weekGuard) {
							addIndex = 1;
						} else {
							addIndex = 0;
						}
					}
				}
				break;
		}

		//在观众列表中查找新守护
		RoomUser entity = null;
		// Linear search by uid. removeIndex stays -1 when the new guard is not in the list, which
		// guardChangeDataActs treats as nothing to move.
		for (int i = 0; i < users.size(); i++) {
			RoomUser usersEntity = users.get(i);
			if (usersEntity.uid == uid) {
				removeIndex = i;
				entity = usersEntity;
				break;
			}
		}
		//守护位置排序是从0 开始
		guardChangeDataActs(entity, removeIndex, addIndex);
	}

	/**
	 * Moves the guard from removeIndex to addIndex, then re-places the entry now directly below
	 * it. Example: [M, x, y, U] with U as day guard gives addIndex 1, so the list becomes [M, U,
	 * x, y], and x is taken out and reinserted by the comparator.
	 */
	private void guardChangeDataActs(RoomUser usersEntity, int removeIndex, int addIndex) {
		//在观众列表中没有找到规定用户，可能因为用户没有进入房间
		if (removeIndex != -1 && usersEntity != null) {
			//除名手动重排序
			users.remove(removeIndex);
			users.add(addIndex, usersEntity);

			//被取代的守护需要重排序
			if (addIndex + 1 < users.size()) {
				RoomUser user = users.get(addIndex + 1);
				users.remove(addIndex + 1);

				int oldGuardNewIndex;
				//不再是守护，在整个列表中重排序
				if (!(user.uid == respJoinRoom.room.monGuard || user.uid == respJoinRoom.room.weekGuard ||
						user.uid == respJoinRoom.room.dayGuard)) {
					// The entry is removed before the search so the range covers only the others;
					// someone who is no longer a guard is searched across the whole list.
					oldGuardNewIndex = CollectionsUtils.binaryInsert(users, user, 0, users.size() - 1, comparator);
				}
				//仍是守护，在前三项中重排序
				else {
					// Someone still holding a guard rank is searched only within the first min(3,
					// size) entries, where guards are kept.
					oldGuardNewIndex = CollectionsUtils.binaryInsert(users, user, 0, getSafeTop3Count() - 1, comparator);
				}

				users.add(oldGuardNewIndex, user);
			}
			notifyDataSetChange();
		}

	}


 	/**
 	 * Redraws up to the first three rows, the only positions that show a crown, without changing
 	 * the order.
 	 */
 	private void safeNotifyGuardRage() {
		if (users != null) {
				int guardCount = getSafeTop3Count();
				notifyItemRangeChanged(0, guardCount);
		}
	}


	/**
	 * 最多前三项
	 */
 	private int getSafeTop3Count() {
		 return users.size() < 3 ? users.size() : 3;
	}

	/**
	 * Clearing the pool before notifyDataSetChanged makes the RecyclerView create fresh holders
	 * through onCreateViewHolder instead of reusing pooled ones.
	 */
	private void notifyDataSetChange() {
		LogUtils.i("ViewerAdapter notifyDataSetChange");
		RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
	    pool.clear();
	    super.notifyDataSetChanged();
	}

	private void notifyItemChange(int i) {
		LogUtils.i("ViewerAdapter notifyItemChange");
		RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
	    pool.clear();
		super.notifyItemChanged(i);
	}

	/**
	 * 移除用户
	 * @param userId 用户ID
	 */
	public void viewerOut(int userId) {
		// Removes only the first viewer with this uid, and nothing is removed until room data has
		// been set.
		if (isRespJoinRoomNull()) return;
		for (int i = 0; i < users.size(); i++) {
			RoomUser usersEntity = users.get(i);
			if (usersEntity.uid == userId) {
				users.remove(i);
				notifyDataSetChange();
				// After the top entry is removed, row 0 gets a separate refresh so the new first
				// viewer's crown is redrawn.
				if (i == 0) {
					notifyItemChange(0);
				}

				backupMember.remove(usersEntity);
				return;
			}
		}
	}

	/**
	 * Plain holder; the FaceView is looked up from itemView on every bind.
	 */
	private class MyViewHolder extends RecyclerView.ViewHolder {
		public MyViewHolder(View itemView) {
			super(itemView);
		}
	}



	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		RoomUser usersEntity = users.get(position);
		FaceView faceView = (FaceView) holder.itemView.findViewById(R.id.faceview);
		if (respJoinRoom != null) {
			// Crowns appear only in positions 0 to 2. Lower rows are set to 0 so a reused FaceView
			// does not keep an old crown, and with no join result the crown is left as it was.
			if(position <= 2) {
				faceView.setViewerCrown(getGuirenLevel(usersEntity));
			} else {
				faceView.setViewerCrown(0);
			}
		}
		faceView.setFaceData(usersEntity.level, usersEntity.face, usersEntity.isnew);
		// A new listener is set on each bind. It reads the position at click time through
		// getLayoutPosition so it follows later moves, and any exception from that lookup is
		// caught and printed.
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null && users != null) {
					try {
						listener.itemOnClick(users.get(holder.getLayoutPosition()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 获取观众守护级别
	 */
	private int getGuirenLevel(RoomUser usersEntity) {
		// Maps the month, week and day guard uids to 1, 2 and 3 and everyone else to 0. The month
		// check runs first, so a uid holding several ranks gets the lowest number.
		int vLev;
		if(respJoinRoom != null && respJoinRoom.room != null) {
			if(usersEntity.uid == respJoinRoom.room.monGuard) {
				vLev = 1;
			}else if(usersEntity.uid == respJoinRoom.room.weekGuard) {
				vLev = 2;
			}else if(usersEntity.uid == respJoinRoom.room.dayGuard) {
				vLev = 3;
			}else {
				vLev = 0;
			}
		}else{
			vLev = 0;
		}
		return vLev;
	}



	@Override
	public int getItemCount() {
		// Counts backupMember rather than users; the two change together in every adder, remover
		// and cleanAll.
		return backupMember.size();
	}

	public void setItemOnClickListener(ItemOnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * A negative result puts lhs first. Guard checks come before level, so month, week and day
	 * guards lead in that order. Others sort by higher level first (lhs level 5 against rhs level
	 * 3 gives 3 - 5 = -2), then higher isnew, then larger enterTime.
	 */
	private Comparator<RoomUser> comparator = new Comparator<RoomUser>() {

		@Override
		public int compare(RoomUser lhs, RoomUser rhs) {
			int priOff = -1;
			// With no room data or a null element, every pair compares equal, so the stable
			// Collections.sort keeps the existing relative order.
			if (isRespJoinRoomNull() || lhs == null || rhs == null){
				priOff = 0;
			} else {
				if (lhs.uid == respJoinRoom.room.monGuard) {
					priOff = -1;
				} else if (rhs.uid == respJoinRoom.room.monGuard) {
					priOff = 1;
				} else if (lhs.uid == respJoinRoom.room.weekGuard) {
					priOff = -1;
				} else if (rhs.uid == respJoinRoom.room.weekGuard) {
					priOff = 1;
				} else if (lhs.uid == respJoinRoom.room.dayGuard) {
					priOff = -1;
				} else if (rhs.uid == respJoinRoom.room.dayGuard) {
					priOff = 1;
				} else {
					priOff = rhs.level - lhs.level;
					if (priOff == 0) {
						priOff = rhs.isnew - lhs.isnew;
						if (priOff == 0) {
							priOff = (int) (rhs.enterTime - lhs.enterTime);
						}
					}
				}
			}
			return priOff;
		}
	};


	/**
	 * Receives the RoomUser of the clicked row.
	 */
	public interface ItemOnClickListener {
		void itemOnClick(RoomUser user);
	}

}
