package com.ixnetor.community.ui.biz.other.presenter;

import com.ixnetor.community.ui.biz.other.contract.CareAnchorContract;

/**
 * Presenter of the recommended anchors page, also handed to its grid cells.
 */
public class CareAnchorPresenter extends CareAnchorContract.Presenter {
}
