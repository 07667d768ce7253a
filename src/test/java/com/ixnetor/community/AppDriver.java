package com.ixnetor.community;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a person would: launches the manifest's launcher activity, starts what the
 * app asks to start, and reads and taps the visible views. Used by the start shell and the tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private BackendServer server;

    /** Points the app at a running backend (system property community.backend) or starts one. */
    public String startBackend() throws IOException {
        String url = System.getProperty("community.backend");
        if (url == null || url.isEmpty()) {
            server = new BackendServer();
            url = server.start(0);
            System.setProperty("community.backend", url);
        }
        return url;
    }

    public BackendServer server() {
        return server;
    }

    public void stopBackend() {
        if (server != null) {
            server.stop();
            System.clearProperty("community.backend");
        }
    }

    /**
     * Launches signed in as a new user of the backend (phone 1380000xxxx, password 123456), with the
     * account stored as an earlier log-in leaves it.
     */
    public Accounts.User launchSignedIn(String nickname) {
        Accounts.User user = server.accounts.create();
        user.countrycode = "86";
        user.phone = "138" + (10000000 + user.uid);
        user.pwd = "123456";
        user.nickname = nickname;
        RespSyncMe me = new RespSyncMe();
        me.code = 1;
        me.user = new RespSyncMe.UserEntity();
        me.user.uid = user.uid;
        me.user.nickname = nickname;
        me.user.phone = user.phone;
        AccountInfoUtils.insertOrUpdateAccount(String.valueOf(user.uid), server.accounts.login(user), me, 1);
        launch();
        return user;
    }

    /** Launches the activity that the manifest marks as launcher. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo info = found.get(0);
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        start(main);
        settle(8000);
        return top();
    }

    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == cls && !c.get().isFinishing()
                        && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                    c.newIntent(intent);
                    return;
                }
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Exception e) {
            System.out.println("service " + intent + " failed: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Runs the main looper and whatever the app starts until nothing new happens for a while. */
    public void settle(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 8) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            Application app = RuntimeEnvironment.getApplication();
            Intent next;
            while ((next = nextStartedActivity()) != null) {
                start(next);
                busy = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent() != null) {
                    startService(next);
                }
                busy = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    c.pause().stop().destroy();
                    if (i == stack.size() && i > 0) {
                        stack.get(i - 1).restart().start().resume();
                    }
                    busy = true;
                }
            }
            quiet = busy ? 0 : quiet + 1;
            if (!busy) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStartedActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; next == null && i < stack.size(); i++) {
            next = shadowOf(stack.get(i).get()).getNextStartedActivity();
        }
        return next;
    }

    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** Visible views, one a line: id name, class, text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = top();
        out.append("activity: ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
        if (a instanceof FragmentActivity) {
            Fragment shown = null;
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) {
                    shown = f;
                }
            }
            out.append("fragment: ").append(shown == null ? "none" : shown.getClass().getSimpleName()).append('\n');
        }
        if (a != null) {
            list(window(), 0, out);
        }
        return out.toString();
    }

    private void list(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                list(g.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Finds a shown view by id name or by its visible text. */
    public View find(String key) {
        return find(window(), key);
    }

    private static View find(View v, String key) {
        if (!v.isShown()) {
            return null;
        }
        if (key.equals(idName(v))
                || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean tap(String key) {
        View v = find(key);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null) {
            return false;
        }
        v.performClick();
        settle(3000);
        return true;
    }

    public boolean type(String key, String text) {
        View v = find(key);
        if (!(v instanceof EditText)) {
            return false;
        }
        v.requestFocus();
        ((EditText) v).setText(text);
        settle(1000);
        return true;
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle(3000);
    }

    public void shot(String file) throws IOException {
        View root = window();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
