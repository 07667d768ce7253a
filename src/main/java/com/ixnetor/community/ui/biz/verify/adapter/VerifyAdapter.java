/*
 * Binds verification status rows in a recycler list. Every row uses one layout. onBindViewHolder
 * picks an icon and a label from the item's key, and setText then shows the state text, its colour
 * and the arrow. The recognised keys are phoneState, identityState, alipayState, weChatState,
 * sinaState and creditState.
 */
package com.ixnetor.community.ui.biz.verify.adapter;

import android.content.Context;
import android.view.View;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.ui.widget.HFRecyclerView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.ui.widget.YzTextView;

public class VerifyAdapter extends BaseRecyclerAdapter<VerifyBean.ResultBean> {
    private HFRecyclerView mHFRecyclerView;
    /**
     * Returns the layout resource itself as the view type. Every position therefore reports the
     * same type and shares one row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_recyclerview_item;
    }

    public VerifyAdapter(Context context, HFRecyclerView hfRecyclerView) {
        super(context);
        this.mHFRecyclerView = hfRecyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final VerifyBean.ResultBean resultBean, int position) {
        YzImageView img_head = (YzImageView) holder.get(R.id.img_head);
        YzTextView tv_type = (YzTextView) holder.get(R.id.tv_type);
        YzTextView tv_state = (YzTextView) holder.get(R.id.tv_state);
        YzImageView yz_arrows = (YzImageView) holder.get(R.id.yz_arrows);

        // Keys are compared with equals on getKey, so the key must not be null. A key matching
        // none of the six branches leaves the recycled row's views as they were.
        if (resultBean.getKey().equals("phoneState")) {
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_verify_mobile, img_head,-1,-1);
            tv_type.setText(R.string.phone_verify);
            setText(tv_state, yz_arrows, resultBean.getState());
        }
        if (resultBean.getKey().equals("identityState")) {
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_verify_identity, img_head,-1,-1);
            tv_type.setText(R.string.id_card_verify);
            setText(tv_state, yz_arrows, resultBean.getState());
        }

        if (resultBean.getKey().equals("alipayState")) {
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_verify_alipay, img_head,-1,-1);
            tv_type.setText(R.string.alipay_verify);
            setText(tv_state, yz_arrows, resultBean.getState());
        }
        if (resultBean.getKey().equals("weChatState")) {
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_verify_wechat, img_head,-1,-1);
            tv_type.setText(R.string.wechat_verify);
            setText(tv_state, yz_arrows, resultBean.getState());
        }
        if (resultBean.getKey().equals("sinaState")) {
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_verify_sina, img_head,-1,-1);
            tv_type.setText(R.string.weibo_verify);
            setText(tv_state, yz_arrows, resultBean.getState());
        }
        if (resultBean.getKey().equals("creditState")) {
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_verify_sesame_credit, img_head, -1, -1);
            tv_type.setText(R.string.zhima_credit_verify);
            setText(tv_state, yz_arrows, resultBean.getState());
        }
    }

    /**
     * Maps the numeric state onto the row. State 0 shows the not-verified text in orange with the
     * arrow visible. State 1 shows the verified text in gray and makes the arrow INVISIBLE, which
     * keeps its layout space. Any other value changes neither the text nor the arrow.
     */
    private void setText(YzTextView textView, YzImageView yzArrows, int state) {
        switch (state) {
            case 0:
                textView.setText(mContext.getString(R.string.verify_no_verify));
                textView.setTextColor(mContext.getResources().getColor(R.color.orange_text_color));
                yzArrows.setVisibility(View.VISIBLE);
                break;
            case 1:
                textView.setText(mContext.getString(R.string.verify_already_verify));
                textView.setTextColor(mContext.getResources().getColor(R.color.gray9_color));
                yzArrows.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
