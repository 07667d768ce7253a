/* Stands in for mvvmlight's CustomObservableField (library not served): an observable value that notifies on every set. */
package com.kelin.mvvmlight.base;

import android.databinding.BaseObservable;

public class CustomObservableField<T> extends BaseObservable {
    private T mValue;

    public CustomObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
        notifyChange();
    }
}
