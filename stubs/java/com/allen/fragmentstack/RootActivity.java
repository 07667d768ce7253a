// Stand-in for the fragment stack library's RootActivity (com.allen.fragmentstack), written from the app's calls.
package com.allen.fragmentstack;

import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Hosts a stack of {@link RootFragment}s in {@link #getContainerId()}. Only the top one is shown; back
 * closes it, and closing the last one finishes the activity.
 */
public class RootActivity extends AppCompatActivity {
    private final ArrayList<RootFragment> stack = new ArrayList<>();

    protected int getContainerId() {
        return android.R.id.content;
    }

    public void startFragment(Class<? extends RootFragment> cls) {
        startFragment(new FragmentIntent(cls));
    }

    public void startFragment(FragmentIntent intent) {
        startFragment(null, intent, -1);
    }

    RootFragment getTopFragment() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    boolean isTop(RootFragment fragment) {
        return getTopFragment() == fragment;
    }

    void startFragment(RootFragment source, FragmentIntent intent, int requestCode) {
        int flag = intent.getLaunchFlag();
        RootFragment top = getTopFragment();
        if ((flag & FragmentIntent.FLAG_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                removeFragment(stack.get(stack.size() - 1));
            }
            top = null;
        } else if ((flag & FragmentIntent.FLAG_SINGLE_TOP) != 0 && top != null && top.getClass() == intent.cls) {
            top.onNewIntent(intent.getArguments());
            return;
        } else if ((flag & FragmentIntent.FLAG_REUSE) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                RootFragment existing = stack.get(i);
                if (existing.getClass() == intent.cls) {
                    if (top != existing) {
                        while (getTopFragment() != existing) {
                            removeFragment(getTopFragment());
                        }
                        getSupportFragmentManager().beginTransaction().show(existing).commitAllowingStateLoss();
                        existing.onResumeInMyTask();
                    }
                    existing.onNewIntent(intent.getArguments());
                    return;
                }
            }
        }
        RootFragment fragment;
        try {
            fragment = intent.cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + intent.cls, e);
        }
        fragment.setArguments(intent.getArguments());
        fragment.intent = intent;
        fragment.source = source;
        fragment.requestCode = requestCode;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (top != null) {
            top.onPauseInMyTask();
            transaction.hide(top);
        }
        stack.add(fragment);
        transaction.add(getContainerId(), fragment, intent.cls.getName() + stack.size()).commitAllowingStateLoss();
    }

    void finishFragment(RootFragment fragment) {
        if (!stack.contains(fragment)) {
            return;
        }
        if (stack.size() == 1) {
            finish();
            return;
        }
        boolean wasTop = isTop(fragment);
        removeFragment(fragment);
        if (fragment.source != null && fragment.requestCode >= 0) {
            fragment.source.onFragmentResult(fragment.requestCode, fragment.resultCode, fragment.resultData);
        }
        RootFragment top = getTopFragment();
        if (wasTop && top != null) {
            getSupportFragmentManager().beginTransaction().show(top).commitAllowingStateLoss();
            top.onResumeInMyTask();
        }
    }

    private void removeFragment(RootFragment fragment) {
        stack.remove(fragment);
        fragment.onDestroyInMyTask();
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        RootFragment top = getTopFragment();
        return (top != null && top.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        RootFragment top = getTopFragment();
        return (top != null && top.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        RootFragment top = getTopFragment();
        if (top == null) {
            super.onBackPressed();
        } else if (!top.onBackPressed()) {
            top.finish();
        }
    }
}
