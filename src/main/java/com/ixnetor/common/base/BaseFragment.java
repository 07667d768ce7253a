/*
 * Base screen on a fragment stack that builds its view through data binding and runs a
 * model-view-presenter trio. onCreateView inflates the layout, lets MvpFactory instantiate the
 * model and presenter named in the subclass's generic arguments, wires them, then calls
 * initPresenter, initView and the presenter's onCreate; later lifecycle callbacks are forwarded to
 * the presenter when one exists. Dialogs from showDialog are tracked by id so they can be
 * replaced, cancelled or dismissed on destroy.
 */
package com.ixnetor.common.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.rx.RxManage;

import rx.Subscription;

/**
 * A screen on the fragment stack: inflates its binding, creates its model and presenter from the
 * generic arguments and keeps the dialogs it shows.
 */
public abstract class BaseFragment<B extends ViewDataBinding, M extends BaseModel, P extends BasePresenter>
        extends RootFragment implements BaseView {
    protected B binding;
    protected M model;
    protected P presenter;
    protected RxManage manage = new RxManage();
    /** The activity this screen is attached to. */
    protected FragmentActivity activity;
    /** This screen's child fragment manager. */
    protected FragmentManager fragmentManager;
    /**
     * Dialogs shown by showDialog, keyed by id; at most one per id, since showDialog cancels any
     * earlier one first.
     */
    protected SparseArray<DialogInterface> dialogContainer = new SparseArray<>();
    /** True while dialogs are dismissed only because the screen was hidden; they stay in dialogContainer. */
    protected boolean dismissFromHidden;
    /** A dialog the screen manages itself (see {@link #dismissDialog()}). */
    protected Dialog dialog;
    private int dialogId = 10000;
    private ProgressDialog loadingDialog;
    private TextView loadingButton;
    private boolean eventBusRegistered;

    protected abstract int getLayoutId();

    /** Hands the presenter to the binding; runs after the binding, model and presenter exist. */
    protected void initPresenter() {
    }

    protected void initView(Bundle savedInstance) {
    }

    /**
     * Creates model and presenter and wires them to this view.
     */
    @SuppressWarnings("unchecked")
    public void setViewModePresent(Bundle savedInstanceState) {
        // Either lookup returns null when the subclass names no concrete matching class, which is
        // why each presenter call below checks for null.
        model = MvpFactory.create(getClass(), BaseModel.class);
        presenter = MvpFactory.create(getClass(), BasePresenter.class);
        if (presenter != null) {
            presenter.setMV(model, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        setViewModePresent(savedInstanceState);
        // Restored state reaches the presenter before initPresenter and initView, so views can be
        // set up from it; on first creation savedInstanceState is null and this is skipped.
        if (presenter != null && savedInstanceState != null) {
            presenter.onRestoreInstance(savedInstanceState);
        }
        initPresenter();
        initView(savedInstanceState);
        // Runs last, after the binding is wired and views are initialised, and receives the
        // fragment arguments alongside the saved state.
        if (presenter != null) {
            presenter.onCreate(getArguments(), savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        if (presenter != null) {
            presenter.onResumeInMyTask();
        }
    }

    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        if (presenter != null) {
            presenter.onPauseInMyTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: event bus, subscriptions, the loading dialog, every tracked dialog, then
        // the presenter's onDestroy, which cancels its own subscriptions.
        unregisterEventBus();
        manage.unsubscribe();
        hideLoading();
        for (int i = 0; i < dialogContainer.size(); i++) {
            dialogContainer.valueAt(i).dismiss();
        }
        dialogContainer.clear();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void registerEventBus() {
        // The flag pairs each register with one unregister, so the unregisterEventBus call in
        // onDestroy does nothing for a screen that never registered.
        if (!eventBusRegistered) {
            EventBus.get().register(this);
            eventBusRegistered = true;
        }
    }

    public void unregisterEventBus() {
        if (eventBusRegistered) {
            EventBus.get().unregister(this);
            eventBusRegistered = false;
        }
    }

    /** Shows a child fragment in the container, adding it (tagged with its class name) the first time. */
    public void showFragment(Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        }
        // commitAllowingStateLoss lets the transaction run even after the host's state has been
        // saved, at the cost of the change being lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {
        // Any earlier progress dialog is dismissed first, so loadingDialog holds at most one at a
        // time.
        hideLoading();
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showError() {
        hideLoading();
    }

    @Override
    public void showBtnLoading(TextView view) {
        loadingButton = view;
        view.setEnabled(false);
        // Calls the no-argument showLoading, which is empty in this class, so a subclass must
        // override it for any progress to appear; the button is disabled either way.
        showLoading();
    }

    @Override
    public void showBtnLoading() {
        showLoading();
    }

    @Override
    public void dismissBtnDialog() {
        if (loadingButton != null) {
            loadingButton.setEnabled(true);
            loadingButton = null;
        }
        hideLoading();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public int getResColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    @Override
    public int getIncrementDialogId() {
        // Post-increment: returns the current value and then advances it, so the first call gives
        // 10000 and the second 10001.
        return dialogId++;
    }

    @Override
    public void showDialog(Dialog dialog, int id) {
        showDialog(dialog, id, null);
    }

    @Override
    public void showDialog(Dialog dialog, final int id, final Subscription subscription) {
        // Any dialog already stored under this id is removed and dismissed before the new one
        // takes its place.
        cancelDialog(id);
        dialogContainer.put(id, dialog);
        // Dismissals made while dismissFromHidden is true are ignored, keeping the entry and
        // subscription; otherwise the entry is dropped only if it still maps to this dialog, so a
        // replacement under the same id survives, and the subscription is cancelled.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!dismissFromHidden) {
                    if (dialogContainer.get(id) == d) {
                        dialogContainer.remove(id);
                    }
                    if (subscription != null) {
                        subscription.unsubscribe();
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public void cancelDialog(int id) {
        // Removing before dismissing means the dismiss listener finds no matching entry to drop,
        // yet it still cancels the dialog's subscription.
        DialogInterface dialog = dialogContainer.get(id);
        if (dialog != null) {
            dialogContainer.remove(id);
            dialog.dismiss();
        }
    }
}
