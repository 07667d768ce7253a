/*
 * Shows the user's Zuojia list in a plain-list layout and passes presenter results to it.
 * onCreateView sets up the view model and presenter, wires the back button and title, builds the
 * adapter around the presenter, and only then calls presenter.onCreate, which starts the load.
 * Load results fill the adapter and toggle the empty text. Switch results refresh the rows, whose
 * status the presenter has already changed.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.adapter.ZuojiaWarehouseAdapter;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;
import com.ixnetor.community.ui.biz.zuojiawarehouse.model.ZuojiaWarehouseModel;
import com.ixnetor.community.ui.biz.zuojiawarehouse.presenter.ZuojiaWarehousePresenter;
import com.ixnetor.community.util.YzToastUtils;

/**
 * The mounts the user owns; a tap equips one.
 */
public class ZuojiaWarehouseFragment extends YzBaseFragment<ViewDataBinding, ZuojiaWarehouseModel, ZuojiaWarehousePresenter>
        implements ZuojiaWareHourseContract.ZuojiaWareHourseView {

    private ZuojiaWarehouseAdapter adapter;
    private TextView empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.iv_plain_back).setOnClickListener(v -> finish());
        ((TextView) root.findViewById(R.id.tv_plain_title)).setText(R.string.zuojia_warehouse_title);
        empty = root.findViewById(R.id.tv_plain_empty);
        empty.setText(R.string.zuojia_warehouse_empty);
        // The adapter must exist before presenter.onCreate, whose results call into it.
        adapter = new ZuojiaWarehouseAdapter(presenter);
        RecyclerView list = root.findViewById(R.id.rv_plain_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        presenter.onCreate(getArguments(), savedInstanceState);
        return root;
    }

    @Override
    public void viewUpdate() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadZuojiaDataResult(RespZuojiaWarehouse data) {
        // Null is what the presenter passes when the request itself failed.
        if (data == null) {
            YzToastUtils.showNetWorkError();
        } else if (!data.httpRequestSuccess()) {
            data.toastDetail();
        } else if (data.list != null) {
            // Reached only for a successful response with a non-null list; in every other case the
            // adapter keeps its current data.
            adapter.setData(data.list);
        }
        // Evaluated after any update, so the empty text also shows when a failure leaves the list
        // empty.
        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void switchZuojiaResult(BaseBean data) {
        // A failed switch only shows a toast; the refresh still runs because the presenter has
        // already reset the item's status from -1 to 0.
        if (!data.httpRequestSuccess()) {
            data.toastDetail();
        }
        adapter.notifyDataSetChanged();
    }
}
