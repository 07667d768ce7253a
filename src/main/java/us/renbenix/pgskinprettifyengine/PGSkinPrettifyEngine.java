package us.renbenix.pgskinprettifyengine;

import java.nio.ByteBuffer;

/**
 * Plain stand-in for the native skin-prettify engine: it only starts with a licence key, and then passes each
 * frame through unchanged (no softening, filter or colour work is done here).
 */
public class PGSkinPrettifyEngine {
    public enum PG_SoftenAlgorithm {
        PG_SoftenAlgorithmContrast, PG_SoftenAlgorithmBilateralFilter
    }

    public enum PG_Orientation {
        PG_OrientationNormal, PG_OrientationRightRotate90, PG_OrientationRightRotate180, PG_OrientationRightRotate270
    }

    public enum PG_PixelFormat {
        PG_Pixel_RGBA, PG_Pixel_BGRA, PG_Pixel_NV21
    }

    private boolean ready;
    private byte[] input;
    private ByteBuffer result;
    private int inputTexture;
    private int outputTexture;

    /** Starts the engine; false without a licence key. */
    public boolean initialise(String key, String modelPath) {
        ready = key != null && !key.isEmpty() && modelPath != null;
        return ready;
    }

    /** Accepts a setting when the engine is running; settings do not change the passed-through frames. */
    public boolean accept() {
        return ready;
    }

    public boolean setInputFrameByNV21(byte[] data) {
        if (ready) {
            input = data.clone();
        }
        return ready;
    }

    public boolean setInputFrameByTexture(int textureId) {
        if (ready) {
            inputTexture = textureId;
        }
        return ready;
    }

    public void run() {
        if (ready) {
            result = input == null ? null : ByteBuffer.wrap(input);
            outputTexture = inputTexture;
        }
    }

    public ByteBuffer getResult() {
        return result;
    }

    public int getOutputTextureId() {
        return outputTexture;
    }
}
