/*
 * Turns a list of notification messages into RecyclerView rows, with one row design per message
 * type code. getItemViewType maps each type code to a view type, which is either a layout resource
 * to inflate or one of two reserved codes. onCreateView turns that view type into a view.
 * onBindViewHolder then uses the same type code again to cast the message to its subclass and call
 * the matching bind method. The two switches must agree, so a new type code needs a case in both.
 * Click handlers call the BaseView passed to the constructor to open other fragments.
 */
package com.ixnetor.community.ui.biz.yzmsg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.im.notify.GeneralMessage;
import com.ixnetor.community.entity.biz.im.notify.ImportantHelperReplaceMessage;
import com.ixnetor.community.entity.biz.im.notify.LevelUpMessage;
import com.ixnetor.community.entity.biz.im.notify.LiveOverMessage;
import com.ixnetor.community.entity.biz.im.notify.NotifyMessage;
import com.ixnetor.community.entity.biz.im.notify.RankMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeFailMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeSuccessMessage;
import com.ixnetor.community.entity.biz.im.notify.RichLevelUpMessage;
import com.ixnetor.community.entity.biz.im.notify.SoundOrSingleLiveEndMessage;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.biz.friend.fragment.GiftNewsFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.CharmYesterdayFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneRichRankFragment;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.yazhaimsg.IxneTorMsgMultiLineView;
import com.ixnetor.community.ui.widget.yazhaimsg.IxneTorSysMsgItemView;

import java.util.List;

/**
 * Holds NotifyMessage items in the inherited mData list. Several message subclasses share this one
 * adapter, told apart only by getType().
 */
public class YzNotificationAdapter extends BaseRecyclerAdapter<NotifyMessage> {

	/**
	 * Used by row click listeners to start other fragments. It must be non-null before any rank or
	 * live-over row is clicked.
	 */
	private BaseView baseView;

	/**
	 * The context goes to the base adapter, which supplies mContext and the mInflater used in
	 * onCreateView.
	 */
	public YzNotificationAdapter(Context context, BaseView baseView) {
		super(context);
		this.baseView = baseView;
	}

	/**
	 * The view type it returns is a layout resource ID, or one of two reserved codes. 0 means the
	 * multi-line view built in code, used by types 8, 9 and 11. 1 means a plain TextView, used for
	 * unknown types. Valid Android resource IDs are never 0 or 1, so these codes cannot clash with
	 * a real layout. Types 6 and 7 share one rank layout, so their rows can be recycled for each
	 * other.
	 */
	@Override
	public int getItemViewType(int position) {
		// Reads straight from mData, so position must lie in the range of the current data.
		NotifyMessage message = mData.get(position);
		int layout;
		switch (message.getType()) {
		case 0://富豪等级提升
			layout = R.layout.item_yzgf_rich_levelup;
			break;
		case 1://官方等级提升
			layout = R.layout.item_yzgf_levelup;
			break;
		case 2://充值成功消息
			layout = R.layout.item_yzgf_recharge_success;
			break;
		case 3://充值失败消息
			layout = R.layout.item_yzgf_recharge_fail;
			break;
		case 4://重要小助手替换
			layout = R.layout.item_yzgf_important_helper_replace;
			break;
		case 5://富豪直播结束消息
			layout = R.layout.item_yzgf_rich_live_over;
			break;
		case 6://排行榜提示数据
		case 7:
			layout = R.layout.item_yzgf_rank;
			break;
		case 8:
		case 9:
		case 11:
			// The 0 here is a sentinel, not a resource; onCreateView builds
			// IxneTorMsgMultiLineView for it.
			layout = 0;
			break;
		case 12:
			layout = R.layout.item_sound_or_single_live_end;
			break;
		default://默认文字消息
			// Any type code not listed, for example 10 or 13, falls through to here and gets the
			// TextView code 1.
			layout = 1;
			break;
		}
		return layout;
	}

