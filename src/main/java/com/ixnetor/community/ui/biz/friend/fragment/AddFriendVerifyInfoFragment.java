/*
 * Collects a verification message for a friend request to a target uid, optionally linked to a
 * gift id. The input hint depends on whether a gift id was passed. A counter shows half the
 * measured text length out of 16, and input over 32 length units is cut back. A click on the title
 * bar's right view sends the request, using a default message when the input is empty. On success
 * a toast is shown and the screen closes; a server reply without data shows its detail toast, and
 * a failed request shows a network-error toast.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.text.Editable;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentAddFriendVerifyInfoBinding;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 添加好友验证信息。
 */

public class AddFriendVerifyInfoFragment extends YzBaseFragment<FragmentAddFriendVerifyInfoBinding,
        NullModel, NullPresenter> {

    /**
     * Used as giftID in addFriend when no gift id was passed in.
     */
    public static String NO_GIFT_ID = "0";
    private String mUid;
    private String giftID;

    /**
     * Passes no gift_id, so initView reads null and shows the plain friend-request hint.
     */
    public static void start(BaseView baseView, String targetUid) {
        FragmentIntent fi = new FragmentIntent(AddFriendVerifyInfoFragment.class);
        fi.putString("uid", targetUid);
        baseView.startFragment(fi);
    }

    public static void start(BaseView baseView, String targetUid, String giftID) {
        FragmentIntent fi = new FragmentIntent(AddFriendVerifyInfoFragment.class);
        fi.putString("uid", targetUid);
        fi.putString("gift_id", giftID);
        baseView.startFragment(fi);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend_verify_info;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            mUid = bundle.getString("uid");
            giftID = bundle.getString("gift_id");
        }
        // With no target uid, the method returns before setting the hint or binding this fragment
        // to the layout.
        if (StringUtils.isEmpty(mUid)) {
            return;
        }
        if (StringUtils.isEmpty(giftID)) {
            binding.verifyInfoInputEt.setHint(getResString(R.string.apply_to_add_you_as_friends));
        } else {
            binding.verifyInfoInputEt.setHint(getResString(R.string.apply_send_gift_to_add_you_as_friends));
        }
        // Exposes this fragment to the layout binding. onTitleBarClick, onTextChanged and
        // afterTextChanged are public and are not called from within this class.
        binding.setViewModel(this);

    }

    public void onTitleBarClick(int what) {
        // 3: right view of the title bar
        if (what == 3) {
            addFriend();
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows half the StringUtils length, rounded, over 16. A length of 7 gives 3.5, which
        // rounds to 4 and shows "4/16".
        binding.infoCountTv.setText(Math
                .round(StringUtils.getStringLength(s
                        .toString()) * 1f / 2) + "/16");
    }

    public void afterTextChanged(Editable s) {
        int lengthL;
        lengthL = StringUtils.getStringLength(s.toString());
        // Only text longer than 32 units is cut back through getLimitSubString, and the cursor
        // then moves to the end.
        if (lengthL > 32) {
            String strNew = StringUtils.getLimitSubString(s.toString(), 32);
            binding.verifyInfoInputEt.setText(strNew);
            binding.verifyInfoInputEt.setSelection(strNew.length());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard before the default back handling runs.
        SystemTool.hideKeyBoard(activity);
        return super.onBackPressed();
    }


    private void addFriend() {
        String verifyStr = binding.verifyInfoInputEt.getText().toString();
        // Without a gift id, giftID becomes NO_GIFT_ID, and an empty message falls back to the
        // plain request text. With a gift id, the fallback is the gift request text.
        if (StringUtils.isEmpty(giftID)) {
            giftID = NO_GIFT_ID;
            if (StringUtils.isEmpty(verifyStr)) {
                verifyStr = ResourceUtils.getString(R.string.apply_to_add_you_as_friends);
            }
        } else {
            if (StringUtils.isEmpty(verifyStr)) {
                verifyStr = ResourceUtils.getString(R.string
                        .apply_send_gift_to_add_you_as_friends);
            }
        }
        // Sends the target uid, the current user's uid and the message, with io_main scheduling
        // applied.
        HttpUtils.sendRequestOfAddFriend(mUid, AccountInfoUtils.getCurrentUid(), verifyStr)
                .compose(RxSchedulers.<BaseBean>io_main())
                .subscribe(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A reply with data shows a success toast and closes the screen. A reply
                        // without data shows the bean's own detail toast.
                        if (baseBean.httpRequestHasData()) {
                            LogUtils.debug("请求添加好友成功");
                            ToastUtils.show(getResString(R.string.add_friend_success));
                            finish();
                        } else {
                            baseBean.toastDetail();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Transport or request failures show only the generic network-error toast.
                        YzToastUtils.showNetWorkError();
                    }
                });
    }
}
