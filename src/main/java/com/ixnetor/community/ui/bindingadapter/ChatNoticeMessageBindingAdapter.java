/*
 * Binding adapter that writes a defriend notice into a TextView and does nothing until a friend is
 * bound. For noticeType 1 the text places the cancel label at its end and makes that label a
 * clickable span that opens DefriendFragment. For noticeType 2 the cancellation text is shown with
 * no link.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.ui.biz.defriend.DefriendFragment;
import com.ixnetor.community.util.ViewUtils;

public class ChatNoticeMessageBindingAdapter {

	@BindingAdapter(value = {"message", "friend", "baseView"}, requireAll = false)
	public static void setDefriendNotice(TextView textView, SingleNoticeMessage message,Friend friend, BaseView baseView) {
		// With requireAll false this can run before friend is set, and the null check skips it in
		// that case.
		if(friend!=null) {
			String cancel = YzApplication.context.getString(R.string.cancel_defriend);
			String defriendText = null;
			if (message.noticeType == 1) {
				defriendText = YzApplication.context.getString(R.string.friend_has_defriend).replace("#FRIEND#", friend.getDisplayName()).replace("#CANCEL_DEFRIEND#", cancel);
				// The clickable range is the last cancel.length() characters, so the template must
				// end with #CANCEL_DEFRIEND#; for example, a 20-character text with a 4-character
				// label links 16 to 20.
				int start = defriendText.length() - cancel.length();
				int end = defriendText.length();
				textView.setText(defriendText);
				SpannableString spanString = new SpannableString(defriendText);
				ViewUtils.setTextViewClickWithProcessColor(textView, spanString, YzApplication.context.getResources().getColor(R.color.primary_color), v ->
						baseView.startFragment(DefriendFragment.class), start, end);
			} else if (message.noticeType == 2) {
				// Plain text only, so no click target is attached.
				defriendText = YzApplication.context.getString(R.string.has_cancel_defriend).replace("#FRIEND#",friend.getDisplayName());
				textView.setText(defriendText);
			}
		}
	}
}
