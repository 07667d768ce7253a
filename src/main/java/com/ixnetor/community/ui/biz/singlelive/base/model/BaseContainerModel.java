/*
 * Empty model for the container contract; it adds no members.
 */
package com.ixnetor.community.ui.biz.singlelive.base.model;

import com.ixnetor.community.ui.biz.singlelive.base.contract.BaseContainerContract;

public class BaseContainerModel implements BaseContainerContract.Model {
}
