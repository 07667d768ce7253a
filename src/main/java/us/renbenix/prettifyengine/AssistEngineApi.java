/*
 * Implements IPrettifyApi by handing each call to a PrettifyAssistEngine owned by this object.
 * Each interface method maps to the engine method of the same name in lower camel case, except
 * SkinSoftenGetResult and SkinSoftenGetResultByEGLImage, which map to getResult and
 * getResultByEGLImage. Arguments pass through in the order received and results come back
 * unchanged. Each instance has its own engine, so two AssistEngineApi objects do not share engine
 * state.
 */
package us.renbenix.prettifyengine;

import android.content.Context;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.assist.PrettifyAssistEngine;
import us.renbenix.prettifyengine.interfaces.IPrettifyApi;

public class AssistEngineApi implements IPrettifyApi {
    private PrettifyAssistEngine engine;

    /**
     * Creates the engine without calling init, unlike the Context constructor below.
     */
    public AssistEngineApi(){
        engine = new PrettifyAssistEngine();
    }

    /**
     * Creates the engine and calls init with the context straight away.
     */
    public AssistEngineApi(Context context) {
        engine = new PrettifyAssistEngine();
        engine.init(context);
    }

    @Override
    public boolean InitialiseEngine(String modelPath, boolean enableDof) {
        return engine.initialiseEngine(modelPath, enableDof);
    }

    @Override
    public void RunEngine() {
        engine.runEngine();
    }

    @Override
    public boolean SetInputFrameByTexture(int width, int height, int textureId) {
        // Width, height and texture id are passed to the engine in that same order.
        return engine.setInputFrameByTexture(width, height, textureId);
    }

    @Override
    public boolean SetInputFrameByNV21(byte[] data, int width, int height) {
        return engine.setInputFrameByNV21(data, width, height);
    }

    @Override
    public boolean SetSizeForAdjustInput(int width, int height) {
        return engine.setSizeForAdjustInput(width, height);
    }

    @Override
    public boolean SetSkinSoftenStrength(int factor) {
        return engine.setSkinSoftenStrength(factor);
    }

    @Override
    public boolean SetSkinSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        return engine.setSkinSoftenAlgorithm(algorithm);
    }

    @Override
    public boolean SetColorFilterByName(String name) {
        return engine.setColorFilterByName(name);
    }

    @Override
    public boolean SetColorFilterStrength(int strength) {
        return engine.setColorFilterStrength(strength);
    }

    @Override
    public boolean SetSkinColor(float r, float g, float b) {
        return engine.setSkinColor(r, g, b);
    }

    @Override
    public boolean SetOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return engine.setOutputOrientation(orientation);
    }

    @Override
    public boolean SetOutputFormat(PGSkinPrettifyEngine.PG_PixelFormat format) {
        return engine.setOutputFormat(format);
    }

    @Override
    public ByteBuffer SkinSoftenGetResult() {
        return engine.getResult();
    }

    @Override
    public ByteBuffer SkinSoftenGetResultByEGLImage() {
        return engine.getResultByEGLImage();
    }

    @Override
    public int GetOutputTextureID() {
        return engine.getOutputTextureId();
    }
}
