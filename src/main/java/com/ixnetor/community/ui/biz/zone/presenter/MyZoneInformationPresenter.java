/*
 * Declares no members; all behavior comes from MyZoneInformationContract.Presenter.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.community.ui.biz.zone.contract.MyZoneInformationContract;

public class MyZoneInformationPresenter extends MyZoneInformationContract.Presenter {
}
