/*
 * Empty model for CareAnchorContract that adds nothing to BaseModel.
 */
package com.ixnetor.community.ui.biz.other.model;

import com.ixnetor.community.ui.biz.other.contract.CareAnchorContract;

public class CareAnchorModel implements CareAnchorContract.Model {
}
