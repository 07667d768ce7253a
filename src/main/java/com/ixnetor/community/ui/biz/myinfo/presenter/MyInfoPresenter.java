/*
 * Presenter for the "my info" page. getMyInfoData subscribes to the model's page request and
 * routes the outcome to the view: a successful bean goes to getDataSuc, a rejected bean only shows
 * a toast, and an exception or failure goes to getDataFail. The other methods open the follower
 * and following lists with a user id in a FragmentIntent, and build a recharge button that opens
 * BuyDiamondFragment. Each method uses the model, view and context supplied by the contract base,
 * so they must be attached before any call.
 */
package com.ixnetor.community.ui.biz.myinfo.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.ui.biz.myinfo.contract.MyInfoContract;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.zone.fragment.TakeCareContainerFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneFenSiListFragment;

public class MyInfoPresenter extends MyInfoContract.Presenter {
    public void getMyInfoData() {
        model.getMyInfoPageData().subscribeUiHttpRequest(new RxCallbackSubscriber<RespMinePageBean>() {
            @Override
            public void onSuccess(RespMinePageBean o) {
                // When the server flag is not successful, the view gets neither getDataSuc nor
                // getDataFail, only the toast.
                if (o.httpRequestSuccess()) {
                    view.getDataSuc(o);
                } else {
                    o.toastDetail();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // Exceptions pass an empty message, so the view has to supply its own text.
                view.getDataFail("");
            }

            @Override
            public void onFailed(int e, String msg) {

                super.onFailed(e, msg);
                // Failures pass the server's message on to the view.
                view.getDataFail(msg);
            }
        });
    }


    /**
     * 跳转到被关注页
     * *
     */
    public void goFenSiFragment(String userId) {
        FragmentIntent intent = new FragmentIntent(ZoneFenSiListFragment.class);
        // Here the id is stored under the literal key "user_id", while the following page uses its
        // own USER_ID constant.
        intent.putString("user_id", userId);
        view.startFragment(intent);
    }

    /**
     * 跳转到关注页
     * *
     */
    public void getTakeCareedFragment(String userId) {
        FragmentIntent intent = new FragmentIntent(TakeCareContainerFragment.class);
        intent.putString(TakeCareContainerFragment.USER_ID, userId);
        view.startFragment(intent);
    }

    /**
     * Builds a centred "recharge" label on the indicator background, with 15dp horizontal and 6dp
     * vertical padding converted to pixels by DensityUtil. Tapping it opens the diamond purchase
     * page.
     */
    public View generateCopyButton() {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setText(getContext().getString(R.string.recharge));
        button.setTextColor(getContext().getResources().getColor(R.color.white));
        button.setBackgroundResource(R.mipmap.icon_singlelive_indicator);
        int padding_horizontal = DensityUtil.dip2px(getContext(), 15);
        int padding_vertical = DensityUtil.dip2px(getContext(), 6);
        button.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
        button.setOnClickListener(v -> view.startFragment(BuyDiamondFragment.class));
        return button;
    }

}
