package vincent.tinkermanager.util;

import android.os.SystemClock;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Installs Tinker once with the default reporters, listener, result service and upgrade patch.
 */
public class TinkerManager {
    /** A crash this soon after start, with a patch loaded, is blamed on the patch. */
    private static final long QUICK_CRASH_MILLIS = 10 * 1000;

    private static ApplicationLike applicationLike;
    private static boolean isInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    /**
     * Wraps the default crash handler: a crash soon after start while a patch is loaded cleans the patch, so
     * the next start runs the base code.
     */
    public static void initFastCrashProtect() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                long alive = SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime();
                if (alive < QUICK_CRASH_MILLIS && TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
                    TinkerApplicationHelper.cleanPatch(applicationLike);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void sampleInstallTinker(ApplicationLike appLike) {
        if (isInstalled) {
            return;
        }
        TinkerInstaller.install(appLike, new DefaultLoadReporter(appLike.getApplication()),
                new DefaultPatchReporter(appLike.getApplication()), new DefaultPatchListener(appLike.getApplication()),
                DefaultTinkerResultService.class, new UpgradePatch());
        isInstalled = true;
    }
}
