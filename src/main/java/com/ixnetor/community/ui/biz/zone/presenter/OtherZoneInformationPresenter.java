/*
 * Empty presenter; its behaviour comes entirely from OtherZoneInformationContract.Presenter, which
 * it extends unchanged.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.community.ui.biz.zone.contract.OtherZoneInformationContract;

public class OtherZoneInformationPresenter extends OtherZoneInformationContract.Presenter {
}
