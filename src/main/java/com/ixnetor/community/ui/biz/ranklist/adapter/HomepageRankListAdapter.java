/*
 * Lists a ranking of generic items, with a caller-supplied RichCharmTopThreeView as row 0 and a
 * new HomepageRank4AfterView for each entry after the third. setDataList only replaces the list
 * reference, so the caller must notify the adapter afterwards, as CharmYesterdayFragment does.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.community.ui.widget.rank_list.HomepageRank4AfterView;
import com.ixnetor.community.ui.widget.rank_list.RichCharmTopThreeView;

import java.util.List;

public class HomepageRankListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<T> dataList;
	private Context context;
	private RichCharmTopThreeView rankListTopThreeView;


	public HomepageRankListAdapter(Context context, RichCharmTopThreeView rankListTopThreeView) {
		this.context = context;
		this.rankListTopThreeView = rankListTopThreeView;
	}

	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		switch (viewType) {
		case 1:
			view = rankListTopThreeView;
			break;
		case 2:{
			HomepageRank4AfterView view2 = new HomepageRank4AfterView(context);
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
			RichCharmTopThreeView rankListTopThreeView = (RichCharmTopThreeView) holder.itemView;
			// The header gets the full list and picks its top entries itself.
			rankListTopThreeView.setData(dataList);
			break;
		}
		case 2: {
			// The header covers entries 0 to 2, so position 1 maps to entry 3.
			T t = dataList.get(position+2);
			HomepageRank4AfterView rankView = (HomepageRank4AfterView) holder.itemView;
			rankView.setData(t, position);
			break;
		}
		default:
			break;

		}
	}

	@Override
	public int getItemCount() {
		// A null list or up to three entries gives one header row, bound with whatever list is
		// set. Ten entries give 10 - 3 + 1 = 8 rows: the header plus entries 3 to 9.
		return null == dataList || dataList.size() <= 3 ? 1 : dataList.size() - 3 + 1;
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
