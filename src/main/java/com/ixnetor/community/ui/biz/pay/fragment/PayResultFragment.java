/*
 * Shows the outcome of a recharge payment (success, still processing or failed), along with the
 * purchased item's amount, price, bonus and payment method. initView binds the views and reads the
 * state, failure message and method name from the fragment intent. It then fills in the item
 * details from the PayOrangeItem singleton and shows the panel that matches payResult. While the
 * payment is processing, the title bar's right button reads as refresh and queries the order again
 * through HttpUtils; the reply can move the page to success or failure. Leaving through a button
 * or through destruction posts PayEvent codes on the EventBus, and closeEventsPosted keeps
 * onDestroy from posting them again after a click has already done so.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentPayResultBinding;
import com.ixnetor.community.entity.eventbus.PayEvent;
import com.ixnetor.community.entity.net.pay.RechargeOrderQueryRequest;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.YzNetParams;
import com.ixnetor.community.pay.PayOrangeItem;
import com.ixnetor.community.ui.biz.pay.model.YzPayObject;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

public class PayResultFragment extends YzBaseFragment<FragmentPayResultBinding, NullModel, NullPresenter> {
    @BindView(R.id.yzTitleBar)
    YZTitleBar yzTitleBar;
    @BindView(R.id.tv_delay_contact_service)
    TextView    tvContactService;
    @BindView(R.id.tv_payresult_contact_service)
    TextView    tvContactServiceBottom;
    @BindView(R.id.tv_pay_process)
    TextView    tvPayProcess;
    @BindView(R.id.tv_pay_success)
    TextView    tvPaySuccess;
    @BindView(R.id.ll_pay_fail)
    View        llPayFail;
    @BindView(R.id.tv_pay_again)
    View        tvPayAgain;
    @BindView(R.id.ll_delay_tip)
    View        llDelayTip;
    @BindView(R.id.tv_pay_fail_reason)
    TextView    tvPayFailReason;
    @BindView(R.id.tv_buy_orange_dimond_num)
    TextView    tvDiamondNum;
    @BindView(R.id.tv_give_more)
    TextView    tvGiveMore;
    @BindView(R.id.tv_money_to_pay)
    TextView    tvMoneyToPay;
    @BindView(R.id.tv_pay_way_text)
    TextView    tvPayWay;
    @BindView(R.id.iv_first_recharge_double)
    ImageView   ivDoubled;

    /**
     * Starts as processing and changes only if the intent carries a PayState or a refresh reply
     * moves it; the right button's click handler reads it to choose between closing the page and
     * refreshing.
     */
    PayState payResult = PayState.onPayProcessing;
    /**
     * Right-hand view of the title bar, read after binding; its text switches from refresh to
     * finish when a refresh reply settles the state.
     */
    private TextView yzRightTittle;
    /**
     * Shown as the failure reason in initPayFailView; initExtra overwrites it with the intent's
     * "failMsg" value whenever an intent is present.
     */
    String failMsg             = ResourceUtils.getString(R.string.unknown_cause);
    String payWayChineseName   = "";
    private float diamondNum;
    private boolean isDoubled;
    private int giveMore;

    private String orderId;

    /**
     * Set by both close methods so that onDestroy does not post the close events a second time.
     */
    private boolean closeEventsPosted;

    public enum PayState {
        onPaySuccess, onPayProcessing, onPayFail
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Must run first, because every @BindView field stays null until binding and every later
        // step writes to those views.
        ButterKnife.bind(this, binding.getRoot());
        // Reads the intent before the switch below and before initItemData, since both use the
        // values it sets.
        initExtra();
        tvContactServiceBottom.setText(getColorText(ResourceUtils.getString(R.string.more_detail_about_pay_plz), ResourceUtils.getString(R.string.contact_costumer_servie)));
        yzRightTittle = (TextView) yzTitleBar.getRightView();

        initItemData();
        // The handler checks payResult at click time, so once a refresh reply flips the state, the
        // same button closes the page instead of refreshing.
        yzRightTittle.setOnClickListener(view -> {
            if (payResult == PayState.onPaySuccess || payResult == PayState.onPayFail) {
                finish();
                closeActivityBehind();
            } else {
                refreshPayResult();
            }
        });
        switch (payResult) {
            case onPaySuccess:
                initSuccessView();
                break;
            case onPayProcessing:
                initPayProcessingView();
                break;
            case onPayFail:
                initPayFailView();
                break;
            default:
                break;
        }
    }

    private void initExtra() {
        if (getIntent() != null) {
            failMsg = getIntent().getString("failMsg");
            payWayChineseName = getIntent().getString("payWayChineseName");
            // The instanceof test keeps a missing or foreign value from being cast; in either case
            // payResult keeps its processing default.
            if (getIntent().getSerializable("payState") != null && getIntent().getSerializable("payState") instanceof PayState) {
                payResult = (PayState) getIntent().getSerializable("payState");
            }
        }
    }

    @OnClick({R.id.tv_pay_again, R.id.tv_delay_contact_service, R.id.tv_payresult_contact_service})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_pay_again:
                finish();
                // Posts only code 4, while the right button posts code 4 and then code 2.
                closeActivityTopayAgain();//重新支付
                break;
            case R.id.tv_delay_contact_service:
            case R.id.tv_payresult_contact_service:
                //客服联系
                YzNetParams params = new YzNetParams();
                HttpUtils.addBasic(params);
                String url = HttpUrls.WEBVIEW_URL_TO_SERVICE;
                // Opens the customer-service page in a web view launched from this fragment.
                GoWebHelper.getInstance().goWebDefault(this, url, true);
                LogUtils.i("访问地址" + url);
                break;
            default:
                break;
        }
    }

    private void initSuccessView() {
        tvPaySuccess.setVisibility(View.VISIBLE);
        tvPayAgain.setVisibility(View.GONE);
    }

    private void initPayFailView() {
        llPayFail.setVisibility(View.VISIBLE);
        tvPayFailReason.setText(failMsg);
        tvPayAgain.setVisibility(View.VISIBLE);
    }

    private void initPayProcessingView() {
        tvPayProcess.setVisibility(View.VISIBLE);
        // Reads the title bar's right view again, although initView has already stored it.
        yzRightTittle = (TextView) yzTitleBar.getRightView();
        tvContactService.setText(getColorText(ResourceUtils.getString(R.string.more_detail_plz), ResourceUtils.getString(R.string.contact_costumer_servie)));
        llDelayTip.setVisibility(View.VISIBLE);
        yzRightTittle.setText(R.string.refresh);
    }

    private Spanned getColorText(String textBefore, String textAfter) {
        // Wraps the two parts in font tags so the first renders grey and the second orange; for
        // "A" and "B" the markup is <font color='#7D7D7D'>A</font><font color='#FF6601'>B</font>.
        String text = "<font color='#7D7D7D'>" + textBefore
                + "</font>"
                + "<font color='#FF6601'>" + textAfter
                + "</font>";
        Spanned spanned = Html.fromHtml(text);
        return spanned;
    }

    /**
     * Posts event codes 4 and then 2. onDestroy also calls this, but only when no close event has
     * been posted yet.
     */
    private void closeActivityBehind() {
        closeEventsPosted = true;
        EventBus.get().post(new PayEvent(4));
        EventBus.get().post(new PayEvent(2));
    }

    private void closeActivityTopayAgain() {
        closeEventsPosted = true;
        EventBus.get().post(new PayEvent(4));
    }

    /**
     * @description 刷新支付结果
     */
    private void refreshPayResult() {
        requestRechargeOrderQuery();
    }

    private void requestRechargeOrderQuery() {
        // Reads the order id from the shared pay object at click time, so the query covers
        // whichever order that object holds at that moment.
        orderId = YzPayObject.getObject().getPayEntity().getOrderId();
        HttpUtils.requestRechargeOrderQuery(orderId).subscribeUiHttpRequest(new RxCallbackSubscriber<RechargeOrderQueryRequest>() {
            @Override
            public void onSuccess(RechargeOrderQueryRequest bean) {
                //成功是返回这个value，没什么用
            }

            @Override
            public void onComplete() {
                YzToastUtils.show(R.string.fresh_complete);
            }

            // The order status comes back through this failure path; any code other than 2 or 7,
            // such as 1, leaves the page in its processing state.
            @Override
            public void onFailed(int code, String msg) {
                if (code == 2) {//充值订单查询,是否充值成功  1 未充值  2充值成功
                    refreshToSuccess();
                } else if (code == 7) {//服务端返回一个你支付的失败原因，这个应该要显示在支付结果页面
                    refreshToFail(msg);
                }
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.show(R.string.fresh_fail_plz_retry);
            }
        });
    }

    /**
     * Moves the processing page to the failure panel and turns the right button into a finish
     * button; a null message falls back to the generic pay_fail text.
     */
    private void refreshToFail(String msg) {
        payResult = PayState.onPayFail;
        tvPayProcess.setVisibility(View.GONE);
        llPayFail.setVisibility(View.VISIBLE);
        tvPayAgain.setVisibility(View.VISIBLE);
        yzRightTittle.setText(R.string.finish);
        tvPayFailReason.setText(msg == null ? ResourceUtils.getString(R.string.pay_fail) : msg);
        Log.d("I/呵呵", "onPayFail: ");
    }

    /**
     * Switches to the success panel and turns the right button into finish, so its next click
     * closes the page and posts the close events.
     */
    private void refreshToSuccess() {
        payResult = PayState.onPaySuccess;
        tvPayAgain.setVisibility(View.GONE);
        yzRightTittle.setText(R.string.finish);
        tvPayProcess.setVisibility(View.GONE);
        tvPaySuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the page without using either close button still posts codes 4 and 2, once.
        if (!closeEventsPosted) {
            closeActivityBehind();
        }
    }

    /**
     * @description 购买橘子数量、价格、赠送订单
     */
    private void initItemData() {
        // The item details come from the PayOrangeItem singleton, not the intent; diamondNum is a
        // float, so an amount of 60 is displayed as "60.0".
        diamondNum = PayOrangeItem.getInstance().getNum();
        isDoubled = PayOrangeItem.getInstance().isDoubled();
        giveMore = PayOrangeItem.getInstance().getGiveMore();
        //设置购买钻石数量
        tvDiamondNum.setText("" + diamondNum);
        //设置价格
        tvMoneyToPay.setText(PayOrangeItem.getInstance().getPrice().currency + PayOrangeItem.getInstance().getPrice().price);
        //设置是否首冲双倍
        ivDoubled.setVisibility(isDoubled ? View.VISIBLE : View.GONE);
        //设置是否赠送
        if (giveMore == 0) {
            // A bonus of zero hides the bonus line entirely.
            tvGiveMore.setVisibility(View.GONE);
        } else {
            // For a bonus of 10, the text is the send_ string followed directly by "10".
            tvGiveMore.setText(ResourceUtils.getString(R.string.send_) + giveMore);
        }
        //设置支付方式
        tvPayWay.setText(payWayChineseName);
    }
}
