// Stand-in for Agora's YUV beauty pre-processor: no video frames pass through the stand-in engine, so there is nothing to enhance.
package io.agora.videoprp;

import android.content.Context;

public class AgoraYuvEnhancer {
    public AgoraYuvEnhancer(Context context) {
    }

    public int StartPreProcess() {
        return 0;
    }

    public void SetLighteningFactor(float factor) {
    }

    public void SetSmoothnessFactor(float factor) {
    }

    public void SetGammaFactor(float factor) {
    }
}
