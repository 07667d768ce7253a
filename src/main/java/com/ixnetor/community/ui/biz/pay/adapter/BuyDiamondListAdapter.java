/*
 * Binds recharge options to a RecyclerView, with one MyDiamondListItemView created in code for
 * each row.
 */
package com.ixnetor.community.ui.biz.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.ui.widget.pay.MyDiamondListItemView;

public class BuyDiamondListAdapter extends BaseRecyclerAdapter<RechargeHotData.DataEntity> {

    public BuyDiamondListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent, int viewType) {
        return new MyDiamondListItemView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, RechargeHotData.DataEntity item, int position) {
        MyDiamondListItemView itemView = (MyDiamondListItemView) holder.itemView;
        // The flag is true for every row but the last: with 4 items, positions 0 to 2 get true and
        // position 3 gets false.
        itemView.setData(item, position != getItemCount() - 1);
    }
}
