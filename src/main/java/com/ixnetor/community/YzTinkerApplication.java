package com.ixnetor.community;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The manifest's application: Tinker loads any installed patch, then hands the whole lifecycle to
 * {@link YzApplication}.
 */
public class YzTinkerApplication extends TinkerApplication {
    public YzTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.ixnetor.community.YzApplication");
    }
}
