package com.ixnetor.community.entity.biz;

import com.ixnetor.community.util.DefaultAccountUtils;

import java.io.Serializable;

/**
 * What the register pages collect, passed from page to page.
 */
public class RegisterBean implements Serializable {
    public String countryCode;
    public String countryName;
    public String phone;
    public String smsCode;
    public String pwd;
    public String nickName;
    public int sex;

    /**
     * Starts with the stored default country.
     */
    public static RegisterBean buildLocationRegisterBean() {
        RegisterBean bean = new RegisterBean();
        bean.countryCode = DefaultAccountUtils.getDefaultCountryCode();
        bean.countryName = DefaultAccountUtils.getDefaultCountryName();
        return bean;
    }
}
