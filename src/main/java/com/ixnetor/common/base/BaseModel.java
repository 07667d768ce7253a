package com.ixnetor.common.base;

/**
 * Marker for the data side of a screen.
 */
public interface BaseModel {
}
