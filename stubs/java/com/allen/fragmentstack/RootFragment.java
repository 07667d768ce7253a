// Stand-in for the fragment stack library's RootFragment (com.allen.fragmentstack), written from the app's calls.
package com.allen.fragmentstack;

import android.os.Bundle;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;

/**
 * A fragment that lives on a {@link RootActivity}'s stack: it can open others (for a result), receive
 * new arguments, and close itself.
 */
public class RootFragment extends Fragment {
    FragmentIntent intent;
    RootFragment source;
    int requestCode = -1;
    int resultCode;
    FragmentIntent resultData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtra(getIntent());
    }

    /**
     * Reads the opening intent; called in onCreate before the view exists.
     */
    protected void initExtra(FragmentIntent intent) {
    }

    public FragmentIntent getIntent() {
        if (intent == null) {
            intent = new FragmentIntent(getClass());
            if (getArguments() != null) {
                intent.putAll(getArguments());
            }
        }
        return intent;
    }

    public RootActivity getRootActivity() {
        return getActivity() instanceof RootActivity ? (RootActivity) getActivity() : null;
    }

    public void startFragment(Class<? extends RootFragment> cls) {
        startFragment(new FragmentIntent(cls));
    }

    public void startFragment(FragmentIntent intent) {
        getRootActivity().startFragment(this, intent, -1);
    }

    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        getRootActivity().startFragment(this, intent, requestCode);
    }

    public void setResult(int resultCode, FragmentIntent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
    }

    /**
     * Called on the instance already on the stack when it is opened again.
     */
    public void onNewIntent(Bundle args) {
    }

    /**
     * @return true when the back press was handled here and the fragment must stay
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Key presses reach the top fragment first; return true to consume. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void finish() {
        if (getRootActivity() != null) {
            getRootActivity().finishFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getRootActivity() != null && getRootActivity().isTop(this)) {
            onResumeInMyTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getRootActivity() != null && getRootActivity().isTop(this)) {
            onPauseInMyTask();
        }
    }

    /** The fragment became the visible top of the stack. */
    public void onResumeInMyTask() {
    }

    /** The fragment stopped being the visible top of the stack. */
    public void onPauseInMyTask() {
    }

    /** The fragment was taken off the stack. */
    public void onDestroyInMyTask() {
    }
}
