package com.ixnetor.community.ui.widget.rank_list;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageNewFragment;

/**
 * A row of a room's patron (guiren) list from the fourth place on; tapping it closes the list and opens the user's zone.
 */
public class GuirenRank4AfterView extends RankEntryRowView {

    public GuirenRank4AfterView(final DialogFragment dialogFragment, final BaseView baseView) {
        super(baseView.getContext());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    dialogFragment.dismiss();
                    openZone(baseView, entity.uid);
                }
            }
        });
    }

    static void openZone(BaseView baseView, int uid) {
        FragmentIntent intent = new FragmentIntent(OtherZonePageNewFragment.class);
        intent.putString("user_id", String.valueOf(uid));
        baseView.startFragment(intent);
    }
}
