/*
 * View of the followed video list; it adds nothing to the single-live view.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.contract;

import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

public interface CareVideoLiveContract {

    interface View extends SingleLiveContract.View {
    }
}
