/*
 * Empty model that meets ContactContract.Model and adds no data access.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.community.ui.biz.friend.contract.ContactContract;

public class ContactModel implements ContactContract.Model {
}
