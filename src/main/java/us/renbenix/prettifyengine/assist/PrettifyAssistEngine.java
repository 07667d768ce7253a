/*
 * Wraps one PGSkinPrettifyEngine per instance and forwards each call to it, dropping width and
 * height arguments the engine does not take. start must succeed before frames are accepted. After
 * that, runEngine copies the last NV21 input and texture id to the result unchanged.
 */
package us.renbenix.prettifyengine.assist;

import android.content.Context;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.AuthInfoHolder;

/**
 * Drives the skin-prettify engine with the licence key from AuthInfoHolder; without a licence nothing starts
 * and every call answers false (or null / 0).
 */
public class PrettifyAssistEngine {
    private final PGSkinPrettifyEngine engine = new PGSkinPrettifyEngine();

    public void init(Context context) {
    }

    public boolean initialiseEngine(String modelPath, boolean enableDof) {
        // Uses the key from AuthInfoHolder. PrettifyCore calls start with its own key instead.
        return start(AuthInfoHolder.getKey(), modelPath);
    }

    /**
     * Fails when the key is null or empty or modelPath is null. While the engine is not started,
     * frame inputs and settings return false and runEngine changes nothing.
     */
    protected boolean start(String key, String modelPath) {
        return engine.initialise(key, modelPath);
    }

    public void runEngine() {
        engine.run();
    }

    public boolean setInputFrameByTexture(int width, int height, int textureId) {
        return engine.setInputFrameByTexture(textureId);
    }

    public boolean setInputFrameByNV21(byte[] data, int width, int height) {
        return engine.setInputFrameByNV21(data);
    }

    /**
     * This and the other setting calls only report whether the engine has started; they do not
     * alter the output.
     */
    public boolean setSizeForAdjustInput(int width, int height) {
        return engine.accept();
    }

    public boolean setSkinSoftenStrength(int strength) {
        return engine.accept();
    }

    public boolean setSkinSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        return engine.accept();
    }

    public boolean setColorFilterByName(String name) {
        return engine.accept();
    }

    public boolean setColorFilterStrength(int strength) {
        return engine.accept();
    }

    public boolean setSkinColor(float r, float g, float b) {
        return engine.accept();
    }

    public boolean setOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return engine.accept();
    }

    public boolean setOutputFormat(PGSkinPrettifyEngine.PG_PixelFormat format) {
        return engine.accept();
    }

    public ByteBuffer getResult() {
        return engine.getResult();
    }

    /**
     * Returns the same buffer as getResult.
     */
    public ByteBuffer getResultByEGLImage() {
        return engine.getResult();
    }

    public int getOutputTextureId() {
        return engine.getOutputTextureId();
    }
}
