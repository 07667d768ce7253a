/*
 * Builds a two-page screen for sending a red packet to the user whose id comes in the "uid"
 * argument, and does the sending for both pages. initView wires a ViewPager to a common page and a
 * command page, and keeps the two tab buttons and their underlines in step with the selected page.
 * It also hands the fragment to the layout binding. The pages call sendHongbao, which checks the
 * amount, shows loading, posts the request for the stored friend id and closes the screen once the
 * server accepts it.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentGivingHongbaoBinding;
import com.ixnetor.community.entity.net.RespSendHongbao;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Gives a friend ("uid") a red packet of orange diamonds: a common one with a message, or a
 * command one the friend opens by typing its command. The two kinds are pages of this screen.
 */
public class GivingHongBaoFragment extends YzBaseFragment<FragmentGivingHongbaoBinding, NullModel, NullPresenter> {

    /**
     * Friend id read from the "uid" argument in initView; it is null when the fragment got no
     * arguments, and it is passed to the send request as is.
     */
    private String fid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_giving_hongbao;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        fid = getArguments() == null ? null : getArguments().getString("uid");
        // Both pages are built once here and the adapter hands back these same instances, so
        // getItem never creates a new page.
        final Fragment[] pages = {new CommonHongBaoFragment(), new CommandHongBaoFragment()};
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps the tabs in step when the user swipes; a tab tap moves the page through
        // setCurrentItem, which also ends up here when the page actually changes.
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        binding.btnCommonRedpackets.setOnClickListener(v -> binding.viewpager.setCurrentItem(0));
        binding.btnCommandRedpackets.setOnClickListener(v -> binding.viewpager.setCurrentItem(1));
        binding.setViewModel(this);
        // The listener is not called for the page shown first, so the tab state for page 0 is set
        // directly.
        showPage(0);
    }

    private void showPage(int position) {
        binding.commonLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.commandLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.btnCommonRedpackets.setSelected(position == 0);
        binding.btnCommandRedpackets.setSelected(position == 1);
    }

    public void onTitlebarClick(int id) {
        // Only id 0 closes the screen; any other id does nothing.
        if (id == 0) {
            finish();
        }
    }

    /**
     * Sends the packet for the pages; pwd is empty for a common one.
     */
    void sendHongbao(String amount, String pwd, String msg) {
        float num;
        try {
            // Text that does not parse, such as "abc", falls back to 0, so it gets the same prompt
            // as "0" or "-5"; "0.5" passes the check below.
            num = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            YzToastUtils.show(R.string.giving_hongbao_input_amount);
            return;
        }
        // Both callbacks below hide the loading again, so a success, a refusal or a network
        // failure each removes it.
        showLoading();
        manage.add(HttpUtils.requestSendHongbao(fid, num, pwd, msg).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendHongbao>() {
            @Override
            public void onSuccess(RespSendHongbao bean) {
                hideLoading();
                // On a server refusal the screen stays open with the server's message, so the user
                // can change the input and send again.
                if (bean.httpRequestSuccess()) {
                    YzToastUtils.show(R.string.hongbao_send_success);
                    finish();
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // The base handling runs first; then the loading is hidden and a generic network
                // message is shown rather than a server detail.
                super.onFailed(e);
                hideLoading();
                YzToastUtils.showNetWorkError();
            }
        }));
    }
}
