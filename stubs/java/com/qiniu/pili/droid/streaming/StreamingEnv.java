// Stand-in for the Qiniu PLDroid streaming environment: there is no streaming engine to set up.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    public static void init(Context context) {
    }
}
