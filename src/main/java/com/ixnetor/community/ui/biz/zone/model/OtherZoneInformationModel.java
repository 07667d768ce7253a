/*
 * Implements the other-zone information model contract without adding members of its own.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.community.ui.biz.zone.contract.OtherZoneInformationContract;

public class OtherZoneInformationModel implements OtherZoneInformationContract.Model {
}
