/*
 * Checks whether the current user has an ID-card binding (openType 7) among their third-party
 * accounts. When none is found, it shows the binding dialog at most once per calendar day for each
 * user. The flow is showBindingAccountDialog, then getBindThirdAccountInfo, then isShowDialog,
 * then showDialog. The last time shown is stored in shared preferences under the user's uid.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.widget.BindingAccountDialog;
import com.ixnetor.community.util.YzToastUtils;

import org.apache.commons.collections.CollectionUtils;

/**
 * 类描述：用户绑定第三方账户
 */
public class BindingAccountHelper {
	private BindingAccountDialog mDialog;
	private Context mContext;

	private  BindingAccountHelper(Context context){
		mContext = context;
	}
	public  static BindingAccountHelper newInstance(Context context){
		return  new BindingAccountHelper(context);
	}
	/**
	 * 调用实名认证
	 */
	public void showBindingAccountDialog(){
		getBindThirdAccountInfo();
	}

	/**
	 * 获取第三方账户绑定信息 判断有没有实名认证
	 */
	public void getBindThirdAccountInfo(){
		HttpUtils.getBindThirdAccountInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<ThirdAccountBindBean>() {
			@Override
			public void onSuccess(ThirdAccountBindBean thirdAccountBean) {
				boolean isIdAuthen = false;

				// If there is no data or the account list is empty, nothing is shown, even though
				// no ID binding was found.
				if(thirdAccountBean.httpRequestHasData() && CollectionUtils.isNotEmpty(thirdAccountBean.getAccount())) {
					for (ThirdAccountBindBean.AccountBean accountEntity : thirdAccountBean.getAccount()) {
						//身份证
						if (accountEntity.getOpenType() == 7) {
							// The loop keeps going after a match; any account with openType 7 is
							// enough.
							isIdAuthen = true;
						}

					}

					//当前用户没有身份证认证
					if (!isIdAuthen) {
						//需要提示
						if (isShowDialog()) {
							// Shown with a null callback, so nothing is notified when binding
							// succeeds from this path.
							showDialog(null);
						}
					}
				}
			}
			@Override
			public void onFailed(Throwable t) {
				YzToastUtils.showNetWorkError();
			}
		});
	}


	/**
	 * 提示绑定对话框
	 * 验证成功回调成功函数
	 * @param mListener 监听回调
	 */
	public void showDialog(BindingAccountDialog.BindingSuccessCallBack mListener){
		if (mDialog != null)mDialog = null;
		mDialog = new BindingAccountDialog(mContext, mListener);
		mDialog.show();
	}

	/**
	 * 该用户是否显示弹窗
	 * @return true 可以显示
	 */
	public boolean isShowDialog(){
		// The stored time is keyed by uid, and 0 means there is no record yet.
		long showTime = SharedPrefUtils.readLong(AccountInfoUtils.getCurrentUid());

		//没有记录,首次显示
		if(showTime == 0){
			insertTime(); //存入记录
			return true;
		}
		//记录是否存在今天
		if(DateUtils.isToday(showTime)){
			// isShowDialog writes the current time whenever it returns true, so calling it counts
			// as showing, whether or not the dialog opens.
			return false;//已经在今天显示了
		}else{
			//更新记录
			insertTime();
			return true;
		}
	}

	/**
	 *存储显示时间,以当前用户的uid作为key
	 */
	public void insertTime(){
		// Stores the time in milliseconds, which is the value DateUtils.isToday is given in
		// isShowDialog.
		SharedPrefUtils.write(AccountInfoUtils.getCurrentUid(),System.currentTimeMillis());
	}
}
