// Stand-in for the Hyphenate EaseUI EaseCommonUtils helper.
package com.hyphenate.easeui.utils;

import android.os.Environment;

public class EaseCommonUtils {
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
