package com.ixnetor.community;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;

import com.ixnetor.community.chat.MicrophoneStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: backend replacement, launcher activity, then one command a
 * line from standard input: screen, tap ID|TEXT|PARENT/N [#N] (the Nth of equal views; PARENT/N the Nth child of PARENT), hold (the same,
 * a long press), link TEXT (a link in a text), type ID TEXT, enter ID (keyboard action), drag ID|TEXT DY, swipe ID|TEXT DX,
 * drawer (the left menu), gallery N (answers a request to another app with the device's Nth newest photo), open URL (a link from
 * outside), follow URL (a link on the shown web page), notification (taps the newest), location LAT LNG, keyboard, back, home,
 * return (also starts the app again when none of it is left), shot FILE.png, quit. The device allows an overlay-permission request.
 * The app's clock follows real time, also while a command is awaited; the soft keyboard follows the app's requests. The device
 * has Alipay and WeChat.
 * Run with org.junit.runner.JUnitCore (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {MicrophoneStandIn.class, SurfaceStandIn.class})
public class StartShell {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("backend: " + app.startBackend());
        app.followRealTime();
        app.followKeyboard();
        AppDriver.installAlipayAndWeChat();
        app.launch();
        if ("false".equals(System.getProperty("community.googlePlay"))) {
            // a phone without Google Play: no push service, the app notifies from its socket
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.google.android.gms");
        }
        System.out.print(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // standard input is read aside, so that the app runs on with the clock while a command is awaited
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                for (String next; (next = in.readLine()) != null; ) {
                    lines.add(next);
                }
            } catch (IOException ignored) {
            }
            lines.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        String line;
        while (true) {
            while ((line = lines.poll()) == null) {
                app.settle(200);
            }
            String[] cmd = line.trim().split(" ", 3);
            if (app.top() == null && cmd[0].matches("tap|hold|drag|swipe|link|type|enter|follow|drawer|keyboard|back|shot")) {
                System.out.println("activity: none (return starts the app)");
                continue;
            }
            try {
                switch (cmd[0]) {
                    case "quit":
                        app.stopBackend();
                        return;
                    case "screen":
                        break;
                    case "tap":
                    case "hold":
                    case "drag":
                    case "swipe":
                        String key = line.trim().substring(cmd[0].length() + 1);
                        // drag and swipe: the last word is the distance
                        int by = cmd[0].matches("drag|swipe") ? Integer.parseInt(key.substring(key.lastIndexOf(' ') + 1)) : 0;
                        key = cmd[0].matches("drag|swipe") ? key.substring(0, key.lastIndexOf(' ')) : key;
                        int nth = 1;
                        if (key.matches(".* #\\d+")) {
                            nth = Integer.parseInt(key.substring(key.lastIndexOf(" #") + 2));
                            key = key.substring(0, key.lastIndexOf(" #"));
                        }
                        if (!(cmd[0].equals("tap") ? app.tap(key, nth) : cmd[0].equals("hold") ? app.hold(key, nth)
                                : cmd[0].equals("drag") ? app.drag(key, nth, by) : app.swipe(key, nth, by))) {
                            System.out.println("no such view: " + key);
                        }
                        break;
                    case "link":
                        if (!app.tapLink(line.trim().substring(5))) {
                            System.out.println("no such link: " + line.trim().substring(5));
                        }
                        break;
                    case "open":
                        if (!app.open(cmd[1])) {
                            System.out.println("no activity of the app takes " + cmd[1]);
                        }
                        break;
                    case "follow":
                        if (cmd.length < 2 || !app.follow(cmd[1])) {
                            System.out.println("no web page shown");
                        }
                        break;
                    case "notification":
                        if (!app.tapNotification()) {
                            System.out.println("no notification");
                        }
                        break;
                    case "home":
                    case "return":
                        if (!app.home(cmd[0].equals("home")) && !(cmd[0].equals("return") && app.relaunch())) {
                            System.out.println(cmd[0].equals("home") ? "already in the background" : "not in the background");
                        }
                        break;
                    case "type":
                        if (cmd.length < 3 || !app.type(cmd[1], cmd[2])) {
                            System.out.println("no such text field: " + (cmd.length > 1 ? cmd[1] : ""));
                        }
                        break;
                    case "enter":
                        if (!app.submit(line.trim().substring(6))) {
                            System.out.println("no such text field: " + line.trim().substring(6));
                        }
                        break;
                    case "location":
                        app.setLocation(Double.parseDouble(cmd[1]), Double.parseDouble(cmd[2]));
                        break;
                    case "drawer":
                        if (!app.openDrawer()) {
                            System.out.println("no left menu on this screen");
                        }
                        break;
                    case "gallery":
                        if (app.request() == null) {
                            System.out.println("no request to another app");
                            continue;
                        }
                        app.answer(Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cmd.length > 1 ? Long.parseLong(cmd[1]) : 1)));
                        break;
                    case "keyboard":
                        app.keyboardShown();
                        break;
                    case "back":
                        app.back();
                        break;
                    case "shot":
                        app.shot(cmd[1]);
                        System.out.println("drawn to " + cmd[1]);
                        break;
                    case "":
                        continue;
                    default:
                        System.out.println("commands: screen, tap ID|TEXT|PARENT/N [#N], hold ID|TEXT|PARENT/N [#N], link TEXT, type ID TEXT, enter ID, drag ID|TEXT [#N] DY, "
                                + "swipe ID|TEXT [#N] DX, drawer, gallery N, open URL, follow URL, notification, location LAT LNG, keyboard, back, home, return, shot FILE.png, quit");
                        continue;
                }
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
            app.settle(500);
            System.out.print(app.screen());
            for (Intent handed : app.handedOut()) {
                System.out.println("handed to another app: " + handed.getAction() + " " + handed.getDataString());
            }
            if (app.request() != null) {
                System.out.println("request to another app: " + app.request().getAction() + " (answer a gallery pick: gallery N)");
            }
        }
    }
}
