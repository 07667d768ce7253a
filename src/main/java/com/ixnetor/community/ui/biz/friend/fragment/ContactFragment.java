/*
 * Lists contacts in a recycler with sticky section headers and supports two selection modes, 0 and
 * 1, taken from the extra_state argument. The title bar's right view toggles the mode. Only in
 * mode 1 can a tap check a contact, and contacts whose state is 1 or 2 cannot be checked. Every
 * check change updates the invite button's count and visibility. Tapping the button passes the
 * chosen contacts to the presenter for SMS. The presenter loads contacts when the view is set up
 * and returns them through onLoadContactsResult, which switches between the list and the empty
 * view.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jakewharton.rxbinding.view.RxView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentContactBinding;
import com.ixnetor.community.entity.biz.ContactEntity;
import com.ixnetor.community.ui.biz.friend.adapter.ContactAdapter;
import com.ixnetor.community.ui.biz.friend.contract.ContactContract;
import com.ixnetor.community.ui.biz.friend.model.ContactModel;
import com.ixnetor.community.ui.biz.friend.presenter.ContactPresenter;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import rx.functions.Action1;

public class ContactFragment extends YzBaseFragment<FragmentContactBinding, ContactModel,
        ContactPresenter> implements ContactContract.View {

    private ContactAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // If there is no bundle, or the key is missing, the state stays 0 because Bundle.getInt
        // returns 0 by default.
        Bundle bundle = getIntent().getArguments();
        int state = 0;
        if (bundle != null) {
            state = bundle.getInt("extra_state");
        }
        mAdapter = new ContactAdapter(activity);
        binding.rvContacts.setLayoutManager(new LinearLayoutManager
                (activity, LinearLayoutManager.VERTICAL, false));
        // The decoration takes its header views from the same adapter that supplies the rows.
        binding.rvContacts.addItemDecoration(new
                StickyRecyclerHeadersDecoration(mAdapter));
        binding.rvContacts.setAdapter(mAdapter);
        // Must run after the adapter is created, because changeState reads and sets the adapter's
        // state.
        changeState(state);
        binding.yzTitleBar.getLeftView().setOnClickListener(v -> finish());
        binding.yzTitleBar.getRightView().setOnClickListener(v -> toggleState());
        // Fires on each check change and keeps the invite label and its visibility in step with
        // the chosen contacts.
        mAdapter.setOnCheckedChangeListener(mOnContactCheckedListener);
        RxView.clicks(binding.tvInvite).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Each click sends the current chosen list; no throttling is applied to the
                // clicks.
                presenter.sendSms(mAdapter.getChoosedContacts());
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ContactEntity item = mAdapter.getItem(position);
                // only selectable while in multi-select mode, skipping contacts in state 1 or 2
                if (mAdapter.getState() == 1 && item.getState() != 1 && item.getState() != 2) {
                    mAdapter.check(position);
                }
            }
        });
        // Loading starts only after the adapter and listeners are wired, so the result can be
        // shown as soon as it arrives.
        presenter.loadContacts();
    }

    @Override
    public void onLoadContactsResult(boolean isSucc, List<ContactEntity> data) {
        // A null or empty result shows the empty view and leaves any earlier adapter data in
        // place.
        if (CollectionUtils.isNotEmpty(data)) {
            binding.rvContacts.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            binding.rvContacts.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }


    private CompoundButton.OnCheckedChangeListener mOnContactCheckedListener = new
            CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The label is the invite string followed by the count in parentheses, so
                    // three chosen contacts give "(3)". The button is hidden whenever none are
                    // chosen, whatever the mode.
                    binding.tvInvite.setText(ResourceUtils.getString(R.string.invite) + "(" +
                            mAdapter
                                    .getChoosedContacts().size() + ")");
                    if (mAdapter.getChoosedContacts().isEmpty()) {
                        binding.tvInvite.setVisibility(View.GONE);
                    } else {
                        binding.tvInvite.setVisibility(View.VISIBLE);
                    }
                }
            };

    /**
     * Mode 0 offers multi-select and hides the invite button without clearing any chosen contacts.
     * Any other mode offers single-select and shows the button only if some contacts are still
     * chosen. The adapter's state is set last.
     */
    private void changeState(int state) {
        if (state == 0) {
            binding.yzTitleBar.setRightText(ResourceUtils.getString(R.string.contact_multi_select));
            binding.tvInvite.setVisibility(View.GONE);
        } else {
            binding.yzTitleBar.setRightText(ResourceUtils.getString(R.string.contact_single_select));
            if (!mAdapter.getChoosedContacts().isEmpty()) {
                binding.tvInvite.setVisibility(View.VISIBLE);
            }
        }
        mAdapter.setState(state);
    }

    /**
     * Any nonzero state switches back to 0.
     */
    private void toggleState() {
        if (mAdapter.getState() == 0) {
            changeState(1);
        } else {
            changeState(0);
        }
    }
}
