/*
 * Lists the users who got a hongbao, each showing the amount they got, their nickname coloured by
 * level, a face frame for their level and an avatar. Callers append batches through addGetterUser,
 * and each batch refreshes the whole list.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RespRoomHongbaoDetail;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class RoomHongbaoGetterUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RespRoomHongbaoDetail.GetterUser> getterUsers;

    public RoomHongbaoGetterUserAdapter() {
        this.getterUsers = new ArrayList<>();
    }

    /**
     * A null batch is ignored; entries are appended, never replaced, so repeated calls accumulate
     * every batch given.
     */
    public void addGetterUser(List<RespRoomHongbaoDetail.GetterUser> getterUsers) {
        if (getterUsers != null) {
            this.getterUsers.addAll(getterUsers);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_hongbao_detail, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.chengzuan_count = (TextView) view.findViewById(R.id.tv_chengzuan_count);
        myViewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        myViewHolder.faceview = (RichBgWithIconView) view.findViewById(R.id.faceview);
        myViewHolder.yz_imageview = (YzImageView) view.findViewById(R.id.yz_imageview);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RespRoomHongbaoDetail.GetterUser getterUser = getterUsers.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The amount is shown with a localized unit string appended from resources.
        myViewHolder.chengzuan_count.setText(getterUser.num + ResourceUtils.getString(R.string.yz_orange_diamond));
        myViewHolder.tv_name.setText(getterUser.nickname);
        // The level picks both the name colour and, on the next line, the face frame and level
        // icon.
        myViewHolder.tv_name.setTextColor(YzApplication.context.getResources().getColor(LevelManagerHelper.getLevelColorByLevel(getterUser.level, true)));
        myViewHolder.faceview.setFaceBgAndLevelIconByLevel(getterUser.level);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(getterUser.face), myViewHolder.yz_imageview);
    }

    @Override
    public int getItemCount() {
        return getterUsers.size();
    }

    /**
     * Holds the four child views found in onCreateViewHolder.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        RichBgWithIconView faceview;
        YzImageView yz_imageview;
        TextView tv_name;
        TextView chengzuan_count;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
