/*
 * Shows a user's guard list in a dialog that pages in more entries as the user scrolls.
 * newInstance stores the user id in the arguments, onCreate reads it back, and onCreateView binds
 * the views and builds the adapter and presenter before requesting the first page. The presenter
 * answers through the GuardContract.View callbacks: each page is appended to one shared list
 * backing the adapter, the total label is refreshed, and load-more outcomes set the footer state.
 * Tapping the close icon or the root view dismisses the dialog.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.biz.zone.adapter.GuardAdapter;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;
import com.ixnetor.community.ui.biz.zone.model.GuardModel;
import com.ixnetor.community.ui.biz.zone.presenter.GuardPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuardDialogFragment extends DialogFragment implements GuardContract.View {

    private Unbinder unbinder;
    /**
     * Stays empty when no arguments were set, and becomes null if arguments exist without a "uid"
     * entry.
     */
    private String mUserID = "";
    @BindView(R.id.root_view)
    public View rootView;
    @BindView(R.id.refresh_layout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty_tips)
    public YzTextView empty_tips;
    @BindView(R.id.yiv_guiren_dialog_close)
    public YzImageView dismissToggle;
    @BindView(R.id.yztv_guard_total)
    YzTextView yztvGuardTotal;

    private GuardContract.GuardPresenter presenter;
    /**
     * Held here and handed to the adapter, so pages are appended to this list and then announced
     * with notifyDataSetChanged.
     */
    private List<GuardDataListEntity.DataEntity> dataList = new ArrayList<>();
    private GuardAdapter mAdapter;

    public static GuardDialogFragment newInstance(String uid) {
        GuardDialogFragment newFragment = new GuardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Read in onCreate, so the id is available before initView issues the first request.
            mUserID = bundle.getString("uid");
        }
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_guiren_activity_dialog_bg_darken);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone_guard_protected_view, container, false);
        // Must run before initView, which uses the bound fields; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        getDialog().setCancelable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, after which the refreshLayout null checks make
        // late presenter results return without touching views.
        unbinder.unbind();
    }

    private void initView(View view) {
        dismissToggle.setOnClickListener(v -> dismiss());
        // Pull-to-refresh is off; paging happens only through automatic load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setEnableLoadmore(true);
        YzFooterView footerView = new YzFooterView(getContext());
        footerView.setFooterText(getString(R.string.loading_list_tips), getString(R.string.no_more_tips));
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Sends the same request as the first load, with no page argument here, so the
                // presenter decides which page comes back.
                presenter.getData(mUserID);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The host activity must implement BaseView, or this cast throws.
        mAdapter = new GuardAdapter((BaseView) getActivity(), dataList, this);
        recyclerView.setAdapter(mAdapter);

        GuardModel model = new GuardModel();
        presenter = new GuardPresenter(this, model);
        rootView.setOnClickListener(v -> dismiss());
        presenter.getData(mUserID);
        // The empty hint starts hidden until a callback reports failure or no data.
        showEmpty(false);

    }

    @Override
    public void getDataSuc(GuardDataListEntity result) {
        if (null == refreshLayout) {
            return;
        }
        // A null or empty page leaves the list, total and refresh state unchanged.
        if (null == result || result.getData().size() == 0) {
            return;
        }
        yztvGuardTotal.setText(result.getGuardTotal() + "");
        // Appends rather than replaces, so with pages of 10 the list holds 20 rows after the
        // second page.
        dataList.addAll(result.getData());
        mAdapter.notifyDataSetChanged();
        refreshLayout.finishRefreshing(true);
        showEmpty(false);
    }

    @Override
    public void getDataFail(String msg) {
        // A non-empty message is not shown; only an empty one yields the generic network-error
        // toast. The empty hint is shown either way, even over rows already loaded.
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        }
        showEmpty(true);
    }

    @Override
    public void dataEmpty() {
        showEmpty(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dataList) {
            dataList.clear();
        }
    }

    @Override
    public void loadMoreSuc() {
        if (refreshLayout == null) {
            return;
        }
        // Each load-more outcome maps to one footer flag: success here, with failure and
        // no-more-data in the two methods below.
        refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override
    public void loadMoerFail() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public void noMoreData() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }

    public void showEmpty(boolean isShow) {
        if (empty_tips != null) {
            // INVISIBLE keeps the hint's space in the layout instead of collapsing it.
            empty_tips.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }


}
