/*
 * Loads the gifts received through HttpUtils.getGiftNewsRecord, 20 per page, into a list it owns.
 * It asks for the next page when first created and whenever scrolling shows the last row. page
 * counts the pages already loaded and totalPage comes from the server. A loading flag stops
 * overlapping requests. After each response, the empty label shows only when no gifts have been
 * loaded.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.net.GiftNewsBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts the user received, newest first, a page at a time as the list reaches its end; a row
 * opens the sender's zone.
 */
public class GiftNewsFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    private static final int PAGE_SIZE = 20;
    private final List<GiftNewsBean.ListEntity> gifts = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView empty;
    /**
     * The number of pages loaded so far. The next request asks for page + 1.
     */
    private int page;
    /**
     * Starts at 1 so the first request passes the guard, then is overwritten by each successful
     * response.
     */
    private int totalPage = 1;
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.iv_plain_back).setOnClickListener(v -> finish());
        ((TextView) root.findViewById(R.id.tv_plain_title)).setText(R.string.gift_news_title);
        empty = root.findViewById(R.id.tv_plain_empty);
        empty.setText(R.string.gift_news_empty);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_news, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                GiftNewsBean.ListEntity gift = gifts.get(position);
                Glide.with(GiftNewsFragment.this).load(UiTool.getMiddleSizePic(gift.face)).placeholder(R.mipmap.icon_placeholder_face)
                        .into((ImageView) holder.itemView.findViewById(R.id.iv_gift_news_face));
                ((TextView) holder.itemView.findViewById(R.id.tv_gift_news_name)).setText(gift.nickname);
                ((TextView) holder.itemView.findViewById(R.id.tv_gift_news_content)).setText(gift.getSubTitleText());
                ((TextView) holder.itemView.findViewById(R.id.tv_gift_news_time)).setText(gift.sendTime);
                holder.itemView.setOnClickListener(v -> BusinessHelper.getInstance().goOtherZone(GiftNewsFragment.this, String.valueOf(gift.uid)));
            }

            @Override
            public int getItemCount() {
                return gifts.size();
            }
        };
        RecyclerView list = root.findViewById(R.id.rv_plain_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, and loadNextPage drops repeat calls. Example: with 20
                // gifts loaded, last visible position 19 asks for page 2.
                if (layoutManager.findLastVisibleItemPosition() >= gifts.size() - 1) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
        return root;
    }

    private void loadNextPage() {
        // Skips the call while a request is running or when every page has been loaded. Example:
        // page 3 with totalPage 3 stops here.
        if (loading || page >= totalPage) {
            return;
        }
        loading = true;
        manage.add(HttpUtils.getGiftNewsRecord(page + 1, PAGE_SIZE).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<GiftNewsBean>() {
            @Override
            public void onSuccess(GiftNewsBean bean) {
                if (bean.httpRequestSuccess()) {
                    // page only advances on a successful response. After a failure the same page
                    // is requested again on the next scroll.
                    page++;
                    totalPage = bean.totalPage;
                    if (bean.list != null) {
                        gifts.addAll(bean.list);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed response shows its own detail as a toast and keeps the loaded
                    // gifts.
                    bean.toastDetail();
                }
                empty.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // Clearing loading here and in onComplete lets the next scroll request again.
                loading = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loading = false;
            }
        }));
    }
}
