/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.ixnetor.community.entity.biz;

public class PhotoEntity {
}
