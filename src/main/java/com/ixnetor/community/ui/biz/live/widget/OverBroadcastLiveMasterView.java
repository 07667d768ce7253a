/*
 * Shows the host's end-of-live summary: duration, added tickets, viewer count, new followers, and
 * the anchor's name and head image. Each setter writes one value straight into its text or image
 * view and keeps no other state. Only the back-room view is clickable, and it forwards to the
 * registered ViewOnClickListener.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

/**
 * As a BaseLiveViewInterface it exposes the background image view. Click handling is limited to
 * the back-room view.
 */
public class OverBroadcastLiveMasterView extends RelativeLayout implements View.OnClickListener,BaseLiveViewImpl.BaseLiveViewInterface {
    private YzTextView duration;//直播时长
    private YzTextView addZhaiTicket;//新增宅票
    private YzTextView circuseeNum;//围观人数
    private YzTextView addAttention;//新增关注
    private YzTextView backRoom;//返回宅言直播
    private YzImageView yziv_anchor_head;
    private YzTextView yztv_anchor_name;
    private ImageView iv_live_over_bg;
	/**
	 * Set before initView in every constructor, because inflation uses it.
	 */
	private Context context;
	private ViewOnClickListener viewListener;
	public OverBroadcastLiveMasterView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	public OverBroadcastLiveMasterView(Context context, AttributeSet attr) {
		super(context, attr);	
		this.context = context;		
		initView();
	}
	public OverBroadcastLiveMasterView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		this.context = context;		
		initView();
	}

	private void initView() {
		// attachToRoot is true, so the lookups below find the inflated children inside this view.
		LayoutInflater.from(context).inflate(R.layout.view_over_broadcast_live, this, true);
		duration=(YzTextView) findViewById(R.id.yztv_broadcast_live_duration);
		addZhaiTicket=(YzTextView) findViewById(R.id.yztv_add_zhai_ticket);
		circuseeNum=(YzTextView) findViewById(R.id.yztv_circusee_num);
		addAttention=(YzTextView) findViewById(R.id.yztv_add_attention);
		backRoom=(YzTextView) findViewById(R.id.yztv_back_room);
		iv_live_over_bg=(ImageView) findViewById(R.id.iv_live_over_bg);
		yziv_anchor_head=(YzImageView) findViewById(R.id.yziv_anchor_head);
		yztv_anchor_name = (YzTextView) findViewById(R.id.yztv_anchor_name);
		setButtonOnClickListener();
	}

	
	/**
	 * 设置返回宅言直播的按钮监听
	 */
	private void setButtonOnClickListener() {
		backRoom.setOnClickListener(this);
	}

	
	/**
	 * No view id check is needed here, because the back-room view is the only one registered with
	 * this listener. Clicks are dropped if no listener is set.
	 */
	@Override
	public void onClick(View v) {
		if (viewListener != null) {
			viewListener.viewOnClick();
		}
	}
	

	public void setBroadcastLiveDuration(long duration) {
        // The duration arrives in milliseconds and is reduced to whole seconds by integer division
        // before formatting. For example, 125400 becomes 125, and the leftover 400 ms is dropped.
        this.duration.setText(UnitUtils.roundingTime((int) (duration/1000)));
	}

	
	public void setAddZhaiTicket(long  addZhaiTicket){
		// Shows the count as plain decimal text, so 42 becomes "42".
		this.addZhaiTicket.setText(addZhaiTicket+"");
	}

	
	/**
	 * 设置围观人数
	 */
	public void setCircuseeNum(long circuseeNum) {
		this.circuseeNum.setText(circuseeNum+"");
	}

	
	/**
	 * 设置新的关注人数
	 */
	public void setAddAttention(long addAttention) {
		this.addAttention.setText(addAttention+"");
	}

	public void setViewOnClickListener(ViewOnClickListener listener) {
		this.viewListener = listener;
	}

	public interface ViewOnClickListener {
		public void viewOnClick();
	}

	@Override
	public ImageView getBackgroundView() {
		return iv_live_over_bg;
	}


	/**
	 * Unlike the viewer view, this only displays the name and face and does not store them.
	 */
	public void setRoomNameAndRoomFace(String name, String  face) {
		yztv_anchor_name.setText(name);
		ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face),yziv_anchor_head);
	}
}
