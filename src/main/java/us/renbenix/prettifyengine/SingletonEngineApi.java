/*
 * Implements IPrettifyApi on top of the PrettifyCore singleton. Every method fetches
 * PrettifyCore.getInstance() and forwards its arguments unchanged. The result is returned as-is.
 * All SingletonEngineApi objects therefore share one core and its settings.
 */
package us.renbenix.prettifyengine;

import android.content.Context;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.interfaces.IPrettifyApi;

public class SingletonEngineApi implements IPrettifyApi {


    public SingletonEngineApi(Context context) {
        // configure(true) is called before the first getInstance() here, and init then receives
        // the context.
        PrettifyCore.configure(true);
        PrettifyCore.getInstance().init(context);
    }

    @Override
    public boolean InitialiseEngine(String modelPath, boolean enableDof) {
        // The interface's two arguments are forwarded, with null as the core's third argument.
        return PrettifyCore.getInstance().initialiseEngine(modelPath, enableDof, null);
    }

    @Override
    public boolean SetSizeForAdjustInput(int width, int height) {
        return PrettifyCore.getInstance().setSizeForAdjustInput(width, height);
    }

    @Override
    public boolean SetOutputFormat(PGSkinPrettifyEngine.PG_PixelFormat format) {
        return PrettifyCore.getInstance().setOutputFormat(format);
    }

    @Override
    public boolean SetSkinSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm pgSoftenAlgorithm) {
        return PrettifyCore.getInstance().setSkinSoftenAlgorithm(pgSoftenAlgorithm);
    }

    @Override
    public boolean SetInputFrameByNV21(byte[] data, int width, int height) {
        return PrettifyCore.getInstance().setInputFrameByNV21(data, width, height);
    }

    /**
     * The three ints are forwarded in the positions they arrive in.
     */
    @Override
    public boolean SetInputFrameByTexture(int textureID, int width, int height) {
        return PrettifyCore.getInstance().setInputFrameByTexture(textureID, width, height);
    }

    @Override
    public void RunEngine() {
        PrettifyCore.getInstance().runEngine();
    }

    @Override
    public boolean SetColorFilterStrength(int strength) {
        return PrettifyCore.getInstance().setColorFilterStrength(strength);
    }

    @Override
    public boolean SetSkinColor(float offsetR, float offsetG, float offsetB) {
        return PrettifyCore.getInstance().setSkinColor(offsetR, offsetG, offsetB);
    }

    @Override
    public boolean SetOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        return PrettifyCore.getInstance().setOutputOrientation(orientation);
    }

    @Override
    public boolean SetSkinSoftenStrength(int strength) {
        return PrettifyCore.getInstance().setSkinSoftenStrength(strength);
    }

    @Override
    public ByteBuffer SkinSoftenGetResult() {
        return PrettifyCore.getInstance().getResult();
    }

    @Override
    public ByteBuffer SkinSoftenGetResultByEGLImage() {
        return PrettifyCore.getInstance().getResultByEGLImage();
    }

    @Override
    public int GetOutputTextureID() {
        return PrettifyCore.getInstance().getOutputTextureId();
    }

    @Override
    public boolean SetColorFilterByName(String name) {
        return PrettifyCore.getInstance().setColorFilterByName(name);
    }

}
