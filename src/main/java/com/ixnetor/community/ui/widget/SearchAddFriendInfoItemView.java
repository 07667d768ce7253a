/*
 * Shows one search result for adding a friend. The row layout is inflated once at construction.
 * setData copies a result bean's nickname, level, uid text, lev value and avatar into the child
 * views. A tap on the row opens that user's zone through BusinessHelper. onClick reads the bean
 * that setData stored, so a tap before any valid setData does nothing.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

public class SearchAddFriendInfoItemView extends LinearLayout implements View.OnClickListener {

	public SearchAddFriendInfoItemView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public SearchAddFriendInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	private Context mContext;
	private YzImageView friendHead;
	private YzTextView friendName;
	/**
	 * Last accepted bean, kept across setData calls that pass another type.
	 */
	private SearchAddFriendListBean.DataBean friendEntity;
	private RichBgWithIconView richBgIconView;
	private YzTextView friendYaHao;
	private CircleTextView circleTextViewLev;

	private void initView() {
		// Passing true attaches the inflated children directly to this LinearLayout, so the
		// findViewById calls below search them.
		LayoutInflater.from(mContext).inflate(R.layout.view_search_add_friend_info_item, this, true);
		friendName = (YzTextView) findViewById(R.id.yztv_add_friend_nickname);
		friendHead = (YzImageView) findViewById(R.id.yziv_friend_head);
		richBgIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
		friendYaHao = (YzTextView) findViewById(R.id.yztv_add_friend_ya_hao);
		circleTextViewLev = (CircleTextView) findViewById(R.id.circle_text_view_lev);
		findViewById(R.id.linear_item).setOnClickListener(this);
	}

	public void setData(Object entity) {
		// An argument that is not a DataBean, including null, leaves friendEntity unchanged, so
		// the previous bean is drawn again, or nothing is drawn if none was set.
		if (entity instanceof SearchAddFriendListBean.DataBean) {
			friendEntity = (SearchAddFriendListBean.DataBean) entity;
		}
		if (friendEntity != null) {
			friendName.setText(friendEntity.getNickname());
			richBgIconView.setLevelIconByLevel(friendEntity.getLevel());
			friendYaHao.setText(friendEntity.getUidProcessColor().toString());
			circleTextViewLev.setTextContent(friendEntity.getLev() + "");
			// The avatar is requested at 38dp square, converted to pixels for this screen, with
			// the round placeholder shown until it loads.
			ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(friendEntity.getFaceimg()), friendHead,
					DensityUtil.dip2px(getContext(), 38), DensityUtil.dip2px(getContext(), 38), R.mipmap.default_place_holder_circle);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.linear_item:
				// Navigation needs the hosting context to be a BaseView; a view built with another
				// context ignores the tap.
				if (friendEntity != null && mContext != null && mContext instanceof BaseView) {
					// The numeric uid is turned into a string by concatenation.
					BusinessHelper.getInstance().goOtherZone(((BaseView) mContext), friendEntity.getUid() + "");
				}
				break;
		}
	}


	private ToZonePageListener toZonePageListener;

	public interface ToZonePageListener {
		void toZonePage(SearchAddFriendListBean.DataBean bean);
	}

	public void setToZonePageListener(ToZonePageListener toZonePageListener) {
		this.toZonePageListener = toZonePageListener;
	}
}