	/**
	 * Branches on the value returned by getItemViewType. Codes 0 and 1 are built directly; every
	 * other value is passed to the inflater as a layout ID.
	 */
	@Override
	protected View onCreateView(ViewGroup parent, int viewType) {
		View view;
		switch (viewType) {
		case 0:
			view = new IxneTorMsgMultiLineView(mContext);
			// A view built in code has no layout params. Setting RecyclerView.LayoutParams gives
			// it full width and a height that wraps its content.
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			break;
		case 1:
			view = new TextView(mContext);
			break;
		default:
			// Inflating with attachToRoot false lets RecyclerView attach the row itself, while
			// parent still supplies the layout params.
			view = mInflater.inflate(viewType, parent, false);
			break;
		}
		return view;
	}

	/**
	 * Casts by type code, so each message's runtime class must match its code. For example, a type
	 * 2 item that is not a RechargeSuccessMessage would throw ClassCastException here.
	 */
	@Override
	public void onBindViewHolder(ViewHolder holder, NotifyMessage item, int position) {
		switch (item.getType()) {
		case 0:// 富豪等级提升
			bindRichLevelUp(holder, (RichLevelUpMessage) item, position);
			break;
		case 1:// 官方等级提升
			bindLevelUp(holder, (LevelUpMessage) item, position);
			break;
		case 2:// 充值成功消息
			bindRechargeSuccess(holder, (RechargeSuccessMessage) item, position);
			break;
		case 3:// 充值失败消息
			bindRechargeFail(holder, (RechargeFailMessage) item, position);
			break;
		case 4:// 重要小助手替换
			bindImportantHelperReplace(holder, (ImportantHelperReplaceMessage) item, position);
			break;
		case 5:// 富豪房间直播结束消息
			bindLiveOver(holder, (LiveOverMessage) item, position);
			break;
		case 6:// 排行榜提示数据
		case 7:
			bindRank(holder, (RankMessage) item, position);
			break;
		case 8:
		case 9:
		case 11:
			bindGeneral(holder, (GeneralMessage) item, position);
			break;
		case 12://收到语音或者单爆发放礼物未领取给消息
			bindSoundOrSingleLiveEnd(holder, (SoundOrSingleLiveEndMessage) item, position);
			break;
		// Unknown types get the bare TextView from onCreateView and are left unbound, so the row
		// shows no text.
		default:
			break;
		}
	}


	/**
	 * Fills the rich-level-up card. Each section is written only when its item is non-null. A
	 * missing section leaves those views as they were from an earlier binding of the recycled row.
	 */
	private void bindRichLevelUp(ViewHolder holder, RichLevelUpMessage message, int position) {
		TextView tvMsgTime = (TextView) holder.get(R.id.top_msg_time);
		TextView tvCurrentRichTitle = (TextView) holder.get(R.id.tv_current_rich_title);
		ImageView ivCurrentRich = (ImageView) holder.get(R.id.iv_current_rich);
		TextView tvPrivilegeTitle = (TextView) holder.get(R.id.tv_privilege_title);
		TextView tvPrivilege = (TextView) holder.get(R.id.tv_privilege);
		TextView tvNextLevelTargetTitle = (TextView) holder.get(R.id.tv_next_level_target_title);
		TextView tvNextLevelTarget = (TextView) holder.get(R.id.tv_next_level_target);
		TextView tvNextLevelRichTitle = (TextView) holder.get(R.id.tv_next_level_rich_title);
		ImageView ivNextLevelRich = (ImageView) holder.get(R.id.iv_next_level_rich);
		TextView tvNextLevelPrivilegeTitle = (TextView) holder.get(R.id.tv_next_level_privilege_title);
		TextView tvNextLevelPrivilege = (TextView) holder.get(R.id.tv_next_level_privilege);

		LinearLayout layout = (LinearLayout) holder.get(R.id.ll_top_msg);
		TextView tvTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = (TextView) holder.get(R.id.top_msg_title);

		tvTitle.setText(message.getTitle());
		tvTime.setText(DateUtils.formatDateTime(message.getTime()));
		tvMsgTime.setText(message.getMsgTime());

		// The level icon is found by passing the item's content to LevelManagerHelper, which maps
		// it to a drawable resource.
		if (message.getReached() != null) {
			tvCurrentRichTitle.setText(message.getReached().title);
			ivCurrentRich.setImageResource(LevelManagerHelper.getLevelIconByLevel(message.getReached().content));
		}

		if (message.getPrivilege() != null) {
			tvPrivilegeTitle.setText(message.getPrivilege().title);
			tvPrivilege.setText(message.getPrivilege().content);
		}

		if (message.getNextTarget() != null) {
			tvNextLevelTargetTitle.setText(message.getNextTarget().title);
			// Appending an empty string turns the numeric count into text, so
			// setText(CharSequence) is used rather than the int overload that would treat it as a
			// string resource ID.
			tvNextLevelTarget.setText(message.getNextTarget().content.num + "");
			tvNextLevelTarget.setCompoundDrawablesWithIntrinsicBounds(message.getNextTarget().content.icon, 0, 0, 0);
		}

		if (message.getRichNextLevel() != null) {
			tvNextLevelRichTitle.setText(message.getRichNextLevel().title);
			ivNextLevelRich.setImageResource(LevelManagerHelper.getLevelIconByLevel(message.getRichNextLevel().content));

		}
		if (message.getPrivilegeRichNextLevel() != null) {
			tvNextLevelPrivilegeTitle.setText(message.getPrivilegeRichNextLevel().title);
			tvNextLevelPrivilege.setText(message.getPrivilegeRichNextLevel().content);
		}
	}

