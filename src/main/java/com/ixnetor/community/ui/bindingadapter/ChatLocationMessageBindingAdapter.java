/*
 * Binds a location message to an ImageView by loading a Google Static Maps picture centred on, and
 * marked at, the message's coordinates; a null message leaves the view as it was.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;

import java.util.Locale;

/**
 * The map picture of a shared location (a static map of the point).
 */
public class ChatLocationMessageBindingAdapter {

    @BindingAdapter("locationMessage")
    public static void locationMessage(ImageView view, SingleLocationMessage message) {
        if (message != null) {
            // Locale.US keeps a decimal point in each %f; a comma locale would break the
            // coordinate parameters. %f writes six decimals, e.g. 31.230416.
            String url = String.format(Locale.US,
                    "https://maps.googleapis.com/maps/api/staticmap?center=%f,%f&zoom=15&size=400x200&markers=%f,%f",
                    message.latitude, message.longitude, message.latitude, message.longitude);
            ImageLoaderHelper.getInstance().showSmallImage(url, view);
        }
    }
}
