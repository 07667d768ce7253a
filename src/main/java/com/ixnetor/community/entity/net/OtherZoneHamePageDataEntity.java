/*
 * Adds nothing to ZoneHomeDataEntity; it is the same zone data under another type.
 */
package com.ixnetor.community.entity.net;

public class OtherZoneHamePageDataEntity extends ZoneHomeDataEntity {
}
