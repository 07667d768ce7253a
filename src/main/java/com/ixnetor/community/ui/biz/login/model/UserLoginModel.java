/*
 * Model for the user login contract; it declares nothing.
 */
package com.ixnetor.community.ui.biz.login.model;

import com.ixnetor.community.ui.biz.login.contract.UserLoginContract;

public class UserLoginModel implements UserLoginContract.Model {
}
