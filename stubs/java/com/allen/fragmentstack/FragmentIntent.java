// Stand-in for the fragment stack library's FragmentIntent (com.allen.fragmentstack), written from the app's calls.
package com.allen.fragmentstack;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Names a fragment to open on the stack, its launch flags and its arguments.
 * Flags: 1 single top, 2 and 4 and 16 reuse an instance already on the stack (closing the ones above it),
 * 32 clears the stack first.
 */
public class FragmentIntent implements Parcelable {
    public static final int FLAG_SINGLE_TOP = 1;
    public static final int FLAG_REUSE = 2 | 4 | 16;
    public static final int FLAG_CLEAR_TASK = 32;

    public Class<? extends RootFragment> cls;
    private int launchFlag;
    private String action;
    private Bundle args = new Bundle();

    public FragmentIntent(Class<? extends RootFragment> cls) {
        this.cls = cls;
    }

    public FragmentIntent(Class<? extends RootFragment> cls, int launchFlag) {
        this.cls = cls;
        this.launchFlag = launchFlag;
    }

    @SuppressWarnings("unchecked")
    protected FragmentIntent(Parcel in) {
        try {
            cls = (Class<? extends RootFragment>) Class.forName(in.readString());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        launchFlag = in.readInt();
        action = in.readString();
        args = in.readBundle(getClass().getClassLoader());
    }

    int getLaunchFlag() {
        return launchFlag;
    }

    public void setLaunchFlag(int launchFlag) {
        this.launchFlag = launchFlag;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Bundle getArguments() {
        return args;
    }

    public void putAll(Bundle bundle) {
        args.putAll(bundle);
    }

    public void putBundle(String key, Bundle value) {
        args.putBundle(key, value);
    }

    public void putString(String key, String value) {
        args.putString(key, value);
    }

    public void putInt(String key, int value) {
        args.putInt(key, value);
    }

    public void putLong(String key, long value) {
        args.putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        args.putBoolean(key, value);
    }

    public void putParcelable(String key, Parcelable value) {
        args.putParcelable(key, value);
    }

    public void putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        args.putParcelableArrayList(key, value);
    }

    public void putStringArrayList(String key, ArrayList<String> value) {
        args.putStringArrayList(key, value);
    }

    public void putSerializable(String key, Serializable value) {
        args.putSerializable(key, value);
    }

    public String getString(String key) {
        return args.getString(key);
    }

    public String getString(String key, String defaultValue) {
        return args.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return args.getInt(key);
    }

    public int getInt(String key, int defaultValue) {
        return args.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return args.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return args.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return args.getBoolean(key, defaultValue);
    }

    public Parcelable getParcelable(String key) {
        return args.getParcelable(key);
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key) {
        return args.getParcelableArrayList(key);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return args.getStringArrayList(key);
    }

    public Serializable getSerializable(String key) {
        return args.getSerializable(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cls.getName());
        dest.writeInt(launchFlag);
        dest.writeString(action);
        dest.writeBundle(args);
    }

    public static final Creator<FragmentIntent> CREATOR = new Creator<FragmentIntent>() {
        @Override
        public FragmentIntent createFromParcel(Parcel in) {
            return new FragmentIntent(in);
        }

        @Override
        public FragmentIntent[] newArray(int size) {
            return new FragmentIntent[size];
        }
    };
}
