package vincent.tinkermanager.util;

import android.app.Application;
import android.content.Context;

/**
 * The real application behind the Tinker ApplicationLike, filled in before Tinker is installed.
 */
public class SampleApplicationContext {
    public static Application application = null;
    public static Context context = null;
}
