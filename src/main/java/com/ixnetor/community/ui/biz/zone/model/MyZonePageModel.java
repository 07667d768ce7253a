/*
 * Implements the own-zone page model contract without adding members of its own.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;

public class MyZonePageModel implements MyZonePageContract.Model {
}
