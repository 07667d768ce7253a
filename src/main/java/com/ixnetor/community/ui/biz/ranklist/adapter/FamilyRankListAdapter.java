/*
 * Shows a family ranking in a RecyclerView where row 0 is a caller-supplied FamilyListTop1View and
 * each later row is a new CharmRichFamily2AfterView. The caller hands over the list with
 * setDataList and then notifies the adapter itself. getItemViewType sends position 0 to type 1 and
 * every other position to type 2. A null or empty list still yields one row, so the top view is
 * bound with null data.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.widget.rank_list.CharmRichFamily2AfterView;
import com.ixnetor.community.ui.widget.rank_list.FamilyListTop1View;

import java.util.List;

public class FamilyRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Shared header supplied by the caller; onBindViewHolder writes into this field directly
	 * rather than through holder.itemView.
	 */
	private FamilyListTop1View familyListTop1View;
	private List<FamilyRankListBean.RanklistEntity> dataList;
	private Context mContext;

	public FamilyRankListAdapter(Context context, FamilyListTop1View familyListTop1View) {
		mContext = context;
		this.familyListTop1View = familyListTop1View;
	}
	
	public void setDataList(List<FamilyRankListBean.RanklistEntity> dataList) {
		this.dataList = dataList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for any type other than 1 or 2, which getItemViewType never returns.
		View view = null;
		switch (viewType) {
		case 1:
			view = familyListTop1View;
			break;
		case 2:{
			CharmRichFamily2AfterView view2 = new CharmRichFamily2AfterView(mContext);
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
		switch (holder.getItemViewType()) {
		case 1: {
			// With a null or empty list, data stays null and the top view receives setData(null,
			// 0).
			FamilyRankListBean.RanklistEntity data = null;
			if(CollectionsUtils.isNotEmpty(dataList)){
				data = dataList.get(0);
				// The divide mask shows only when the first entry is alone: size 1 gives VISIBLE,
				// size 5 gives GONE.
				if (dataList.size() < 2) {
					familyListTop1View.setDivideMask(View.VISIBLE);
				}else {
					familyListTop1View.setDivideMask(View.GONE);
				}
			}
			familyListTop1View.setData(data,0);
			break;
		}
		case 2: {
			// Rows index the list directly, so position 1 shows element 1; type 2 rows exist only
			// when the list has at least two entries.
			FamilyRankListBean.RanklistEntity bean = dataList.get(position);
			CharmRichFamily2AfterView charmRichFamily2AfterView = (CharmRichFamily2AfterView) holder.itemView;
			charmRichFamily2AfterView.setData(bean, position);
			break;
		}
		default:
			break;

		}
	}

	@Override
	public int getItemCount() {
		// For example, five entries give five rows, while a null or empty list gives one header
		// row.
		return dataList != null && !dataList.isEmpty() ? dataList.size() : 1;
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
