/*
 * Model for the phone-number registration contract; it declares nothing.
 */
package com.ixnetor.community.ui.biz.login.model;

import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;

public class RegisterInputPhoneModel implements RegisterInputPhoneContract.Model {
}
