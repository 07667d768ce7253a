/*
 * Feeds a three-column grid of six fixed entries on the "my info" page. Each row gets its name and
 * icon by position, and its click is turned into an ItemType value and passed to the registered
 * callback. The name array, the icon array and the ItemType order must stay in step, since all
 * three are read by the same position.
 */
package com.ixnetor.community.ui.biz.myinfo.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemMyInfoLayoutBinding;

public class MyInfoItemAdapter extends BaseBindingAdapter {

    private Context mContext;
    private String[] itemName;
    /**
     * Icon at index i belongs to the name at index i and to the ItemType handled by case i in
     * itemClick.
     */
    private int[] itemIcon = {
            R.mipmap.icon_my_income_zone, R.mipmap.icon_personal_verify_zone,
            R.mipmap.icon_yabo_store_zone, R.mipmap.icon_single_live_zone,
            R.mipmap.icon_official_verify_zone, R.mipmap.icon_custom_service_zone,
    };
    private ItemClickCallBack itemClickCallBack;

    public MyInfoItemAdapter(Context mContext) {
        this.mContext = mContext;
        // Names are read from resources once, when the adapter is built.
        itemName = new String[]{
                mContext.getString(R.string.my_income),
                mContext.getString(R.string.personal_verify),
                mContext.getString(R.string.yz_shopstore),
                mContext.getString(R.string.video_live_setting),
                mContext.getString(R.string.official_verify),
                mContext.getString(R.string.my_custom_service)
        };
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_info_layout;

    }

    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    public enum ItemType {
        MY_INCOME, PERSONAL_VERIFY,
        YABO_STORE, SINGLE_LIVE_SETTING,
        OFFICIAL_VERIFY, CUSTOM_SERVICE
    }

    @Override
    public void onBindView(ViewDataBinding holder, int position) {
        // The numeric values are binding variable ids. The row gets its name, its position and
        // this adapter, and the icon is set through the typed binding, so the cast fails if holder
        // is another binding type.
        holder.setVariable(13, itemName[position]);
        holder.setVariable(21, position);
        holder.setVariable(9, this);
        ((ItemMyInfoLayoutBinding) holder).itemIcon.setImageResource(itemIcon[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from itemName, so itemIcon must have at least as many entries.
        return itemName.length;
    }

    /**
     * Position 2, for example, becomes YABO_STORE. Positions outside 0 to 5, or an unset callback,
     * do nothing.
     */
    public void itemClick(int position) {
        if (itemClickCallBack != null) {
            switch (position) {
                case 0:
                    itemClickCallBack.itemClick(ItemType.MY_INCOME);
                    break;
                case 1:
                    itemClickCallBack.itemClick(ItemType.PERSONAL_VERIFY);
                    break;
                case 2:
                    itemClickCallBack.itemClick(ItemType.YABO_STORE);
                    break;
                case 3:
                    itemClickCallBack.itemClick(ItemType.SINGLE_LIVE_SETTING);
                    break;
                case 4:
                    itemClickCallBack.itemClick(ItemType.OFFICIAL_VERIFY);
                    break;
                case 5:
                    itemClickCallBack.itemClick(ItemType.CUSTOM_SERVICE);
                    break;
            }

        }
    }

    public interface ItemClickCallBack {
        void itemClick(ItemType itemType);
    }
}
