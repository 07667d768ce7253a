/*
 * Model for the live-list screen; it adds no members of its own.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;

public class LiveListModel implements LiveListContract.Model {
}
