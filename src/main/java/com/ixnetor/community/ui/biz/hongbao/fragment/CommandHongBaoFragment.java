/*
 * Enables submit only while both the command and the amount are non-blank, checked again on each
 * bound text change. On click it hands the amount and the command to the parent page.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentCommandHongbaoBinding;

/**
 * Page of GivingHongBaoFragment: a red packet the friend opens by typing its command, which is
 * also its message.
 */
public class CommandHongBaoFragment extends YzBaseFragment<FragmentCommandHongbaoBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_command_hongbao;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.llCountContainer.setVisibility(View.GONE);
        binding.setViewModel(this);
        afterCommandInput();
    }

    private String command() {
        return binding.edtCommand.getText().toString().trim();
    }

    public void afterCommandInput() {
        // Inputs are trimmed, so a field holding only spaces keeps submit disabled.
        binding.tvSubmit.setEnabled(!command().isEmpty() && binding.edtChengzuanCount.getText().toString().trim().length() > 0);
    }

    public void afterChengzuanTextChange() {
        afterCommandInput();
    }

    public void afterRedCountTextChange() {
        afterCommandInput();
    }

    /**
     * The command is passed twice, as the packet's command and as its message. The cast throws
     * ClassCastException unless the parent fragment is a GivingHongBaoFragment.
     */
    public void clickGiving() {
        ((GivingHongBaoFragment) getParentFragment()).sendHongbao(binding.edtChengzuanCount.getText().toString().trim(), command(), command());
    }
}
