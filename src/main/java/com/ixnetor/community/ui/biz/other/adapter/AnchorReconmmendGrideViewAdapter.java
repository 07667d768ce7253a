/*
 * Binds recommended-anchor entries into square grid cells that carry a selection toggle.
 * onCreateViewHolder sizes each cell from the screen width, and onBindView passes the entity,
 * position and presenter to the data-binding layout. A click on the header flips a check image,
 * whose tag records the state, and reports the new state to the ItemOnclickListener. The listener
 * must be set before items are bound, because binding attaches the click handler only when a
 * listener is present.
 */
package com.ixnetor.community.ui.biz.other.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemAnchorReconmmendGridviewViewBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.other.presenter.CareAnchorPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnchorReconmmendGrideViewAdapter extends BaseBindingAdapter {
    
    private List<HomePageRoomDataBean.RecommendEntity> mDataList = new ArrayList<>();
    private Context mContext;
    private CareAnchorPresenter presenter;
    private ItemOnclickListener itemOnclickListener;
    
    public void setItemOnclickListener(ItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }
    
    public AnchorReconmmendGrideViewAdapter(Context mContext, List<HomePageRoomDataBean.RecommendEntity> mDataList,
                                            CareAnchorPresenter presenter) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.presenter = presenter;
    }

    /**
     * Receives the bound position and whether the cell is now selected, after each header click.
     */
    public interface ItemOnclickListener{
        void selectAnchor(int position, boolean isSelect);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_anchor_reconmmend_gridview_view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        int dividerWidth = ContextCompat.getDrawable(parent.getContext(), R.drawable.item_recyclerview_divider_care_anchor).getIntrinsicWidth();
        // Three columns share the screen width less four divider widths. For example, a 1080 px
        // screen with a 30 px divider gives (1080 - 120) / 3 = 320 px, which becomes the header
        // height so the header is as tall as a column is wide.
        int viewWith = (ScreenUtils.getScreenWidth(parent.getContext()) - (dividerWidth*4))/3;
        ((ItemAnchorReconmmendGridviewViewBinding)viewHolder.binding).headerLayout.getLayoutParams().height = viewWith;
        // The whole cell is 15 dp taller than the header, for example 320 px plus 15 dp converted
        // to pixels.
        viewHolder.binding.getRoot().getLayoutParams().height = viewWith+ DensityUtil.dip2px(parent.getContext(),15);
        return viewHolder;
    }

    @Override
    public void onBindView(ViewDataBinding binding, final int position) {
        // binding variable ids: entity, position, presenter
        binding.setVariable(4, mDataList.get(position));
        binding.setVariable(21,position);
        binding.setVariable(22,presenter);
        final ItemAnchorReconmmendGridviewViewBinding tempBindind = (ItemAnchorReconmmendGridviewViewBinding) binding;
        // Without a listener the header gets no click handler, so the cell cannot be toggled at
        // all.
        if (itemOnclickListener != null) {
            tempBindind.headerLayout.setOnClickListener(v -> {
                ImageView checkBox = (ImageView) v.findViewById(R.id.select_btn);
                // The tag holds the selection state. Anything other than "0", including no tag,
                // counts as selected (every anchor starts selected), so that click unselects.
                String isSelect = (String) checkBox.getTag();
                boolean selected = true;
                if (!"0".equals(isSelect)){
                    selected = false;
                    checkBox.setTag("0");
                    checkBox.setImageResource(R.mipmap.anchor_un_selected);
                }else{
                    selected = true;
                    checkBox.setTag("1");
                    checkBox.setImageResource(R.mipmap.anchor_selected);
                }
                // position is the value captured at bind time, and the fragment uses it to index
                // its own list.
                itemOnclickListener.selectAnchor(position,selected);
            });


        }
    }
    
    @Override
    public int getItemCount() {
        // A null list yields zero items instead of failing.
        return mDataList != null ? mDataList.size() : 0;
    }
    
}
