/*
 * Edits the user's personal signature, starting from the text passed under PERSONAL_DES, and saves
 * it through HttpUtils.updateZoneUserInfo. On success it posts an EditInfoEvent carrying the new
 * text and closes. Leaving by the title bar's left button or the back key with unsaved changes
 * first asks for confirmation in a two-button dialog.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentEditPersonalDesBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzLengthLimitEditText;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

//个性签名页面
public class EditPersonalDesFragment extends YzBaseFragment<FragmentEditPersonalDesBinding, NullModel, NullPresenter> {
    /**
     * Extra key initExtra reads to get the current signature.
     */
    public static String PERSONAL_DES = "des_content";
    private String mDesContent;
    private CustomDialog customDialog;
    YzLengthLimitEditText etEditPersonalDes;
    TextView tvTextLength;
    YZTitleBar yzTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_personal_des;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        mDesContent = intent.getString(PERSONAL_DES);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);

        yzTitleBar = binding.yzTitleBar;
        etEditPersonalDes = binding.etEditPersonalDes;
        tvTextLength = binding.tvTextLength;
        etEditPersonalDes.setmTextChangedListener(new YzLengthLimitEditText.TextChangedListener() {
            @Override
            public void contentChanged(int textByteLength, int maxLength) {
                tvTextLength.setText(textByteLength + "/" + maxLength);//个性设置字数限制
            }
        });
        // If the incoming text is the "not set" string, it is not shown and is treated as empty,
        // so the unchanged check compares against "".
        if (StringUtils.isNotEmpty(mDesContent) && !getString(R.string.personal_des_is_not_set).equals(mDesContent)) {
            etEditPersonalDes.setText(mDesContent);
        } else if (getString(R.string.personal_des_is_not_set).equals(mDesContent)) {
            mDesContent = "";
        }
        yzTitleBar.getLeftView().setOnClickListener(view -> {
            // Compares the untrimmed text, so any edit, even adding spaces, brings up the dialog.
            if (!mDesContent.equals(etEditPersonalDes.getText().toString())) {
                showDilog();
            } else {
                finish();
            }
        });

        yzTitleBar.getRightView().setOnClickListener(view -> {
            final String desContent = etEditPersonalDes.getText().toString().trim();
            // The trimmed text is sent with edit type TypeSign; the other arguments are zero or
            // empty.
            HttpUtils.updateZoneUserInfo(AccountInfoUtils.getCurrentUid(), desContent, 0, 0, "", "", ZoneInfoEditFragment.EditType.TypeSign)
                    .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // A reply that arrives but fails httpRequestSuccess gets the same
                            // failure toast as onFailed and onException, and the page stays open.
                            if (baseBean.httpRequestSuccess()) {
                                // EditInfoEvent code 7 carries the saved trimmed text.
                                EventBus.get().post(new EditInfoEvent(7, desContent));
                                finish();
                            } else {
                                YzToastUtils.show(getString(R.string.set_personal_des_fail));
                            }
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            super.onFailed(code, error);
                            YzToastUtils.show(getString(R.string.set_personal_des_fail));
                        }

                        @Override
                        public void onException(Throwable e) {
                            super.onException(e);
                            YzToastUtils.show(getString(R.string.set_personal_des_fail));
                        }
                    });
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) //判断是否安返回健
    {
        // Hardware back is handled here only when the keyboard is hidden; with unsaved changes the
        // dialog is shown and the key is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !KeyboardUtil.isKeybordShowing()) {
            if (!mDesContent.equals(etEditPersonalDes.getText().toString())) {
                showDilog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without showing a dialog whenever the text differs from the original, and
        // otherwise defers to the base class.
        return !mDesContent.equals(etEditPersonalDes.getText().toString()) || super.onBackPressed();
    }

    private void showDilog() {
        // The first button only dismisses, keeping the edit; the second dismisses and finishes,
        // discarding it. The lambdas read the customDialog field when clicked, after this
        // assignment.
        customDialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(), getString(R.string.editing_user_info), (view) -> {
            customDialog.dismiss();
        }, (view) -> {
            customDialog.dismiss();
            finish();
        });
    }
}
