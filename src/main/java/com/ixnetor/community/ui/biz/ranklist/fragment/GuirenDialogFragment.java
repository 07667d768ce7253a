/*
 * Shows a paged rank list for one user inside a dialog with three tabs. Each tab index maps to a
 * request type, which is passed to HttpUtils.getProtectedRankList together with the uid and the
 * next page number. dataList is given to the adapter and filled by GuirenListSubscriber, which
 * also advances currentPage and keeps the server's datakey. Shared state keeps requests in order:
 * isGettingData lets only one request run, requestSeq marks replies from earlier tabs or restarts
 * as stale, and datakey detects a rebuilt ranking. Loading starts from initView and continues on
 * tab clicks and on pull-up load-more.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.adapter.GuirenRankListAdapter;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class GuirenDialogFragment extends DialogFragment {

	/**
	 * Number of pages appended to dataList so far; each request asks for currentPage + 1.
	 */
	protected int currentPage;
	/**
	 * Set by getData and cleared by the current subscriber's onComplete or by revertData; while it
	 * is true, further getData calls are dropped.
	 */
	protected boolean isGettingData;
	private GuirenRankListAdapter guirenRankListAdapter;
	private LinearLayout linear_guiren_layout;
	private TabUnderlineIndicatorView rank_list_indicatorview;
	private RecyclerView rcv_list;
	private TwinklingRefreshLayout tk_refresh;
	private YzTextView tv_guiren_empty_tips;
	private View view_guiren_rank_list_top;
	private List<RankListEntity> dataList = new ArrayList<>();
	private YzFooterView footerView;
	private RelativeLayout rlGuirenListTitle;
	private String uid;
	/**
	 * Data key of the last page received. It stays empty until the first successful page and is
	 * kept across tab switches.
	 */
	protected String datakey = "";
	private BaseView mBaseView;
	public boolean clickToDismiss;
	private int type = 0;
	/**
	 * Maps tab index to request type; initData fills it as an identity map for tabs 0 to 2.
	 */
	private Map<Integer, Integer> typeMap = new HashMap<>();
	private boolean isFromZone = false;
	/**
	 * Incremented on each tab switch and on each restart after a data key change; a subscriber
	 * whose captured value differs ignores its callbacks.
	 */
	private int requestSeq;

	public GuirenDialogFragment() {
	}

	/**
	 * Creates a new instance with the given uid and flags as arguments.
	 *
	 * @param uid
	 * @param clickDismiss
	 */
	public static GuirenDialogFragment newInstance(String uid, boolean clickDismiss, boolean isFromZone, BaseView baseView) {
		// The BaseView is stored in a field, not in the arguments bundle, so only the other three
		// values go through setArguments.
		GuirenDialogFragment f = new GuirenDialogFragment();
		f.setBaseView(baseView);
		Bundle args = new Bundle();
		args.putString("uid", uid);
		args.putBoolean("isFromZone", isFromZone);
		args.putBoolean("clickToDismiss", clickDismiss);
		f.setArguments(args);
		return f;
	}


	/**
	 * isFromZone is read here, before onCreateView, because the dialog style is fixed now and
	 * initView later uses the same flag to choose between the title bar and the top spacer.
	 */
	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			isFromZone = getArguments().getBoolean("isFromZone");
		}
		if (isFromZone) {
			setStyle(DialogFragment.STYLE_NORMAL,
					R.style.style_guiren_activity_dialog_bg_darken);
		} else {
			setStyle(DialogFragment.STYLE_NORMAL,
					R.style.style_guiren_activity_dialog);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rank_list_dialog,
				container, false);
		initView(view);
		return view;
	}

	private boolean mHasInitFullScreen;

	private void initView(View view) {
		tv_guiren_empty_tips = (YzTextView) view.findViewById(R.id.tv_empty_tips);
		tk_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.tk_refresh);
		rank_list_indicatorview = (TabUnderlineIndicatorView) view.findViewById(R.id.rank_list_indicatorview);
		linear_guiren_layout = (LinearLayout) view.findViewById(R.id.linear_guiren_layout);
		rcv_list = (RecyclerView) view.findViewById(R.id.rcv_list);
		rlGuirenListTitle = (RelativeLayout) view.findViewById(R.id.rl_guiren_list_title);
		view_guiren_rank_list_top = view.findViewById(R.id.view_guiren_rank_list_top);

		// The footer must exist before initData runs, since getData calls
		// footerView.showGettingData.
		footerView = new YzFooterView(getContext());
		footerView.setGettingDataText(getString(R.string.loading_list_tips));
		footerView.setNoMoreText(getString(R.string.no_more_tips));
		tk_refresh.setBottomView(footerView);
		tk_refresh.setOnRefreshListener(refreshListenerAdapter);
		// Only pull-up load-more is enabled, and it reaches getData through
		// refreshListenerAdapter.
		tk_refresh.setEnableRefresh(false);
		tk_refresh.setEnableLoadmore(true);
		rcv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		rcv_list.addOnScrollListener(scrollListener);
		rcv_list.setVerticalScrollBarEnabled(false);
		guirenRankListAdapter = new GuirenRankListAdapter(this, dataList, mBaseView);
		rcv_list.setAdapter(guirenRankListAdapter);
		rlGuirenListTitle.setVisibility(isFromZone ? View.VISIBLE : View.GONE);
		view_guiren_rank_list_top.setVisibility(isFromZone ? View.GONE : View.VISIBLE);

		// Tapping the root layout or the close icon dismisses the dialog.
		RxView.clicks(view.findViewById(R.id.relative_root_layout)).subscribe(new Action1<Void>() {
			@Override public void call(Void aVoid) {
				dismiss();
			}
		});
		RxView.clicks(view.findViewById(R.id.iv_close)).subscribe(new Action1<Void>() {
			@Override public void call(Void aVoid) {
				dismiss();
			}
		});
		// Registers a click listener that does nothing, which makes the content layout clickable
		// so it consumes its own taps instead of passing them on to a parent.
		RxView.clicks(linear_guiren_layout).subscribe();


		// initEvent wires the tab listener before initData starts the first request.
		initEvent();
		initData();
		showEmpty(false);
	}

	/**
	 * 初始化填充数据
	 */
	private void initData() {
		typeMap.clear();
		typeMap.put(0, 0);
		typeMap.put(1, 1);
		typeMap.put(2, 2);
		if (getArguments() != null) {
			clickToDismiss = getArguments().getBoolean("clickToDismiss");
		}
		// When opened from the zone, the third tab is selected and loaded. Otherwise the first tab
		// is loaded at once.
		if (isFromZone) {
			guirenRankListAdapter.setSelectedTabIndex(2);
			rank_list_indicatorview.selectTab(2);
			type = 2;
			getData();
		} else {
			// Outside the zone case, type keeps its initial 0, so the first request is for tab 0.
			guirenRankListAdapter.setSelectedTabIndex(0);
			getData();
		}

	}

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				Glide.with(getContext()).resumeRequests();
			} else {
				Glide.with(getContext()).pauseRequests();
			}
		}
	};

	/**
	 * 放在initEvent方法中监听tab切换 adapter指定index 重新开始布局  重新请求数据
	 */
	private void initEvent() {
		rank_list_indicatorview.setOnTabClickListener(new TabUnderlineIndicatorView.OnTabClickListener() {
			@Override public void onTabClick(int clickPosition) {
				// revertData runs before getData. It clears isGettingData so the new tab is not
				// blocked by a request still in flight, and it bumps requestSeq so that request's
				// reply is dropped.
				guirenRankListAdapter.setSelectedTabIndex(clickPosition);
				type = typeMap.get(clickPosition);
				revertData();
				getData();
			}
		});

	}

	/**
	 * 切换tab请求数据之前 数据的重置
	 */
	private void revertData() {
		// dataList is emptied without notifying the adapter; the next first page, when currentPage
		// becomes 1, triggers a full refresh.
		currentPage = 0;
		isGettingData = false;
		requestSeq++;
		dataList.clear();
	}

	/**
	 * 请求服务器数据
	 */
	private void getData() {
		// Requests only when none is running, so a load-more pulled during a request is ignored;
		// for example, two quick pulls send one request.
		if (!isGettingData) {
			footerView.showGettingData();
			isGettingData = true;
			requestData();
		}
	}


	private void requestData() {
		// The uid from the arguments wins; an empty one falls back to the current account's uid.
		if(getArguments()!=null) {
			uid = getArguments().getString("uid");
		}
		if (StringUtils.isEmpty(uid)) {
			uid = AccountInfoUtils.getCurrentUid();
		}
		// Pages are 1-based: with currentPage 0 the request asks for page 1.
		HttpUtils.getProtectedRankList(uid, currentPage + 1, type).subscribeUiHttpRequest(new GuirenListSubscriber());
	}


	public void setBaseView(BaseView baseView) {
		mBaseView = baseView;
	}


	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// Widens the dialog window to full width while keeping the height from its window
		// attributes; mHasInitFullScreen makes this run only once.
		if (null != dialog && !mHasInitFullScreen) {
			int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
			int dialogHeight = dialog.getWindow().getAttributes().height;
			dialog.getWindow().setLayout(dialogWidth, dialogHeight);
			mHasInitFullScreen = true;
		}
		// DialogFragment shows its dialog in onStart, so a dialog hidden through
		// manualSetDiaLogState is hidden again here when the fragment restarts.
		if (mIsDialogHidden) {
			//初始为未显示状态
			dialog.hide();
		}
	}

	private boolean mIsDialogHidden;

	/**
	 * Shows or hides the dialog without dismissing it and records the choice so onStart can keep
	 * it hidden; does nothing before the dialog exists.
	 */
	public void manualSetDiaLogState(boolean toShow) {
		Dialog dialog = getDialog();
		if (null == dialog)
			return;
		if (toShow) {
			dialog.show();
			mIsDialogHidden = false;
		} else {
			dialog.hide();
			mIsDialogHidden = true;
		}
	}

	public boolean isClickToDismiss() {
		return clickToDismiss;
	}

	public boolean isFromZone() {
		return isFromZone;
	}

	/**
	 * 刷新的过程
	 */
	private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
		@Override
		public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
			getData();
		}
	};

	/**
	 * INVISIBLE keeps the tips view's space in the layout.
	 */
	public void showEmpty(boolean isShow) {
		tv_guiren_empty_tips.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}


	class GuirenListSubscriber extends RxCallbackSubscriber<OnLineRankListBean> {
		/**
		 * Captures requestSeq when requestData creates the subscriber, so each request carries the
		 * sequence it was issued under.
		 */
		private final int seq = requestSeq;

		private boolean isStale() {
			return seq != requestSeq;
		}

		@Override public void onSuccess(OnLineRankListBean result) {
			if (isStale()) {
				return;
			}
			// When the response reports no data, the list and footer are left as they are.
			if (result.httpRequestHasData()) {
				tv_guiren_empty_tips.setVisibility(View.INVISIBLE);
				if (result.ranklist == null || result.ranklist.size() == 0) {
					tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
				} else {
					tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
					// a changed data key means the ranking was rebuilt, so start over from its first page
					if (!StringUtils.isEmpty(datakey) && !datakey.equals(result.datakey)) {
						dataList.clear();
						// There are two cases. If pages were already loaded (for example, page 3
						// arrives with key B after pages 1 and 2 came with key A), the list is
						// reset to page 0 and the new key stored. requestSeq is then bumped, so
						// this subscriber's onComplete is ignored and isGettingData stays true,
						// and page 1 is requested again. If this was a first page (currentPage 0,
						// as after a tab switch), its rows are kept as page 1.
						if (currentPage > 0) {
							currentPage = 0;
							datakey = result.datakey;
							guirenRankListAdapter.startNotifyDataSetChanged();
							requestSeq++;
							requestData();
							return;
						}
						dataList.addAll(result.ranklist);
						currentPage = 1;
						guirenRankListAdapter.startNotifyDataSetChanged();
					} else {
						// A matching key, or the first key ever seen, appends. Page 1 refreshes
						// the whole adapter; later pages insert only the new rows, starting at the
						// item count minus their number (30 items after 10 new gives start 20).
						currentPage++;
						dataList.addAll(result.ranklist);
						if (currentPage == 1) {
							guirenRankListAdapter.startNotifyDataSetChanged();
						} else {
							guirenRankListAdapter.notifyItemRangeInserted(guirenRankListAdapter.getItemCount() - result.ranklist.size(),
									result.ranklist.size());
						}
					}
					datakey = result.datakey;
					showEmpty(false);
				}
			}
		}

		@Override public void onFailed(int code, String msg) {
			if (isStale()) {
				return;
			}
			tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
			guirenRankListAdapter.startNotifyDataSetChanged();
			// Codes -7002 and -7001 show the empty tips instead of a toast; the adapter is
			// refreshed either way.
			if (code == -7002 || code == -7001) {
				showEmpty(true);
			} else {
				YzToastUtils.showFailed(code, msg);
			}
		}

		/**
		 * Unlike onFailed, an exception leaves the adapter and the empty tips untouched and only
		 * reports a network error.
		 */
		@Override public void onException(Throwable e) {
			if (isStale()) {
				return;
			}
			tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
			YzToastUtils.showNetWorkError();
		}

		@Override public void onComplete() {
			if (isStale()) {
				return;
			}
			// Skipped for stale subscribers because a newer request may already have set
			// isGettingData; clearing it here would let a second request start alongside that one.
			isGettingData = false;
		}
	}

}
