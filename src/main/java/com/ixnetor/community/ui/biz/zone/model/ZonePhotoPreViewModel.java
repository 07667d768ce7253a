/*
 * Implements the photo preview model contract without adding members of its own.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.community.ui.biz.zone.contract.ZonePhotoPreViewContract;

public class ZonePhotoPreViewModel implements ZonePhotoPreViewContract.Model {
}
