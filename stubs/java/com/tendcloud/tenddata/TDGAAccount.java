// Stands in for TalkingData GA SDK's TDGAAccount: the account events are made under, here the device's.
package com.tendcloud.tenddata;

import android.content.Context;

import com.tendcloud.tenddata.game.p;

public final class TDGAAccount {
    public static TDGAAccount a;
    private final String id;

    private TDGAAccount(String id) {
        this.id = id;
    }

    public static TDGAAccount a(Context context) {
        return new TDGAAccount(p.a(context));
    }

    @Override
    public String toString() {
        return id;
    }
}
