/*
 * Edits either the current user's nickname or a friend's remark, chosen by whether the
 * "orignalPage" argument equals "EditNickName". onCreate reads the original text, page and friend
 * id from the arguments. initView then fills the input, the title, a length counter and the
 * confirm button. Confirm dispatches to updateUserInfo or updateRemark. Each shows a loading state
 * on the button, sends the HTTP request, posts EventBus events on success and finishes. The
 * loading state is dismissed in onComplete.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentEditNicknameOrRemarkBinding;
import com.ixnetor.community.entity.eventbus.ChangeFriendEvent;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzLengthLimitEditText;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.ViewUtils;
import com.ixnetor.community.util.YzToastUtils;

public class EditNickNameOrReMarkFragment extends YzBaseFragment<FragmentEditNicknameOrRemarkBinding, NullModel, NullPresenter> {
	
	YZTitleBar yzTitleBar;
	YzLengthLimitEditText etEditName;
	TextView tvTextLength;
	/**
	 * This is the right-hand view of the title bar, fetched in initView and used as the confirm
	 * button.
	 */
	@SuppressWarnings("FieldCanBeLocal") private TextView tvConfirm;// 修改编辑名字
	
	private String editedName;// 修改后的名字
	private RespSyncMe.UserEntity user;
	/**
	 * Argument keys read in onCreate. FID holds the friend id that updateRemark sends.
	 */
	private final String NAME = "orignalName";
	private final String Page = "orignalPage";
	private final String FID = "fid";
	private String mOrignalName = "";
	private String mOrignalPage = "";
	private String mFid         = "";
	
	@Override protected int getLayoutId() {
		return R.layout.fragment_edit_nickname_or_remark;
	}
	
	
	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mOrignalName = bundle.getString(NAME);
			mOrignalPage = bundle.getString(Page);
			mFid =
					bundle.getString(FID);
		}
	}
	
	@Override protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		yzTitleBar = binding.yzTitleBar;
		etEditName = binding.etEditName;
		tvTextLength = binding.tvTextLength;
		// setTextDirection exists only from API 17. Older devices keep the default direction.
		if (Build.VERSION.SDK_INT >= 17) {
			etEditName.setTextDirection(View.TEXT_DIRECTION_LTR);
		}
		// The input is made focusable and focused first. The keyboard is then requested from the
		// pre-draw callback, not immediately.
		etEditName.setFocusable(true);
		etEditName.setFocusableInTouchMode(true);
		etEditName.requestFocus();
		// 显示编辑框键盘
		ViewUtils.whenViewPredrawCallBack(etEditName,
				new ViewUtils.PreDrawCallBack() {
					@Override public void call() {
						KeyboardUtil.showKeyboard(etEditName);
					}
				});
		
		tvConfirm = (TextView) yzTitleBar.getRightView();
		
		if(mOrignalPage.equals("EditNickName")){
			((TextView)yzTitleBar.getTitleView()).setText(getString(R.string.edit_nickName));
		}else{
			((TextView)yzTitleBar.getTitleView()).setText(getString(R.string.edit_remark));
		}
		
		user = AccountInfoUtils.getCurrentUser();
		// The counter shows the byte length reported by the edit text against its limit, for
		// example "6/20".
		etEditName.setmTextChangedListener((textByteLength, maxLength) ->{
			tvTextLength.setText(textByteLength+"/"+maxLength);
		} );
		etEditName.setText(mOrignalName);
		// The cursor is placed after the original text, so typing appends to it.
		etEditName.setSelection(mOrignalName
				.length());
		tvConfirm.setOnClickListener(v -> {
					if (mOrignalPage.equals("EditNickName")) {
						updateUserInfo();
					} else {
						updateRemark();
					}
				}
		);
		
	}
	
	/**
	 * The name is trimmed, and a blank name only shows a toast without sending anything. Line
	 * breaks are stripped from the value sent to the server.
	 */
	private void updateUserInfo() {
		editedName = etEditName.getText().toString().trim();
		if (editedName.length() == 0) {
			YzToastUtils.show(getString(R.string.nickname_cannot_empty));
			return;
		}
		showBtnLoading(tvConfirm);
		HttpUtils.updateUserNickName(user.uid, editedName.replace("\n", ""))
				.subscribeUiHttpRequest(new RxCallbackSubscriber<AccountChangeBean>() {
					
					// On success the cached user and stored account are updated. EditInfoEvent(3)
					// and UpdateAccountEvent(603) tell other screens, and the host gets result -1,
					// which equals Activity.RESULT_OK, before finishing.
					@Override public void onSuccess(AccountChangeBean result) {
						YzToastUtils.show(getString(R.string.modify_success));
						user.nickname = editedName;
						AccountInfoUtils.updateAccount(result);
						EventBus.get().post(new EditInfoEvent(3));
						EventBus.get().post(new UpdateAccountEvent(603));
						setResult(-1, getIntent());
						finish();
					}
					
					@Override public void onFailed(int code, String msg) {
						super.onFailed(code, msg);
						// Code -100 opens the insufficient-diamond dialog. Every other failure
						// code shows the server's message.
						if (code == -100) {
							CustomDialogUtils.showDiamondNotEnoughDialog(getActivity(), null,
									getResources().getString(R.string.diamond_insufficient_cannot_change_sex));
						} else {
							YzToastUtils.show(msg);
						}
					}
					
					@Override public void onException(Throwable e) {
						super.onException(e);
						YzToastUtils.show(getString(R.string.eidt_nickname_fail));
					}
					
					// Runs after success, failure or exception, so the button's loading state is
					// always cleared.
					@Override public void onComplete() {
						super.onComplete();
						dismissBtnDialog();
					}
				});
	}
	
	
	/**
	 * Unlike the nickname path, the remark is neither trimmed nor checked for emptiness, so an
	 * empty remark is sent as is.
	 */
	private void updateRemark() {
		editedName = etEditName.getText().toString();
		showBtnLoading(tvConfirm);
		HttpUtils.requestZoneUpdateRemark(mFid, editedName).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
			@Override public void onSuccess(BaseBean result) {
				// A response is treated as success only when httpRequestSuccess() is true. Code -3
				// is shown as a parameter error, and any other code as a generic failure.
				if (result.httpRequestSuccess()) {
					YzToastUtils.show(getString(R.string.modify_success));
					// ChangeFriendEvent(1, editedName) carries the new remark to listeners before
					// the page closes.
					EventBus.get().post(new ChangeFriendEvent(1, editedName));
					finish();
				} else if (result.getCode() == -3) {
					//参数错误
					YzToastUtils.show(getString(R.string.parameter_error));
				} else {
					YzToastUtils.show(getString(R.string.eidt_remark_fail));
				}
			}
			
			@Override public void onFailed(int code, String msg) {
				super.onFailed(code, msg);
				YzToastUtils.show(msg);
			}
			
			@Override public void onException(Throwable e) {
				super.onException(e);
				YzToastUtils.show(getString(R.string.eidt_remark_fail));
			}
			
			@Override public void onComplete() {
				dismissBtnDialog();
				super.onComplete();
			}
		});
	}
}
