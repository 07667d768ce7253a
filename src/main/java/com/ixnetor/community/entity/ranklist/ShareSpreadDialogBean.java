/*
 * Bare holder of three public fields, num, level and face, with no logic and no base class.
 */
package com.ixnetor.community.entity.ranklist;

public class ShareSpreadDialogBean {
    public int num;
    public int level;
    public String face;
}