	/**
	 * Reads every section directly, with no null checks, so each getter's item and its content
	 * must be present in the message.
	 */
	private void bindRechargeSuccess(ViewHolder holder, RechargeSuccessMessage message, int position) {
		TextView tvRechargeMoneyTitle = (TextView) holder.get(R.id.tv_recharge_money_title);
		TextView tvRechargeMoney = (TextView) holder.get(R.id.tv_recharge_money);
		TextView tvRechargeTypeTitle = (TextView) holder.get(R.id.tv_recharge_type_title);
		TextView tvRechargeType = (TextView) holder.get(R.id.tv_recharge_type);
		TextView tvDealOrderTitle = (TextView) holder.get(R.id.tv_deal_order_title);
		TextView tvDealOrder = (TextView) holder.get(R.id.tv_deal_order);
		TextView tvRechargeDiamondTitle = (TextView) holder.get(R.id.tv_recharge_diamond_title);
		TextView tvRechargeDiamond = (TextView) holder.get(R.id.tv_recharge_diamond);
		RelativeLayout rlFreeOfCharge = (RelativeLayout) holder.get(R.id.rl_free_of_charge);
		TextView tvFreeOfChargeTitle = (TextView) holder.get(R.id.tv_free_of_charge_title);
		TextView tvFreeOfCharge = (TextView) holder.get(R.id.tv_free_of_charge);
		TextView tvRechargeTimeTitle = (TextView) holder.get(R.id.tv_recharge_time_title);
		TextView tvRechargeTime = (TextView) holder.get(R.id.tv_recharge_time);
		TextView tvKindlyReminderTitle = (TextView) holder.get(R.id.tv_kindly_reminder_title);
		TextView tvKindlyReminder = (TextView) holder.get(R.id.tv_kindly_reminder);
		TextView tvTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = (TextView) holder.get(R.id.top_msg_title);

		tvTitle.setText(message.getTitle());
		tvTime.setText(DateUtils.formatDateTime(message.getTime()));

		// Title and content pairs are set one after another in the same order as the layout's
		// rows.
		tvRechargeMoneyTitle.setText(message.getRechargeMoney().title);
		tvRechargeMoney.setText(message.getRechargeMoney().content);

		tvRechargeTypeTitle.setText(message.getRechargeType().title);
		tvRechargeType.setText(message.getRechargeType().content);

		tvDealOrderTitle.setText(message.getDealOrder().title);
		tvDealOrder.setText(message.getDealOrder().content);

		tvRechargeDiamondTitle.setText(message.getRechargeDiamond().title);
		// The empty-string concatenation keeps the number from being read as a string resource ID.
		// The icon beside it comes from content.icon, used as the left compound drawable.
		tvRechargeDiamond.setText(message.getRechargeDiamond().content.num + "");
		tvRechargeDiamond.setCompoundDrawablesWithIntrinsicBounds(message.getRechargeDiamond().content.icon, 0, 0, 0);

		// The free-of-charge row shows only for a positive amount. For example, num 0 hides it and
		// num 30 shows "30" with its icon. The else branch is needed because a recycled row may
		// still be visible from an earlier message.
		if (message.getFreeOfCharge().content.num > 0) {
			rlFreeOfCharge.setVisibility(View.VISIBLE);
			tvFreeOfChargeTitle.setText(message.getFreeOfCharge().title);
			tvFreeOfCharge.setText(message.getFreeOfCharge().content.num + "");
			tvFreeOfCharge.setCompoundDrawablesWithIntrinsicBounds(message.getFreeOfCharge().content.icon, 0, 0, 0);
		} else {
			rlFreeOfCharge.setVisibility(View.GONE);
		}

		tvRechargeTimeTitle.setText(message.getChargeTime().title);
		tvRechargeTime.setText(message.getChargeTime().content);

		tvKindlyReminderTitle.setText(message.getKindlyReminder().title);
		tvKindlyReminder.setText(message.getKindlyReminder().content);
	}

