/*
 * Implements the album zone model contract without adding members of its own.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.community.ui.biz.zone.contract.AlbumZoneContract;

public class AlbumZoneModel implements AlbumZoneContract.Model {
}
