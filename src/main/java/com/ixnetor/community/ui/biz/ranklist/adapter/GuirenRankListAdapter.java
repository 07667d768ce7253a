/*
 * Shows a ranking where the first three entries collapse into one GuirenRankTop3View header and
 * each later entry gets its own GuirenRank4AfterView row. The list is passed to the constructor
 * and held by reference. The header is created lazily, either in onCreateViewHolder or in
 * setSelectedTabIndex, and reused after that. startNotifyDataSetChanged schedules a rebind of all
 * rows and clears the header's data.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRank4AfterView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRankTop3View;

import java.util.List;

public class GuirenRankListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<T> dataList;
	private Context context;
	private DialogFragment dialogFragment;
	private BaseView baseView;
	/**
	 * Lazily created shared header, kept across refreshes so a tab index set before the first
	 * layout carries over.
	 */
	private GuirenRankTop3View guirenRankTop3View;

	public GuirenRankListAdapter(DialogFragment dialogFragment, List<T> dataList, BaseView baseView) {
		this.context = dialogFragment.getContext();
		this.dialogFragment = dialogFragment;
		this.dataList = dataList;
		this.baseView = baseView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		switch (viewType) {
		case 1:
			// Reuses a header already built by setSelectedTabIndex, so its selected tab is not
			// lost.
			if (guirenRankTop3View == null) {
				guirenRankTop3View = new GuirenRankTop3View(dialogFragment, baseView, View.GONE);
			}
			view = guirenRankTop3View;
			break;
		case 2:{
			GuirenRank4AfterView view2 = new GuirenRank4AfterView(dialogFragment, baseView);
			view = view2;
			break;
		}
		default:
			break;
		}
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		switch (type) {
		case 1: {
			GuirenRankTop3View guirenRankTop3View = (GuirenRankTop3View) holder.itemView;
			// The header receives the whole list, not just its first three entries.
			guirenRankTop3View.setData(dataList);
			break;
		}
		case 2: {
			// Positions shift by two because the header stands for entries 0 to 2: position 1
			// shows entry 3 and position 2 shows entry 4.
			T t = dataList.get(position+2);
			GuirenRank4AfterView rankView = (GuirenRank4AfterView) holder.itemView;
			rankView.setData(t, position);
			break;
		}
		default:
			break;
		}
	}
	
	public void startNotifyDataSetChanged(){
		notifyDataSetChanged();
		if (null!=guirenRankTop3View) {
			// notifyDataSetChanged only schedules the rebind, so the header is emptied now and
			// refilled when row 0 is bound again.
			guirenRankTop3View.clearData();
		}
	}
	
	public void setSelectedTabIndex(int selectedTabIndex){
		// Builds the header early so a tab index can be stored before any row has been created.
		if (null == guirenRankTop3View) {
			guirenRankTop3View = new GuirenRankTop3View(dialogFragment, baseView, View.GONE);
		}
		guirenRankTop3View.setSelectedTabIndex(selectedTabIndex);
	}

	@Override
	public int getItemCount() {
		if (null == dataList || dataList.isEmpty()) {
			return 0;
		}
		// Zero entries give no rows, and one to three entries give one header row. Seven entries
		// give 7 - 2 = 5 rows: the header plus entries 3 to 6.
		return dataList.size() <= 3 ? 1 : dataList.size() - 2 ;
	}
	
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 1 : 2;
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		public MyViewHolder(View itemView) {
			super(itemView);
		}
	}

}
