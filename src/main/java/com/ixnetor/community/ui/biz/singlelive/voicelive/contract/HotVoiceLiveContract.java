/*
 * View of the hot voice list; it adds nothing to the single-live view.
 */
package com.ixnetor.community.ui.biz.singlelive.voicelive.contract;

import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

public interface HotVoiceLiveContract {

    interface View extends SingleLiveContract.View {
    }
}
