/*
 * Enables submit once the amount is non-blank. On click it hands the parent page the amount, an
 * empty command and the message, or the default title when the message is blank.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentCommonHongbaoBinding;

/**
 * Page of GivingHongBaoFragment: a red packet with an amount and a message. A friend's packet is
 * one packet, so the count row stays hidden.
 */
public class CommonHongBaoFragment extends YzBaseFragment<FragmentCommonHongbaoBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_hongbao;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.llCountContainer.setVisibility(View.GONE);
        binding.setViewModel(this);
        // Runs once at setup so submit starts disabled while the amount is blank.
        afterChengzuanTextChange();
    }

    public void afterChengzuanTextChange() {
        binding.tvSubmit.setEnabled(binding.edtChengzuanCount.getText().toString().trim().length() > 0);
    }

    /**
     * The count field is hidden, so its changes only recheck the amount rule.
     */
    public void afterRedCountTextChange() {
        afterChengzuanTextChange();
    }

    public void clickGiving() {
        // Trimmed, so a message of only spaces becomes empty and falls back to the default title.
        String msg = binding.edtRedPacketsMsg.getText().toString().trim();
        ((GivingHongBaoFragment) getParentFragment()).sendHongbao(binding.edtChengzuanCount.getText().toString().trim(), "",
                msg.isEmpty() ? getString(R.string.hongbao_default_title) : msg);
    }
}
