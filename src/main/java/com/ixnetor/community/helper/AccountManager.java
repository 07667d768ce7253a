package com.ixnetor.community.helper;

/**
 * Login state of the app process.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Restores the stored account and tells whether it is a usable login (uid and token).
     */
    public boolean initLogin() {
        return AccountInfoUtils.isHasLoginAccount();
    }
}
