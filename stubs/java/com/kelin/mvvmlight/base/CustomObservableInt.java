/* Stands in for mvvmlight's CustomObservableInt (library not served): an observable int that notifies on every set. */
package com.kelin.mvvmlight.base;

import android.databinding.BaseObservable;

public class CustomObservableInt extends BaseObservable {
    private int mValue;

    public CustomObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        mValue = value;
        notifyChange();
    }
}
