/*
 * Contract a presenter uses to drive its screen: navigation, loading and error display, resource
 * lookup, and dialogs tracked by integer id. BaseFragment implements it; getIncrementDialogId
 * gives fresh ids for showDialog and cancelDialog.
 */
package com.ixnetor.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;

import rx.Subscription;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {
    BaseFragment getFragment();

    BaseActivity getBaseActivity();

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showError();

    void showBtnLoading(TextView view);

    void showBtnLoading();

    void dismissBtnDialog();

    void startFragment(Class<? extends RootFragment> cls);

    void startFragment(FragmentIntent intent);

    void startFragmentForResult(FragmentIntent intent, int requestCode);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    Context getContext();

    BasePresenter getPresenter();

    void finish();

    String getResString(int id);

    int getResColor(int id);

    int getIncrementDialogId();

    /**
     * In BaseFragment, showing a dialog under an id already in use replaces the earlier dialog
     * rather than stacking a second one.
     */
    void showDialog(Dialog dialog, int id);

    /**
     * Shows the dialog; the subscription is cancelled when the dialog goes away.
     */
    void showDialog(Dialog dialog, int id, Subscription subscription);

    void cancelDialog(int id);
}
