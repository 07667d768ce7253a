package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.util.YzBusinessUtils;

/**
 * The face beside a received chat message: the customer service icon for official accounts, else the
 * default face.
 */
public class ChatByCustomerBindingAdapter {

    @BindingAdapter("customerFace")
    public static void setCustomerFace(ImageView view, BaseSingleMessage message) {
        if (message != null) {
            view.setImageResource(YzBusinessUtils.isOfficialUid(message.fromUid)
                    ? R.mipmap.icon_custom_service_zone : R.mipmap.icon_placeholder_face);
        }
    }
}
