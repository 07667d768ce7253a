/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.ixnetor.community.entity.eventbus;

public class MarkBlackOperationEvent {
}
