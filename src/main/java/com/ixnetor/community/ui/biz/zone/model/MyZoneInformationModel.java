/*
 * Implements the own-zone information model contract without adding members of its own.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.community.ui.biz.zone.contract.MyZoneInformationContract;

public class MyZoneInformationModel implements MyZoneInformationContract.Model {
}
