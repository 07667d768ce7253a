/*
 * Keeps one RespUserConfig in memory, loaded at construction from the JSON saved in shared
 * preferences. startSyncConfig replaces both the memory copy and the saved JSON after each
 * successful server answer. getUserConfig returns the cached copy and calls the server only when
 * no copy exists. getRoomServiceCue falls back to text supplied by the caller.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The user's server configuration (room tips, share texts, call rate), cached in memory and in
 * shared preferences.
 */
public class UserConfigHelper {

    private static final String KEY_CONFIG = "user_config";
    private static final UserConfigHelper INSTANCE = new UserConfigHelper();
    /**
     * Null until it is loaded from preferences or from the server; getUserConfig and
     * getRoomServiceCue both read it.
     */
    private RespUserConfig config;

    public interface ConfigGetterListener {
        void onSuccess(RespUserConfig userConfig);

        void onFail();
    }

    public static UserConfigHelper getInstance() {
        return INSTANCE;
    }

    private UserConfigHelper() {
        // Runs once, when INSTANCE is created, so a configuration saved in an earlier session is
        // available before any network call.
        String json = SharedPrefUtils.readString(KEY_CONFIG);
        if (StringUtils.isNotEmpty(json)) {
            config = JsonUtils.getBean(RespUserConfig.class, json);
        }
    }

    /**
     * Fetches the configuration from the server; listener may be null.
     */
    public void startSyncConfig(final ConfigGetterListener listener) {
        HttpUtils.requestUserConfig().subscribe(new Action1<RespUserConfig>() {
            @Override
            public void call(RespUserConfig bean) {
                if (bean.httpRequestSuccess()) {
                    // Memory and preferences are updated together, so the next app start begins
                    // with this answer.
                    config = bean;
                    SharedPrefUtils.write(KEY_CONFIG, JsonUtils.formatToJson(bean));
                    if (listener != null) {
                        listener.onSuccess(bean);
                    }
                } else if (listener != null) {
                    // A refusal by the server leaves the previous config in place.
                    listener.onFail();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
    }

    /**
     * Answers from the cache, or from the server when nothing is cached yet.
     */
    public void getUserConfig(ConfigGetterListener listener) {
        if (config != null) {
            // Unlike startSyncConfig, this method needs a non-null listener, and it never
            // refreshes a cached config.
            listener.onSuccess(config);
        } else {
            startSyncConfig(listener);
        }
    }

    /**
     * The room's service tip; without a configured one, defaultContent with no coloured ranges.
     */
    public RespUserConfig.CueEntity getRoomServiceCue(String defaultContent) {
        // A configured cue is used only when it has tips and non-empty content; otherwise a
        // default cue is built.
        if (config != null && config.cue != null && config.cue.tips != null && StringUtils.isNotEmpty(config.cue.content)) {
            return config.cue;
        }
        RespUserConfig.CueEntity cue = new RespUserConfig.CueEntity();
        cue.content = defaultContent;
        cue.tips = new RespUserConfig.CueEntity.TipsEntity();
        // Empty lists rather than null let callers loop over the colour and mark ranges without
        // null checks.
        cue.tips.color = new ArrayList<>();
        cue.tips.mark = new ArrayList<>();
        return cue;
    }
}
