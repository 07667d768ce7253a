/*
 * Lets the user edit their school name: the name passed in at launch is kept as a baseline, the
 * text field is pre-filled with it, and the title bar's right button sends the trimmed text to the
 * server. On success, an edit event carrying the new name is posted on the event bus and the
 * screen closes. A rejected or failed request only shows a toast. Leaving through the left button
 * or the back key while the text differs from the baseline first asks for confirmation in a
 * two-button dialog.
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
import com.ixnetor.community.databinding.FragmentEditSchoolBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzLengthLimitEditText;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 编辑学校
 */

public class EditSchoolFragment extends YzBaseFragment<FragmentEditSchoolBinding, NullModel, NullPresenter> {
    YZTitleBar yzTitleBar;
    YzLengthLimitEditText etEditSchool;
    TextView tvTextLength;
    private final int MAX_SCHOOL_LENGTH = 28;
    public static String SCHOOL_NAME = "school_name";

    /**
     * Baseline name from the launch intent, never null; every unsaved-changes check compares the
     * raw field text against it.
     */
    private String mSchooleName;
    private int mBeforeChangeLength = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_school;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // A missing extra becomes an empty string, so the equals checks below cannot throw.
        mSchooleName = intent.getString(SCHOOL_NAME) == null ? "" : intent.getString(SCHOOL_NAME);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        yzTitleBar = binding.yzTitleBar;
        etEditSchool = binding.etEditSchool;
        tvTextLength = binding.tvTextLength;
        // The field reports its byte length and limit on each change, shown in the counter as, for
        // example, "12/28".
        etEditSchool.setmTextChangedListener((textByteLength, maxLength) -> tvTextLength.setText(textByteLength + "/" + maxLength));
        if (StringUtils.isNotEmpty(mSchooleName)) {
            etEditSchool.setText(mSchooleName);
        }
        yzTitleBar.getLeftView().setOnClickListener(v -> {
            // The comparison is untrimmed, so adding only a trailing space still counts as a
            // change and opens the dialog.
            if (!mSchooleName.equals(etEditSchool.getText().toString())) {
                showDilog();
            } else {
                finish();
            }
        });


        yzTitleBar.getRightView().setOnClickListener(v -> {
            // Trimmed and captured once, so the event posted on success carries exactly the value
            // that was sent.
            final String schoolName = etEditSchool.getText().toString().trim();
            HttpUtils.updateZoneUserInfo(AccountInfoUtils.getCurrentUid(), "", 0, 0, schoolName, "", ZoneInfoEditFragment.EditType.TypeSchool)
                    .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            if (bean.httpRequestSuccess()) {
                                // Fires only when the response body also reports success; a reply
                                // that arrives but reports failure falls through to the toast.
                                EventBus.get().post(new EditInfoEvent(6, schoolName));
                                finish();
                            } else {
                                YzToastUtils.show(getString(R.string.modify_school_name_fail));
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            super.onFailed(code, msg);
                            YzToastUtils.show(getString(R.string.modify_school_name_fail));
                        }

                        @Override
                        public void onException(Throwable e) {
                            super.onException(e);
                            YzToastUtils.show(getString(R.string.modify_school_name_fail));
                        }
                    });
        });
    }

    @Override
    public boolean onKeyUp(int keycode, KeyEvent event) {
        boolean handled;
        // Intercepted only while the soft keyboard is hidden, so a back press that closes the
        // keyboard is not turned into the discard prompt.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !KeyboardUtil.isKeybordShowing()
                && !mSchooleName.equals(etEditSchool.getText().toString())) {
            showDilog();
            handled = true;
        } else {
            handled = super.onKeyUp(keycode, event);
        }
        return handled;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while the text differs from the baseline, so the back press is consumed
        // rather than closing the screen.
        if (!mSchooleName.equals(etEditSchool.getText().toString())) {
            return true;
        }
        return super.onBackPressed();
    }

    private CustomDialog customDialog;

    /**
     * The listeners read the customDialog field, which is already set by the time a button can be
     * clicked. The first button only closes the dialog; the second also closes the screen,
     * discarding the edit.
     */
    private void showDilog() {
        customDialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(), getString(R.string.editing_user_info), v -> customDialog.dismiss(),
                v -> {
                    customDialog.dismiss();
                    finish();
                });

    }
}
