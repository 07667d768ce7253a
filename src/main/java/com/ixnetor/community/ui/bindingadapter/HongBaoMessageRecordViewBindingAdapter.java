/*
 * Lets a layout set the four red-packet attributes together; since requireAll defaults to true,
 * the adapter runs only when all four are bound and hands them to setMessage in one call.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.HongBaoMessageRecordView;

/**
 * Layout attributes of {@link HongBaoMessageRecordView}.
 */
public class HongBaoMessageRecordViewBindingAdapter {

    @BindingAdapter(value = {"hongbaoType", "hongbaoContent", "hongbaoState", "hongbaoFromMe"})
    public static void setMessage(HongBaoMessageRecordView view, int type, String content, int state, boolean fromMe) {
        view.setMessage(type, content, state, fromMe);
    }
}
