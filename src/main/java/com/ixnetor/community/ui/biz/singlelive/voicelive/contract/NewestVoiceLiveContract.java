/*
 * View of the newest voice list; VoiceLiveFragment implements it for every list type.
 */
package com.ixnetor.community.ui.biz.singlelive.voicelive.contract;

import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

public interface NewestVoiceLiveContract {

    interface View extends SingleLiveContract.View {
    }
}
