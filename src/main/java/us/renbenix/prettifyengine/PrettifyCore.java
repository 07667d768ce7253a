package us.renbenix.prettifyengine;

import us.renbenix.prettifyengine.assist.PrettifyAssistEngine;

/**
 * The process-wide engine used by SingletonEngineApi; a key passed to initialiseEngine is used instead of the
 * one in AuthInfoHolder.
 */
public class PrettifyCore extends PrettifyAssistEngine {
    private static PrettifyCore instance;

    /** The stand-in engine has no shared GL context to set up. */
    public static void configure(boolean shareContext) {
    }

    public static synchronized PrettifyCore getInstance() {
        if (instance == null) {
            instance = new PrettifyCore();
        }
        return instance;
    }

    public boolean initialiseEngine(String modelPath, boolean enableDof, String key) {
        return start(key != null ? key : AuthInfoHolder.getKey(), modelPath);
    }
}
