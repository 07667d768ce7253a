/*
 * Holds the accounts list and the index of the one in use. newAccountSet builds a set holding a
 * single account and selects it.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.community.entity.net.RespSyncMe;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts signed in on this device; currentIndex points at the one in use, -1 for none.
 */
public class AccountSet {
    private List<Account> accounts = new ArrayList<>();
    /**
     * Neither setter checks that this index lies within accounts.
     */
    private int currentIndex = -1;

    public static AccountSet newAccountSet(String token, String uid, RespSyncMe cu, int type) {
        AccountSet set = new AccountSet();
        set.accounts.add(new Account(cu, uid, token, type));
        // The only account sits at index 0, so the new set starts with it in use.
        set.currentIndex = 0;
        return set;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
