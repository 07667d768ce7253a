/* Stands in for mvvmlight's CustomObservableBoolean (library not served): an observable boolean that notifies on every set. */
package com.kelin.mvvmlight.base;

import android.databinding.BaseObservable;

public class CustomObservableBoolean extends BaseObservable {
    private boolean mValue;

    public CustomObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        mValue = value;
        notifyChange();
    }
}
