/*
 * Adds nothing to ZoneHomeDataEntity; it only gives the same zone data its own type.
 */
package com.ixnetor.community.entity.net;

public class MyZoneHamePageDataEntity extends ZoneHomeDataEntity {
}
