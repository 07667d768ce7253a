package com.ixnetor.common.base;

/**
 * Model of a screen that has no data side.
 */
public class NullModel implements BaseModel {
}