	/**
	 * Unlike the success card, every pair goes through setItemView, which skips an item that is
	 * null.
	 */
	private void bindRechargeFail(ViewHolder holder, RechargeFailMessage message, int position) {
		TextView tvRechargeMoneyTitle = (TextView) holder.get(R.id.tv_recharge_money_title);
		TextView tvRechargeMoney = (TextView) holder.get(R.id.tv_recharge_money);
		TextView tvDealOrderTitle = (TextView) holder.get(R.id.tv_deal_order_title);
		TextView tvDealOrder = (TextView) holder.get(R.id.tv_deal_order);
		TextView tvCauseTitle = (TextView) holder.get(R.id.tv_cause_title);
		TextView tvCause = (TextView) holder.get(R.id.tv_cause);
		TextView tvRechargeTimeTitle = (TextView) holder.get(R.id.tv_recharge_time_title);
		TextView tvRechargeTime = (TextView) holder.get(R.id.tv_recharge_time);
		TextView tvKindlyReminderTitle = (TextView) holder.get(R.id.tv_kindly_reminder_title);
		TextView tvKindlyReminder = (TextView) holder.get(R.id.tv_kindly_reminder);
		TextView tvTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = (TextView) holder.get(R.id.top_msg_title);

		tvTitle.setText(message.getTitle());
		tvTime.setText(DateUtils.formatDateTime(message.getTime()));

		// Each call copies the title and content strings of one section into its two views.
		setItemView(tvRechargeMoneyTitle, tvRechargeMoney, message.getRechargeMoney());
		setItemView(tvDealOrderTitle, tvDealOrder, message.getDealOrder());
		setItemView(tvCauseTitle, tvCause, message.getCause());
		setItemView(tvRechargeTimeTitle, tvRechargeTime, message.getRechargeTime());
		setItemView(tvKindlyReminderTitle, tvKindlyReminder, message.getKindlyReminder());

	}

	/**
	 * Fills the helper-replace card. Of the views it looks up, only the header title, time and
	 * tips text are written.
	 */
	private void bindImportantHelperReplace(ViewHolder holder, ImportantHelperReplaceMessage message, int position) {
		TextView tvLiveDurationTitle = (TextView) holder.get(R.id.tv_live_duration_title);
		TextView tvLiveDuration = (TextView) holder.get(R.id.tv_live_duration);
		TextView tvReceivedZhaiquanTitle = (TextView) holder.get(R.id.tv_received_zhaiquan_title);
		YzTextView tvReceivedZhaiquan = (YzTextView) holder.get(R.id.ytv_received_zhaiquan);
		TextView tvOnlookersTitle = (TextView) holder.get(R.id.tv_onlookers_title);
		TextView tvOnlookers = (TextView) holder.get(R.id.tv_onlookers);
		TextView tvIncreasedFollowTitle = (TextView) holder.get(R.id.tv_increased_follow_title);
		YzTextView tvIncreasedFollow = (YzTextView) holder.get(R.id.ytv_increased_follow);
		TextView tvCharmRankChanges = (TextView) holder.get(R.id.tv_charm_rank_changes);
		TextView tvReceiveGift = (TextView) holder.get(R.id.tv_receive_gift);
		TextView tvLiveOverTip = (TextView) holder.get(R.id.tv_live_over_tips);
		TextView tvTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = (TextView) holder.get(R.id.top_msg_title);
		TextView tvTips = (TextView) holder.get(R.id.tv_tips);

		tvTitle.setText(message.getTitle());
		tvTime.setText(DateUtils.formatDateTime(message.getTime()));

		// getColorfulString supplies the tips text, which may carry styling that setText keeps.
		tvTips.setText(message.getColorfulString());

	}

