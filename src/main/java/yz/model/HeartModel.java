/*
 * Process-wide holder, created lazily under a lock, for the currently open CardgameWindow and a
 * service Intent. Values are only stored and returned.
 */
package yz.model;

import android.content.Intent;

import yz.game.CardgameWindow;

/**
 * The open game window and the heartbeat service intent.
 */
public class HeartModel {
    private static HeartModel instance;
    private CardgameWindow window;
    private Intent service;

    public static synchronized HeartModel getInstance() {
        if (instance == null) {
            instance = new HeartModel();
        }
        return instance;
    }

    public CardgameWindow getWindow() {
        return window;
    }

    /**
     * FloatingWindow sets this on each tap, replacing any earlier window.
     */
    public void setWindow(CardgameWindow window) {
        this.window = window;
    }

    public void ServiceInit(Intent service) {
        this.service = service;
    }

    public Intent getService() {
        return service;
    }
}
