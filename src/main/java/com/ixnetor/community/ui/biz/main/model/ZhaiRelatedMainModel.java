/*
 * Empty model for ZhaiRelatedMainContract that adds nothing to BaseModel.
 */
package com.ixnetor.community.ui.biz.main.model;

import com.ixnetor.community.ui.biz.main.contract.ZhaiRelatedMainContract;

public class ZhaiRelatedMainModel implements ZhaiRelatedMainContract.Model {
}