	/**
	 * Fills the live-over summary. The order matters here: setItemView first copies the message
	 * titles, and then two of those titles are overwritten by the fixed values set afterwards.
	 */
	private void bindLiveOver(ViewHolder holder, LiveOverMessage message, int position) {
		TextView tvLiveDurationTitle = (TextView) holder.get(R.id.tv_live_duration_title);
		TextView tvLiveDuration = (TextView) holder.get(R.id.tv_live_duration);
		TextView tvReceivedZhaiquanTitle = (TextView) holder.get(R.id.tv_received_zhaiquan_title);
		YzTextView tvReceivedZhaiquan = (YzTextView) holder.get(R.id.ytv_received_zhaiquan);
		TextView tvOnlookersTitle = (TextView) holder.get(R.id.tv_onlookers_title);
		TextView tvOnlookers = (TextView) holder.get(R.id.tv_onlookers);
		TextView tvIncreasedFollowTitle = (TextView) holder.get(R.id.tv_increased_follow_title);
		YzTextView tvIncreasedFollow = (YzTextView) holder.get(R.id.ytv_increased_follow);
		TextView tvCharmRankChanges = (TextView) holder.get(R.id.tv_charm_rank_changes);
		TextView tvReceiveGift = (TextView) holder.get(R.id.tv_receive_gift);
		TextView tvLiveOverTip = (TextView) holder.get(R.id.tv_live_over_tips);
		TextView tvTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = (TextView) holder.get(R.id.top_msg_title);

		tvTitle.setText(message.getTitle());
		tvTime.setText(DateUtils.formatDateTime(message.getTime()));

		// The message's content goes into the charm-rank-changes view.
		tvCharmRankChanges.setText(message.getContent());

		setItemView(tvLiveDurationTitle, tvLiveDuration, message.getLiveDuration());
		// Writes the replaced title back into the message object, so the change persists on the
		// data item and the next bind starts from the replaced text.
		message.getReceivedZhaiquan().title = message.getReceivedZhaiquan().title.replace(ResourceUtils.getString(R.string.zhai_juan), ResourceUtils.getString(R.string.xiao_juan));
		setItemView(tvReceivedZhaiquanTitle, tvReceivedZhaiquan, message.getReceivedZhaiquan());
		setItemView(tvOnlookersTitle, tvOnlookers, message.getOnlookers());
		setItemView(tvIncreasedFollowTitle, tvIncreasedFollow, message.getIncreasedFollow());
		// Passing null as the title view makes setItemView set only the content text.
		setItemView(null, tvLiveOverTip, message.getLiveOverTips());
		// These come after the setItemView calls, so they replace what those calls set: the
		// duration title becomes empty and the onlookers title becomes a fixed string resource.
		tvLiveDurationTitle.setText("");
		tvOnlookersTitle.setText(R.string.count_people_here);

		// The listener is set again on every bind, replacing the previous one, and it captures
		// baseView to open GiftNewsFragment.
		holder.get(R.id.tv_receive_gift).setOnClickListener(v -> baseView.startFragment(GiftNewsFragment.class));
	}

