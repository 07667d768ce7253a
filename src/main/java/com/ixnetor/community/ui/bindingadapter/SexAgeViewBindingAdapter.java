package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.widget.SexAgeView;

/**
 * Layout attributes of {@link SexAgeView}: the sex and age of a room's anchor or of a one-to-one anchor.
 */
public class SexAgeViewBindingAdapter {

    @BindingAdapter("sexAge")
    public static void setSexAge(SexAgeView view, RoomEntity room) {
        if (room != null) {
            view.setSex(room.getSex(), room.getAge());
        }
    }

    @BindingAdapter("sexAge")
    public static void setSexAge(SexAgeView view, RespSingleLiveBean.ResultsBean data) {
        if (data != null) {
            view.setSex(data.getSex(), data.getAge());
        }
    }
}
