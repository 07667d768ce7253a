/*
 * Facade over IPrettifyApi that picks SingletonEngineApi when old is true and AssistEngineApi
 * otherwise. Every call is checked against the device API level. Below 18, boolean methods return
 * false, buffer getters return null, GetOutputTextureID returns 0 and RunEngine does nothing. The
 * chosen backend is still constructed and given the context even below that level, because the
 * constructor does not check it.
 */
package us.renbenix.prettifyengine;

import android.content.Context;
import android.os.Build;

import java.nio.ByteBuffer;

import us.renbenix.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.renbenix.prettifyengine.interfaces.IPrettifyApi;

public class PGPrettifySDK {


    private IPrettifyApi mApi;
    private int mVersion;
    /**
     * Compared against SDK_INT, so the engine is only used on API level 18 (Android 4.3) or
     * higher.
     */
    private final int LIMITED_VERSION = 18;



    static public String TAG = "PGPrettifySDK";

    public PGPrettifySDK(Context context,boolean old) {
        if(old){
            mApi = new SingletonEngineApi(context);
        }else {
            mApi = new AssistEngineApi(context);
        }
        // The platform version is read once here and used by every later check.
        mVersion = android.os.Build.VERSION.SDK_INT;
    }

    public boolean InitialiseEngine(String modelPath, boolean dof) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.InitialiseEngine(modelPath, dof);
    }

    public void RunEngine() {
        if(mVersion < LIMITED_VERSION){
            return;
        }
        mApi.RunEngine();
    }

    /**
     * The three ints are passed to the backend in the order received.
     */
    public boolean SetInputFrameByTexture(int width, int height, int textureId) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetInputFrameByTexture(width, height, textureId);
    }

    public boolean SetInputFrameByNV21(byte[] data, int width, int height) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetInputFrameByNV21(data, width, height);
    }

    public boolean SetSizeForAdjustInput(int width, int height) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetSizeForAdjustInput(width, height);
    }

    public boolean SetSkinSoftenStrength(int factor) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetSkinSoftenStrength(factor);
    }

    public boolean SetSkinSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetSkinSoftenAlgorithm(algorithm);
    }

    public boolean SetColorFilterByName(String name) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetColorFilterByName(name);
    }

    public boolean SetColorFilterStrength(int strength) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetColorFilterStrength(strength);
    }

    public boolean SetSkinColor(float r, float g, float b) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetSkinColor(r, g, b);
    }

    public boolean SetOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetOutputOrientation(orientation);
    }

    public boolean SetOutputFormat(PGSkinPrettifyEngine.PG_PixelFormat format) {
        if(mVersion < LIMITED_VERSION){
            return false;
        }
        return mApi.SetOutputFormat(format);
    }

    public ByteBuffer SkinSoftenGetResult() {
        if(mVersion < LIMITED_VERSION){
            return null;
        }
        return mApi.SkinSoftenGetResult();
    }

    public ByteBuffer SkinSoftenGetResultByEGLImage() {
        if(mVersion < LIMITED_VERSION){
            return null;
        }
        return mApi.SkinSoftenGetResultByEGLImage();
    }

    public int GetOutputTextureID() {
        if(mVersion < LIMITED_VERSION){
            return 0;
        }
        return mApi.GetOutputTextureID();
    }

}