	/**
	 * Binds both rank types, 6 and 7. The message's type code picks the destination fragment when
	 * the tips line is tapped.
	 */
	private void bindRank(ViewHolder holder, RankMessage message, int position) {
		TextView tvRankTitle = (TextView) holder.get(R.id.tv_rank_title);
		TextView tvRank = (TextView) holder.get(R.id.tv_rank);
		TextView tvChange = (TextView) holder.get(R.id.tv_changed);
		TextView tvValueTitle = (TextView) holder.get(R.id.tv_value_title);
		TextView tvValue = (TextView) holder.get(R.id.tv_value);
		TextView tvTips = (TextView) holder.get(R.id.tv_tips);
		TextView tvTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = (TextView) holder.get(R.id.top_msg_title);

		tvTime.setText(DateUtils.formatDateTime(message.getTime()));
		tvTitle.setText(message.getTitle());

		setItemView(tvRankTitle, tvRank, message.getRank());
		// The color is stored without a leading hash, so one is added first. For example, "FF0000"
		// becomes "#FF0000". Color.parseColor throws IllegalArgumentException on text it cannot
		// parse.
		tvChange.setTextColor(Color.parseColor("#" + message.getChange().content.color));
		tvChange.setText(message.getChange().content.content);
		setItemView(tvValueTitle, tvValue, message.getValue());
		tvTips.setText(message.getColorfulString());
		// Puts the icon for getTopLevel on the left of the tips line and an arrow on the right.
		tvTips.setCompoundDrawablesWithIntrinsicBounds(LevelManagerHelper.getLevelIconByLevel(message.getTopLevel()), 0, R.mipmap.icon_yz_notify_right_arrow, 0);
		// The lambda reads the type code at click time. Type 6 opens ZoneRichRankFragment, type 7
		// opens CharmYesterdayFragment, and any other type does nothing.
		tvTips.setOnClickListener(v -> {
			switch (message.getType()) {
			case 6:
				baseView.startFragment(ZoneRichRankFragment.class);
				break;
			case 7:
				baseView.startFragment(CharmYesterdayFragment.class);
				break;
			default:
				break;
			}
		});
	}

	/**
	 * holder.itemView is the IxneTorMsgMultiLineView that onCreateView builds for view type 0.
	 */
	private void bindGeneral(ViewHolder holder, GeneralMessage message, int position) {

		// The view's fields are reached directly, with no holder.get lookups.
		IxneTorMsgMultiLineView msgView = (IxneTorMsgMultiLineView) holder.itemView;

		msgView.mTopMsgTitle.setText(message.getTitle());
		// The replaced content is stored back into the message before it is shown, so the model
		// keeps the new wording.
		message.setContent(message.getContent().replace(ResourceUtils.getString(R.string.ya_zhai),ResourceUtils.getString(R.string.ya_bo)));
		msgView.mTopMsgContent.setText(message.getContent());

		msgView.mTopMsgTime.setText(message.getMsgTime());
		msgView.ixnetorMsgTime.setText(DateUtils.formatDateTime(message.getTime()));

		// The list is read without a null check, so getItems must return a non-null list; an empty
		// list leaves the bottom area empty.
		List<NotifyMessage.Item<NotifyMessage.GeneralContent>> items = message.getItems();

		int itemCount = items.size();
		// One margin params object is built per bind and given to every child after the first,
		// adding a top margin taken from the margin_smaller dimension.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, (int) (YzApplication.context.getResources().getDimension(R.dimen.margin_smaller)), 0, 0);
		IxneTorSysMsgItemView itemView;
		// A recycled row still holds the children from its last bind, so they are cleared before
		// new ones are added.
		msgView.mBottomMsgContentLayout.removeAllViews();
		for (int i = 0; i < itemCount; i++) {
			NotifyMessage.Item<NotifyMessage.GeneralContent> item = items.get(i);
			itemView = new IxneTorSysMsgItemView(mContext);
			// Each null check guards the step after it. A null item still adds an empty child
			// view, so the child count always equals items.size().
			if (item != null && item.content != null && item.content.content != null) {
				// The replaced text is written back into the item's content as well as shown.
				item.content.content = item.content.content.replace(ResourceUtils.getString(R.string.zhai_bi),ResourceUtils.getString(R.string.yin_bi));
				itemView.mItemContent.setText(item.content.content);
			}
			if (item != null) {
				itemView.mItemTitle.setText(item.title);
			}
			// Sets a text color only when one is given; the hash is prefixed the same way as in
			// bindRank.
			if (item != null && item.content != null && !StringUtils.isEmpty(item.content.color)) {
				itemView.mItemContent.setTextColor(Color.parseColor(("#" + item.content.color).toString().trim()));
			}
			// the first item has no top margin
			if (i == 0) {
				msgView.mBottomMsgContentLayout.addView(itemView);
			} else {
				// Every child except the first gets the shared params, and with them the top
				// margin.
				msgView.mBottomMsgContentLayout.addView(itemView,params);
			}
		}

	}

