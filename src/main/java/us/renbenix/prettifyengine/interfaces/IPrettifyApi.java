/*
 * Declares the capitalised engine calls a wrapper must provide: setup, frame input by texture or
 * NV21 bytes, processing settings, a run step and access to the result.
 */
package us.renbenix.prettifyengine.interfaces;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;

/**
 * What PGPrettifySDK needs from either engine wrapper.
 */
public interface IPrettifyApi {
    boolean InitialiseEngine(String modelPath, boolean enableDof);

    void RunEngine();

    boolean SetInputFrameByTexture(int width, int height, int textureId);

    boolean SetInputFrameByNV21(byte[] data, int width, int height);

    boolean SetSizeForAdjustInput(int width, int height);

    boolean SetSkinSoftenStrength(int factor);

    boolean SetSkinSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm);

    boolean SetColorFilterByName(String name);

    boolean SetColorFilterStrength(int strength);

    boolean SetSkinColor(float r, float g, float b);

    boolean SetOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation);

    boolean SetOutputFormat(PGSkinPrettifyEngine.PG_PixelFormat format);

    /**
     * The two result getters give the processed frame as a buffer, while GetOutputTextureID gives
     * it as a texture id.
     */
    ByteBuffer SkinSoftenGetResult();

    ByteBuffer SkinSoftenGetResultByEGLImage();

    int GetOutputTextureID();
}
