// Stand-in for the Agora RTC engine: no media flows; the channel lives on the app's backend replacement
// (system property community.backend, GET /agora/channel and /agora/leave), which tells who else is in it.
// Events reach the handler on the main thread, after the work already queued there.
package io.agora.rtc;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;
    private final Handler events = new Handler(Looper.getMainLooper());
    private final AudioManager audio;
    private long joinedAt;
    private volatile int session;
    private volatile boolean video, muted, backCamera;

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.handler = handler;
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(context, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.session++;
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        final int localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        final int mySession = ++session;
        Thread watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                watch(mySession, channelName, localUid);
            }
        }, "RtcEngine-channel");
        watcher.setDaemon(true);
        watcher.start();
        return 0;
    }

    /** Polls the channel every half second and reports the others' joining, leaving (reason 0) and dropping (1). */
    private void watch(int mySession, final String channel, final int uid) {
        Set<Integer> known = null;
        while (mySession == session) {
            try {
                JSONObject answer = get("/agora/channel?channel=" + URLEncoder.encode(channel, "UTF-8") + "&user=" + uid
                        + "&muted=" + (muted ? 1 : 0) + "&back=" + (backCamera ? 1 : 0));
                final Set<Integer> now = uids(answer.getJSONArray("members"), "uid");
                final Set<Integer> dropped = uids(answer.getJSONArray("dropped"), null);
                final Set<Integer> before = known;
                known = now;
                if (mySession != session) {
                    return;
                }
                events.post(new Runnable() {
                    @Override
                    public void run() {
                        if (before == null) {
                            handler.onJoinChannelSuccess(channel, uid, 0);
                        }
                        for (int peer : now) {
                            if (before == null || !before.contains(peer)) {
                                handler.onUserJoined(peer, 0);
                                if (video) {
                                    handler.onFirstRemoteVideoDecoded(peer, 640, 480, 0);
                                }
                            }
                        }
                        for (int peer : before == null ? now : before) {
                            if (!now.contains(peer)) {
                                handler.onUserOffline(peer, dropped.contains(peer) ? 1 : 0);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // backend not reachable: try again, as the engine keeps reconnecting
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
        try {
            get("/agora/leave?channel=" + URLEncoder.encode(channel, "UTF-8") + "&user=" + uid);
        } catch (Exception e) {
            // the backend drops members that stop polling
        }
    }

    private static Set<Integer> uids(JSONArray array, String key) throws Exception {
        Set<Integer> uids = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            uids.add(key == null ? array.getInt(i) : array.getJSONObject(i).getInt(key));
        }
        return uids;
    }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("community.backend") + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return new JSONObject(buffer.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }

    public int leaveChannel() {
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = joinedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        joinedAt = 0;
        session++;
        events.post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableVideo() {
        video = true;
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        backCamera = !backCamera;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        audio.setSpeakerphoneOn(enabled);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        this.muted = muted;
        return 0;
    }
}
