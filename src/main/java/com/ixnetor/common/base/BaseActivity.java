/*
 * Base for screens that pair a binding with an optional model and presenter. onCreate sets the
 * layout's binding as the content view, builds the model and presenter through MvpFactory and
 * wires them with setMV, then runs the subclass hooks. Resume, pause and destroy are forwarded to
 * the presenter when one exists. Dialogs shown through showDialog are kept by id so they can be
 * replaced or cancelled. On destroy, all of them are dismissed, along with the RxManage
 * subscriptions and the loading dialog.
 */
package com.ixnetor.common.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootActivity;
import com.ixnetor.common.rx.RxManage;

import rx.Subscription;

/**
 * An activity screen: sets its binding as content view, creates its model and presenter from the
 * generic arguments and hosts the fragment stack.
 */
public abstract class BaseActivity<B extends ViewDataBinding, M extends BaseModel, P extends BasePresenter>
        extends RootActivity implements BaseView {
    protected B binding;
    protected M model;
    protected P presenter;
    /**
     * Unsubscribed in onDestroy, so work registered here stops with the screen.
     */
    protected RxManage manage = new RxManage();
    /**
     * Open dialogs keyed by id. An id holds at most one dialog, because showDialog cancels the
     * previous one first.
     */
    private final SparseArray<DialogInterface> dialogContainer = new SparseArray<>();
    private int dialogId = 10000;
    private ProgressDialog loadingDialog;
    private TextView loadingButton;
    private boolean destroyed;

    protected abstract int getLayoutId();

    protected void initPresenter() {
    }

    protected void initView(Bundle savedInstance) {
    }

    /**
     * setMV runs before initPresenter and initView. presenter.onCreate runs last so the views from
     * initView exist when it starts; it receives the intent extras, the saved state and whether
     * this activity is the task root. A null presenter skips both presenter calls.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        model = MvpFactory.create(getClass(), BaseModel.class);
        presenter = MvpFactory.create(getClass(), BasePresenter.class);
        if (presenter != null) {
            presenter.setMV(model, this);
        }
        initPresenter();
        initView(savedInstanceState);
        if (presenter != null) {
            presenter.onCreate(getIntent().getExtras(), savedInstanceState, isTaskRoot());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first, so code running during the rest of teardown already sees isDestroy() as true.
        destroyed = true;
        BaseApplication.getActivityStacks().remove(this);
        manage.unsubscribe();
        for (int i = 0; i < dialogContainer.size(); i++) {
            dialogContainer.valueAt(i).dismiss();
        }
        dialogContainer.clear();
        hideLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /** True once onDestroy has run. */
    public boolean isDestroy() {
        return destroyed;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        startFragment(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    /**
     * Any earlier loading dialog is dismissed first, so only one is held at a time. It cannot be
     * cancelled by the user, only closed through hideLoading.
     */
    @Override
    public void showLoading(String msg) {
        hideLoading();
        loadingDialog = new ProgressDialog(this);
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
        // Only the last button passed in is remembered; dismissBtnDialog re-enables it and forgets
        // it.
        loadingButton = view;
        view.setEnabled(false);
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
        return ContextCompat.getColor(this, id);
    }

    @Override
    public int getIncrementDialogId() {
        // Post-increment: the first call returns 10000, the next 10001, and so on.
        return dialogId++;
    }

    @Override
    public void showDialog(Dialog dialog, int id) {
        showDialog(dialog, id, null);
    }

    @Override
    public void showDialog(Dialog dialog, final int id, final Subscription subscription) {
        // Dismisses any dialog already held under this id, so the new one takes the slot alone.
        cancelDialog(id);
        dialogContainer.put(id, dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Removes the entry only if it still holds this dialog, so a late dismiss of a
                // replaced dialog cannot drop its successor.
                if (dialogContainer.get(id) == d) {
                    dialogContainer.remove(id);
                }
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void cancelDialog(int id) {
        DialogInterface dialog = dialogContainer.get(id);
        if (dialog != null) {
            // The entry is removed before dismiss, so the dismiss listener's identity check finds
            // nothing left. Unknown ids are ignored.
            dialogContainer.remove(id);
            dialog.dismiss();
        }
    }
}
