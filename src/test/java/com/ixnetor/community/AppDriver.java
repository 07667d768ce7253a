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
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a person would: launches the manifest's launcher activity, starts what the
 * app asks to start, and reads and taps the visible views. Used by the start shell and the tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities started for a result: the request, to hand the result back when they finish. */
    private final Map<Activity, Intent> forResult = new HashMap<>();
    /** Requests to other apps (gallery, camera...) not answered yet: the asking activity and the intent. */
    private final List<Object[]> external = new ArrayList<>();
    /** Activities started from an intent sender for a result (Play purchase screen): the asker and the request code. */
    private final Map<Activity, Object[]> forSender = new HashMap<>();
    private final java.util.Set<ShadowActivity.IntentSenderRequest> senders = new java.util.HashSet<>();
    private int toastsShown;
    /** The last popup message (a popup holding one text, such as the card game's) that screen printed. */
    private android.widget.PopupWindow messageShown;
    /** The soft keyboard follows the app's requests (followKeyboard). */
    private boolean keyboardFollows;
    /** The app was sent to the background (home). */
    private boolean inBackground;
    /** The real time (ms) at which the app's clock read 0 when it follows real time, else -1. */
    private long clockStart = -1;
    private BackendServer server;
    /** The app run that started last: a new run ends it first, as a new process would. */
    private static AppDriver running;
    /** Started services: one running instance per class, as Android keeps them. */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    /** Points the app at a running backend (system property community.backend) or starts one. */
    public String startBackend() throws IOException {
        AppDriver last = running;
        running = this;
        if (last != null && last != this) {
            last.stopBackend();
        }
        freshProcess();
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
        List<ActivityController<? extends Activity>> open = new ArrayList<>(stack);
        stack.clear();
        try {
            for (int i = open.size() - 1; i >= 0; i--) {
                open.get(i).pause().stop().destroy();
            }
            for (ServiceController<? extends Service> running : services.values()) {
                running.destroy();
            }
        } finally {
            services.clear();
            com.hyphenate.chat.EMClient.getInstance().logout(true);
            if (server != null) {
                server.stop();
                server = null;
                System.clearProperty("community.backend");
            }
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

    /** An AMR file lasts 20 ms a 32-byte frame (as the microphone stand-in writes it); any other clip three seconds. */
    private static int clipMillis(org.robolectric.shadows.util.DataSource source) {
        try {
            java.lang.reflect.Field path = source.getClass().getDeclaredField("dataSource");
            path.setAccessible(true);
            File file = new File(String.valueOf(path.get(source)));
            byte[] head = new byte[6];
            try (FileInputStream in = new FileInputStream(file)) {
                if (in.read(head) == 6 && "#!AMR\n".equals(new String(head, "US-ASCII"))) {
                    return (int) ((file.length() - 6) / 32 * 20);
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            // not a file (a video's uri): three seconds
        }
        return 3000;
    }

    /** Launches the activity that the manifest marks as launcher. */
    public Activity launch() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The device's media decoder stand-in: a clip lasts three seconds, an AMR one (the microphone's) as long as it was
        // recorded; a looped one starts over at its end, once
        // (doStop drops the events pending, where Robolectric's own restart would add a second round at every loop).
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            int length = clipMillis(source);
            ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(length, 0);
            clip.events.clear();
            clip.scheduleEventAtOffset(length, (player, shadow) -> {
                shadow.doStop();
                if (player.isLooping()) {
                    shadow.setCurrentPosition(0);
                    shadow.doStart();
                } else {
                    shadow.invokeCompletionListener();
                }
            });
            return clip;
        });
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        try {
            MediaStandIn.seed();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        installGooglePlay();
        startLauncher();
        return top();
    }

    /** Starts the activity that the manifest marks as launcher, as a tap on the app's icon does. */
    private void startLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo info = found.get(0);
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        start(main);
        settle(8000);
    }

    /** With no activity of the app left (back on its last screen), starts it again from its icon; false when one is left. */
    public boolean relaunch() {
        if (top() != null) {
            return false;
        }
        inBackground = false;
        startLauncher();
        return true;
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
            ServiceController<? extends Service> running = services.get(cls);
            if (running == null) {
                running = Robolectric.buildService(cls, intent).create();
                services.put(cls, running);
            }
            running.withIntent(intent).startCommand(0, 1);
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
            if (top() != null) {
                // the window is drawn, as a device draws its frames: a pager moves to its page only while drawn
                View drawn = top().getWindow().getDecorView();
                drawingTime(drawn);
                drawn.draw(new Canvas(Bitmap.createBitmap(Math.max(1, drawn.getWidth()), Math.max(1, drawn.getHeight()), Bitmap.Config.ARGB_8888)));
            }
            boolean busy = false;
            Application app = RuntimeEnvironment.getApplication();
            Intent next;
            while ((next = nextStartedActivity()) != null) {
                int requestCode = shadowOf(app).getNextStartedActivityForResult().requestCode;
                if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                    // the device's settings screen: the user allows the app to draw over other apps and comes back
                    org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                    System.out.println("request to the device's settings: " + next.getAction() + ": allowed");
                    continue;
                }
                if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                    external.add(new Object[]{top(), next, requestCode});
                    continue;
                }
                Activity asker = top();
                ShadowActivity.IntentSenderRequest sender = asker == null ? null : shadowOf(asker).getLastIntentSenderRequest();
                start(next);
                if (requestCode >= 0) {
                    forResult.put(stack.get(stack.size() - 1).get(), next);
                } else if (sender != null && senders.add(sender)) {
                    forSender.put(stack.get(stack.size() - 1).get(), new Object[]{asker, sender.requestCode});
                }
                busy = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent() != null) {
                    startService(next);
                }
                busy = true;
            }
            busy |= stopServices();
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    Intent request = forResult.remove(c.get());
                    if (request != null && i > 0) {
                        shadowOf(stack.get(i - 1).get()).receiveResult(request,
                                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    Object[] sent = forSender.remove(c.get());
                    if (sent != null) {
                        shadowOf((Activity) sent[0]).callOnActivityResult((Integer) sent[1],
                                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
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
                // the app's clock moves with real time, so delayed posts come due
                advance(250);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From now on the app's clock follows real time, as a device's does (the start shell): the display's frames come
     * at their pace, when the clock reaches them. Robolectric's default moves the clock on by a frame at every frame
     * asked for, so a ticking marquee or a running animation raced the clock ahead of real time.
     */
    public void followRealTime() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        clockStart = System.currentTimeMillis() - android.os.SystemClock.uptimeMillis();
    }

    /** Moves the app's clock on by millis, or, when it follows real time, up to the real time now. */
    private void advance(long millis) {
        if (clockStart >= 0) {
            millis = System.currentTimeMillis() - clockStart - android.os.SystemClock.uptimeMillis();
        }
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        }
    }

    private Intent nextStartedActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; next == null && i < stack.size(); i++) {
            next = shadowOf(stack.get(i).get()).getNextStartedActivity();
        }
        return next;
    }

    /** The topmost shown window over the top activity's: a popup or a dialog (also one left under a closed dialog), else the activity's. */
    private View window() {
        View activity = top().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0 && windows.get(i) != activity; i--) {
            View w = windows.get(i);
            int type = w.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) w.getLayoutParams()).type : 0;
            if (w.isShown() && (type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL || type == WindowManager.LayoutParams.TYPE_APPLICATION)) {
                return w;
            }
        }
        // a dialog shown while its activity was being created lies under the activity's own window
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity;
    }

    /** The oldest request to another app (gallery, camera...) that is not answered yet, or null. */
    public Intent request() {
        return external.isEmpty() ? null : (Intent) external.get(0)[1];
    }

    /** The requests handed to other apps that wait for no answer (a link to open, a message to send), taken off the list. */
    public List<Intent> handedOut() {
        List<Intent> out = new ArrayList<>();
        for (java.util.Iterator<Object[]> it = external.iterator(); it.hasNext(); ) {
            Object[] r = it.next();
            if ((Integer) r[2] < 0) {
                out.add((Intent) r[1]);
                it.remove();
            }
        }
        return out;
    }

    /** Answers the oldest request to another app that waits for an answer (else the oldest), as that app would. */
    public void answer(int resultCode, Intent data) {
        Object[] r = external.get(0);
        for (Object[] waiting : external) {
            if ((Integer) waiting[2] >= 0) {
                r = waiting;
                break;
            }
        }
        external.remove(r);
        shadowOf((Activity) r[0]).receiveResult((Intent) r[1], resultCode, data);
        settle(3000);
    }

    /** Visible views, one a line: id name, class, text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = top();
        out.append("activity: ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
        if (a instanceof FragmentActivity) {
            Fragment shown = shownFragment();
            out.append("fragment: ").append(shown == null ? "none" : shown.getClass().getSimpleName()).append('\n');
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup != messageShown && popup.getContentView() instanceof TextView) {
            // a short message may close before the screen is printed
            messageShown = popup;
            out.append("message: ").append(((TextView) popup.getContentView()).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (a != null) {
            list(window(), 0, out);
            for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (((WindowManager.LayoutParams) w.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY && w.isShown()) {
                    out.append("overlay:\n");
                    list(w, 1, out);
                }
            }
        }
        return out.toString();
    }

    /** The top activity's last visible fragment, or null. */
    private Fragment shownFragment() {
        Fragment shown = null;
        for (Fragment f : top() instanceof FragmentActivity ? ((FragmentActivity) top()).getSupportFragmentManager().getFragments() : new ArrayList<Fragment>()) {
            if (f != null && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    private void list(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof android.webkit.WebView ? ((android.webkit.WebView) v).getUrl() : v.getContentDescription();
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
        return find(window(), key, new int[]{1});
    }

    private static View find(View v, String key) {
        return find(v, key, new int[]{1});
    }

    /** The left[0]-th shown view with this id name or text, in the order screen lists them. */
    private static View find(View v, String key, int[] left) {
        if (!v.isShown()) {
            return null;
        }
        CharSequence label = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if ((key.equals(idName(v)) || (label != null && key.contentEquals(label))) && --left[0] == 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finds a shown view by id name or by its visible text in the app's overlay windows (TYPE_APPLICATION_OVERLAY), newest first. */
    public View findOverlay(String key) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            View found = ((WindowManager.LayoutParams) w.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? find(w, key) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Like find, but only a view now on the screen (not one on a neighbouring pager page). */
    public View findOnScreen(String key) {
        return findOnScreen(window(), key, new int[]{1});
    }

    /** The left[0]-th view on the screen with this id name or text. */
    private static View findOnScreen(View v, String key, int[] left) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if ((key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) && --left[0] == 0) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findOnScreen(((ViewGroup) v).getChildAt(i), key, left);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean drag(String key, int dy) {
        return drag(key, 1, dy);
    }

    /** Drags a finger from the middle of the nth view on the screen by dy pixels (down > 0): scrolls, pulls to refresh or to load more. */
    public boolean drag(String key, int nth, int dy) {
        View v = findOnScreen(window(), key, new int[]{nth});
        if (v == null) {
            return false;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        settle(3000);
        return true;
    }

    public boolean swipe(String key, int dx) {
        return swipe(key, 1, dx);
    }

    /** Swipes the nth view on the screen sideways by dx pixels (left < 0) as a finger does, and lets what it starts animate to the end. */
    public boolean swipe(String key, int nth, int dx) {
        View v = findOnScreen(window(), key, new int[]{nth});
        if (v == null) {
            return false;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
        advance(1000);
        settle(3000);
        return true;
    }

    /** Taps the first link (ClickableSpan) in a shown text found by id name or by its text, else the shown link with these words. */
    public boolean tapLink(String key) {
        View v = find(key);
        android.text.style.ClickableSpan link = v == null ? null : link(v, null);
        if (link == null) {
            v = linked(window(), key);
            link = v == null ? null : link(v, key);
        }
        if (link == null) {
            return false;
        }
        link.onClick(v);
        settle(3000);
        return true;
    }

    /** The first link in a text view, or the one over these words. */
    private static android.text.style.ClickableSpan link(View v, String words) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof android.text.Spanned)) {
            return null;
        }
        android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
        for (android.text.style.ClickableSpan link : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            if (words == null || words.contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) {
                return link;
            }
        }
        return null;
    }

    /** The shown text view with a link over these words. */
    private static View linked(View v, String words) {
        if (!v.isShown() || link(v, words) != null) {
            return v.isShown() ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = linked(((ViewGroup) v).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean tap(String key) {
        return tap(key, 1);
    }

    /**
     * Follows a link (absolute, or relative to the page) on the shown web page as a tap on it does: the page's WebViewClient
     * decides first (shouldOverrideUrlLoading), else the page loads it; false when no web page is shown.
     */
    public boolean follow(String link) throws java.net.MalformedURLException {
        View v = firstWebView((ViewGroup) window());
        if (v == null) {
            return false;
        }
        android.webkit.WebView page = (android.webkit.WebView) v;
        String url = page.getUrl() == null ? link : new java.net.URL(new java.net.URL(page.getUrl()), link).toString();
        if (page.getWebViewClient() == null || !page.getWebViewClient().shouldOverrideUrlLoading(page, url)) {
            page.loadUrl(url);
        }
        settle(3000);
        return true;
    }

    /** The text the shown web page's address answers with (its HTML) from the backend, which the setting points the app at. */
    public String webPage() throws IOException {
        String file = new java.net.URL(((android.webkit.WebView) firstWebView((ViewGroup) window())).getUrl()).getFile();
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(System.getProperty("community.backend") + file).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static View firstWebView(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            View found = c instanceof android.webkit.WebView && c.isShown() ? c : c instanceof ViewGroup ? firstWebView((ViewGroup) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The nth (from 1) of the shown views with this id name or text; a key PARENT/N is the Nth shown child of the view
     * PARENT (a view with neither id nor text, by its place).
     */
    private View locate(String key, int nth) {
        View v = find(window(), key, new int[]{nth});
        v = v != null || nth > 1 ? v : findOverlay(key);
        if (v == null && key.matches(".+/\\d+")) {
            View parent = locate(key.substring(0, key.lastIndexOf('/')), nth);
            int n = Integer.parseInt(key.substring(key.lastIndexOf('/') + 1));
            for (int i = 0; parent instanceof ViewGroup && i < ((ViewGroup) parent).getChildCount(); i++) {
                if (((ViewGroup) parent).getChildAt(i).isShown() && --n == 0) {
                    return ((ViewGroup) parent).getChildAt(i);
                }
            }
        }
        return v;
    }

    /** Holds a finger on the nth of the shown views with this id name, text or place (a long press). */
    public boolean hold(String key, int nth) {
        View v = locate(key, nth);
        while (v != null && !v.isLongClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                settle(3000);
                return true;
            }
            v = (View) v.getParent();
        }
        if (v == null || !v.isLongClickable()) {
            return false;
        }
        v.performLongClick();
        settle(3000);
        return true;
    }

    /** Taps the nth (from 1) of the shown views with this id name, text or place (see locate). */
    public boolean tap(String key, int nth) {
        View v = locate(key, nth);
        View named = v;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle(3000);
                return true;
            }
            v = (View) v.getParent();
        }
        if (v == null) {
            return false;
        }
        if (!v.isClickable()) {
            // nothing to click: a finger's tap on the named view, for a view that reads the touches itself (the call's floating window)
            int[] at = new int[2];
            named.getLocationInWindow(at);
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + named.getWidth() / 2f, at[1] + named.getHeight() / 2f, 0));
            }
        } else if (v.isEnabled()) {
            v.performClick();
        }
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

    /** Presses the keyboard's action key (search, send...) in a shown text field. */
    public boolean submit(String key) {
        View v = find(key);
        if (!(v instanceof EditText)) {
            return false;
        }
        ((EditText) v).onEditorAction(((EditText) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle(3000);
        return true;
    }

    /** Turns the device: the top activity is destroyed and made again from its saved state. */
    public void rotate() {
        stack.get(stack.size() - 1).recreate();
        settle(3000);
    }

    public void back() {
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (keyboardFollows && shadowOf(keyboard).isSoftInputVisible()) {
            // the soft keyboard is up: the back key takes it down
            keyboard.hideSoftInputFromWindow(window().getWindowToken(), 0);
            settle(1000);
            return;
        }
        View panel = top() == null ? null : window();
        if (panel != null && panel != top().getWindow().getDecorView()) {
            // a popup window or a dialog on top: the back key goes to it
            panel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            panel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (shownFragment() != null && shownFragment().getView() != null && drawerIn(shownFragment().getView()) != null
                && drawerIn(shownFragment().getView()).isDrawerOpen(android.view.Gravity.START)) {
            // the shown screen's left menu is open: the back key closes it, as DrawerLayout does
            drawerIn(shownFragment().getView()).closeDrawer(android.view.Gravity.START, false);
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle(3000);
    }

    /** A device's window takes the frame's time as the drawing time of its views' animations (a fade-in moves on). */
    private static void drawingTime(View root) {
        Object window = org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo");
        if (window != null) {
            org.robolectric.util.ReflectionHelpers.setField(window, "mDrawingTime", android.os.SystemClock.uptimeMillis());
        }
    }

    /** Where a device puts a window in the frame (its parent window's, or the screen): by its gravity, x and y, then moved onto the screen. */
    private static android.graphics.Rect place(View w, android.graphics.Rect frame, android.graphics.Rect screen) {
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) w.getLayoutParams();
        android.graphics.Rect out = new android.graphics.Rect();
        android.view.Gravity.apply(at.gravity, w.getWidth(), w.getHeight(), frame, at.x, at.y, out);
        android.view.Gravity.applyDisplay(at.gravity, screen, out);
        return out;
    }

    public void shot(String file) throws IOException {
        View root = window();
        View screen = top().getWindow().getDecorView();
        WindowManager.LayoutParams at = root.getLayoutParams() instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) root.getLayoutParams() : null;
        android.graphics.Rect display = new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight());
        // the shown overlay windows (the card game) lie over the activity and its dialogs, a popup shown over one in its place
        List<View> overlays = new ArrayList<>();
        View parent = null;
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) w.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY && w.isShown()) {
                overlays.add(w);
                parent = at != null && root != screen && at.token == w.getWindowToken() ? w : parent;
            }
        }
        // a dialog is drawn over its activity where a device puts it (this host gives its window no place on the screen)
        boolean dialog = root != screen && at != null && at.type == WindowManager.LayoutParams.TYPE_APPLICATION;
        boolean over = dialog || parent != null || (root == screen && !overlays.isEmpty());
        View whole = over ? screen : root;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, whole.getWidth()), Math.max(1, whole.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (over) {
            drawingTime(screen);
            screen.draw(canvas);
        }
        if (dialog) {
            canvas.save();
            int gravity = at.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, gravity == android.view.Gravity.BOTTOM ? screen.getHeight() - root.getHeight()
                    : gravity == android.view.Gravity.TOP ? at.y : (screen.getHeight() - root.getHeight()) / 2f);
            drawingTime(root);
            root.draw(canvas);
            canvas.restore();
        }
        for (View w : over ? overlays : new ArrayList<View>()) {
            android.graphics.Rect frame = place(w, display, display);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            canvas.clipRect(0, 0, frame.width(), frame.height());
            drawingTime(w);
            w.draw(canvas);
            canvas.restore();
        }
        if (parent != null) {
            android.graphics.Rect frame = place(root, place(parent, display, display), display);
            canvas.translate(frame.left, frame.top);
        }
        if (!over || parent != null) {
            drawingTime(root);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Destroys the services the app stopped (stopService or stopSelf), as Android does. */
    private boolean stopServices() {
        Intent stopped;
        while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            for (ServiceController<? extends Service> running : services.values()) {
                if (running.get().getClass().getName().equals(stopped.getComponent().getClassName())) {
                    running.get().stopSelf();
                }
            }
        }
        boolean any = false;
        for (java.util.Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> running = it.next();
            if (shadowOf(running.get()).isStoppedBySelf()) {
                it.remove();
                running.destroy();
                any = true;
            }
        }
        return any;
    }

    /**
     * Robolectric keeps the app's static fields from one test to the next while it clears the
     * preferences: the ones that mirror stored state start over, as in a new process.
     */
    private static void freshProcess() {
        com.ixnetor.community.helper.YzConfig.userOffline = false;
        try {
            java.lang.reflect.Field accounts = AccountInfoUtils.class.getDeclaredField("accountSet");
            accounts.setAccessible(true);
            accounts.set(null, null);
            java.lang.reflect.Field billing = com.ixnetor.community.pay.googlepay.GooglePayHelper.class.getDeclaredField("mInstance");
            billing.setAccessible(true);
            billing.set(null, null);
            java.lang.reflect.Field click = com.ixnetor.common.util.ClickUtil.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.set(null, 0L);
            app.sokect.SocketManager.getInstance().close();
            yz.utils.SoundpoolUtil.instance = null;
            io.agora.rtc.RtcEngine.destroy();
            for (Class<?> game : new Class<?>[]{yz.utils.CardgameOpen.class, yz.model.HeartModel.class, yz.model.MessageReceived.class, yz.utils.CJGreenHeadWindow.class,
                    com.ixnetor.community.helper.CallHelper.class, com.ixnetor.community.util.MessageRecevieUtil.class}) {
                java.lang.reflect.Field single = game.getDeclaredField("instance");
                single.setAccessible(true);
                single.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device has Alipay (it opens alipays: links) and WeChat, the apps the app hands payments, checks and shares to (the start shell). */
    public static void installAlipayAndWeChat() {
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        packages.installPackage(wechat);
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.SchemeActivity");
        packages.addActivityIfNotPresent(alipay);
        android.content.IntentFilter links = new android.content.IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("alipays");
        packages.addIntentFilterForActivity(alipay, links);
    }

    /** The device has Google Play services, as the app's users' phones have. */
    private static void installGooglePlay() {
        android.content.pm.PackageInfo gms = new android.content.pm.PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new android.content.pm.ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(android.accounts.AccountManager.get(app)).addAccount(new android.accounts.Account("owner@gmail.com", "com.google"));
        playBilling(new com.android.vending.billing.InAppBillingService(app));
    }

    /** The Play Store's billing service that the app binds on this device. */
    public static void playBilling(android.os.IBinder service) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), service);
    }

    /** Gives the device a GPS fix at this position (location on, permission granted). */
    public void setLocation(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    /** The soft keyboard the app asked for comes up; the app hears it as its root layout reports it. */
    public void keyboardShown() {
        com.ixnetor.common.base.EventBus.get().post(new com.ixnetor.community.entity.eventbus.KeyboardEvent(true));
        settle(1000);
    }

    /**
     * From now on the soft keyboard follows the app, as a device's does (the start shell): it comes up when the app asks for
     * it and goes down when the app hides it or on back; the app hears it as its root layout reports it.
     */
    public void followKeyboard() {
        keyboardFollows = true;
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        shadowOf(keyboard).setSoftInputVisibilityHandler(shown -> new android.os.Handler(Looper.getMainLooper()).post(() ->
                com.ixnetor.common.base.EventBus.get().post(new com.ixnetor.community.entity.eventbus.KeyboardEvent(shown))));
    }

    /** Opens a link from outside the app (a browser, another app): an ACTION_VIEW intent to the app's activity that takes it. */
    public boolean open(String url) {
        Application context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(context.getPackageName());
        ResolveInfo handler = context.getPackageManager().resolveActivity(link, 0);
        if (handler == null) {
            return false;
        }
        home(false);
        context.startActivity(link.setClassName(context, handler.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle(8000);
        return true;
    }

    /** Taps the newest notification in the status bar: sends its content intent and, when it cancels itself, removes it. */
    public boolean tapNotification() throws android.app.PendingIntent.CanceledException {
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.service.notification.StatusBarNotification newest = null;
        for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
            if (newest == null || shown.getNotification().when >= newest.getNotification().when) {
                newest = shown;
            }
        }
        if (newest == null || newest.getNotification().contentIntent == null) {
            return false;
        }
        home(false);
        newest.getNotification().contentIntent.send();
        if ((newest.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(newest.getTag(), newest.getId());
        }
        settle(8000);
        return true;
    }

    /**
     * Sends the app to the background as the Home key does (its shown activity is left, paused and stopped; its process is no
     * longer in the foreground), or with away false brings it to the front again; false when it is there already.
     */
    public boolean home(boolean away) {
        ActivityController<? extends Activity> shown = null;
        for (ActivityController<? extends Activity> c : stack) {
            shown = c.get().isFinishing() ? shown : c;
        }
        if (shown == null || away == inBackground) {
            return false;
        }
        inBackground = away;
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = away ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(process));
        if (away) {
            shown.userLeaving().pause().stop();
        } else {
            shown.restart().start().resume();
        }
        settle(3000);
        return true;
    }

    /** Opens the screen's drawer, as a swipe from the left edge does. */
    public boolean openDrawer() {
        android.support.v4.widget.DrawerLayout drawer = drawerIn(window());
        if (drawer == null) {
            return false;
        }
        drawer.openDrawer(android.view.Gravity.START, false);
        settle(3000);
        return true;
    }

    private static android.support.v4.widget.DrawerLayout drawerIn(View v) {
        if (v instanceof android.support.v4.widget.DrawerLayout) {
            return (android.support.v4.widget.DrawerLayout) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.support.v4.widget.DrawerLayout found = drawerIn(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
