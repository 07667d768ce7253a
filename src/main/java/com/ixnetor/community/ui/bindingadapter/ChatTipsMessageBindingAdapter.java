/*
 * Binding adapter that shows a tips message and makes a clickable span, running from the last
 * occurrence of the send_zhaiyou_confirm string to the end, that opens AddFriendVerifyInfoFragment
 * for message.touid.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;

public class ChatTipsMessageBindingAdapter {

	@BindingAdapter(value = {"message",  "baseView"}, requireAll = false)
	public static void setDeletFriendTips(TextView textView, SingleTipsMessage message, BaseView baseView) {
		// The start offset comes from lastIndexOf, which is -1 when the phrase is absent and is
		// passed on unchanged; for example, a 40-character text with the phrase at 32 links 32 to
		// 40.
		StringUtils.setClickSpan(textView, message.context.lastIndexOf(ResourceUtils.getString(R.string.send_zhaiyou_confirm
		)),
				message.context.length(), new SpannableString(message.context),
				ResourceUtils.getColor(R.color.primary_color), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//重新发送添加验证信息按钮
						AddFriendVerifyInfoFragment.start(baseView, message.touid);
					}
				});
	}
}