	/**
	 * Each section is set only when present; absent sections keep their views' earlier text.
	 */
	private void bindLevelUp(ViewHolder holder, LevelUpMessage message, int position) {
		TextView tvTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		TextView tvTopMsgTitle = (TextView) holder.get(R.id.top_msg_title);
		TextView tvTopTime = (TextView) holder.get(R.id.top_msg_time);
		TextView tvCurrentLevelTitle = (TextView) holder.get(R.id.tv_current_level_title);
		TextView tvCurrentLevel = (TextView) holder.get(R.id.tv_current_level);
		TextView tvNextLevelTitle = (TextView) holder.get(R.id.tv_next_level_title);
		TextView tvNextLevel = (TextView) holder.get(R.id.tv_next_level);
		TextView tvTips = (TextView) holder.get(R.id.tv_tips);

		tvTime.setText(DateUtils.formatDateTime(message.getTime()));
		tvTopMsgTitle.setText(message.getTitle());
		tvTopTime.setText(message.getMsgTime());

		if (message.getLevel() != null) {
			tvCurrentLevelTitle.setText(message.getLevel().title);
			tvCurrentLevel.setText(message.getLevel().content);
		}

		if (message.getNextLevelTarget() != null) {
			tvNextLevelTitle.setText(message.getNextLevelTarget().title);
			tvNextLevel.setText(message.getNextLevelTarget().content);
		}
		if (message.getContent() != null) {
			tvTips.setText(message.getContent());
		}
	}

	/**
	 * 处理收到礼物语音和单爆发放
	 */
	private void bindSoundOrSingleLiveEnd(ViewHolder holder, SoundOrSingleLiveEndMessage message, int position) {
		// All four text views are YzTextView, and the header time is a plain TextView.
		YzTextView yztvTitle = (YzTextView) holder.get(R.id.yztv_title);
		YzTextView yztvDescribe = (YzTextView) holder.get(R.id.yztv_describe);
		YzTextView yztvDuration = (YzTextView) holder.get(R.id.yztv_duration);
		YzTextView yztvXiaoquan = (YzTextView) holder.get(R.id.yztv_xiaoquan);
		TextView msgTime = (TextView) holder.get(R.id.ixnetor_msg_time);
		msgTime.setText(DateUtils.formatDateTime(message.getTime()));
		yztvTitle.setText(message.getTitle());
		// getDescribe and getDuration are dereferenced directly, so both must be non-null.
		yztvDescribe.setText(message.getDescribe().content);
		yztvDuration.setText(message.getDuration().content);
		// Builds "title+content". For example, title "Got" and content "5" give "Got+5".
		String obtainXiaoquan = message.getObtainXiaoquan().title + "+" + message.getObtainXiaoquan().content;
		// Colors the substring "+content", starting at the first '+' in the combined string. In
		// the example, "+5" starts at index 3. This lines up only when the title itself contains
		// no '+'.
		SpannableString xiaoquanSpannable = StringUtils.processColor(obtainXiaoquan, "+" + message.getObtainXiaoquan().content, obtainXiaoquan.indexOf("+"));
		yztvXiaoquan.setText(xiaoquanSpannable);
	}

	/**
	 * Shared title and content copier for string items. It does nothing for a null item, and each
	 * view is skipped independently when it is null.
	 */
	private void setItemView(TextView titleView, TextView contentView, NotifyMessage.Item<String> item) {
		if (null != titleView && null != item) {
			titleView.setText(item.title);
		}
		if (null != contentView && null != item) {
			contentView.setText(item.content);
		}
	}
}
