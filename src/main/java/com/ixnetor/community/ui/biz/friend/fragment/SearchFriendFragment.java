/*
 * Searches users through SearchAddFriendPresenter, which holds the results in friendList and the
 * paging state in currentPage and position. The fragment's adapter reads friendList directly. The
 * presenter calls back the View methods here to refresh the list, set the hint line or end the
 * pull-up indicator. search() resets the paging and queries from page one, while a pull-up queries
 * with the presenter's current paging. The searchFriendType argument chooses the server search
 * (4096) or any other value, which defaults to 4097.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSearchAddFriendBinding;
import com.ixnetor.community.ui.biz.friend.contract.HomeSearchAddFriendContract;
import com.ixnetor.community.ui.biz.friend.model.HomeSearchAddFriendModel;
import com.ixnetor.community.ui.biz.friend.presenter.SearchAddFriendPresenter;
import com.ixnetor.community.ui.widget.SearchAddFriendInfoItemView;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Searches users: "searchFriendType" 4096 asks the server, 4097 searches the local friends (as
 * the user types). A row opens the user's zone; pulling up loads the next page.
 */
public class SearchFriendFragment extends YzBaseFragment<FragmentSearchAddFriendBinding, HomeSearchAddFriendModel, SearchAddFriendPresenter>
        implements HomeSearchAddFriendContract.View {

    /**
     * Only the server type has a name. Every other value takes the local path in afterTextChanged
     * and in showTips.
     */
    private static final int TYPE_WEB = 4096;
    private int searchFriendType;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_add_friend;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // 4097 is used when there are no arguments or the key is missing.
        searchFriendType = getArguments() == null ? 4097 : getArguments().getInt("searchFriendType", 4097);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Reads the presenter's list on each call, so changes only show after
                // notifyDataSetChanged.
                return presenter.friendList.size();
            }

            @Override
            public Object getItem(int position) {
                return presenter.friendList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row view when there is one.
                SearchAddFriendInfoItemView item = convertView != null ? (SearchAddFriendInfoItemView) convertView
                        : new SearchAddFriendInfoItemView(getActivity());
                item.setData(presenter.friendList.get(position));
                return item;
            }
        };
        binding.searchAddFriendListview.setAdapter(adapter);
        // Only a pull from the end is enabled; it loads more results.
        binding.searchAddFriendListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        binding.searchAddFriendListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down only ends the indicator and starts no search.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here, so the presenter carries on from its current paging state.
                presenter.goSearchFriend(keyword(), searchFriendType);
            }
        });
        binding.etSearchAddFriend.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSearchAddFriend.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action or an Enter key. event is null for plain IME
            // actions, so it is checked before use.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        binding.etSearchAddFriend.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local type searches on every edit. The server type searches only when the
                // field is cleared: typing "ab" sends nothing until the search key is pressed,
                // while deleting back to "" searches at once.
                if (searchFriendType != TYPE_WEB || s.length() == 0) {
                    search();
                }
            }
        });
        binding.btnCancelSearch.setOnClickListener(v -> finish());
        showTips();
        editTextGotFocus();
    }

    private String keyword() {
        // Trimmed, so "  ab " is sent as "ab".
        return binding.etSearchAddFriend.getText().toString().trim();
    }

    private void search() {
        // A new keyword always starts again from page 1 at position 0.
        presenter.currentPage = 1;
        presenter.position = 0;
        presenter.goSearchFriend(keyword(), searchFriendType);
    }

    private void showHint(int textId) {
        binding.yztvAddFriendHint.setVisibility(View.VISIBLE);
        binding.yztvAddFriendHint.setText(textId);
    }

    @Override
    public void editTextGotFocus() {
        binding.etSearchAddFriend.requestFocus();
        KeyboardUtil.showKeyboard(binding.etSearchAddFriend);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // Also ends the pull-up indicator started by a load-more.
        binding.searchAddFriendListview.onRefreshComplete();
    }

    @Override
    public void setGettingDataText(String text) {
        binding.yztvAddFriendHint.setVisibility(View.VISIBLE);
        binding.yztvAddFriendHint.setText(text);
    }

    @Override
    public void noDataHint() {
        showHint(R.string.search_friend_no_result);
    }

    @Override
    public void showTips() {
        // The tip text differs for the server search and the local search.
        showHint(searchFriendType == TYPE_WEB ? R.string.search_friend_tips_web : R.string.search_friend_tips_local);
    }

    @Override
    public void goneFooterView() {
        // Hides the hint line and ends the pull-up indicator.
        binding.yztvAddFriendHint.setVisibility(View.GONE);
        binding.searchAddFriendListview.onRefreshComplete();
    }

    @Override
    public void showGetDataFail() {
        binding.searchAddFriendListview.onRefreshComplete();
        // Ends the pull indicator before showing a network error toast.
        YzToastUtils.showNetWorkError();
    }

    @Override
    public void showNoMore() {
        binding.searchAddFriendListview.onRefreshComplete();
        // Ends the pull indicator and shows a toast that there is no more data.
        YzToastUtils.show(R.string.no_more_data);
    }
}
