/*
 * Starts a bare activity whose only content is a non-cancellable dialog with the given title and
 * message. Pressing confirm runs the logout on the first BaseActivity found in the app's activity
 * stack and then closes this activity.
 */
package com.ixnetor.community.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.util.YzUtils;

/**
 * Shows a message from a service (e.g. "logged in elsewhere") above whatever is on screen; confirming logs
 * the user out through the open app screen.
 */
public class ServiceDialogActivity extends Activity {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";

    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, ServiceDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        // Needed because the caller's context may be a service or the application rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(EXTRA_CONTENT))
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the first BaseActivity found logs out; this activity extends plain
                        // Activity and is never matched.
                        for (Activity activity : YzApplication.getActivityStacks()) {
                            if (activity instanceof BaseActivity) {
                                YzUtils.exitLogin((BaseActivity) activity, false);
                                break;
                            }
                        }
                        // Finishes even when no BaseActivity was found, so the empty activity does
                        // not stay behind.
                        finish();
                    }
                })
                .show();
    }
}
