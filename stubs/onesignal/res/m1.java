package onesignal.res;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OneSignal push SDK under its obfuscated name, whose servers can't be had here:
 * it keeps the builder's settings and logs the ids it is started with.
 */
public class m1 {
    public static final String TAG = "OneSignal";

    /** The current builder; never null, as MyApp reads it before it sets its own. */
    public static f F = new f();

    /** How a notification shows while the app is open. */
    public enum r {
        Notification
    }

    /** The init builder: its context, the opened (b) and received (c_4) handlers and its settings. */
    public static class f {
        public Context a;
        public Object b;
        public Object c_4;
        public boolean g;
        public boolean i;
        public r j;
    }

    public static f d(Context context) {
        f builder = new f();
        builder.a = context;
        return builder;
    }

    /**
     * This only logs the ids, whereas OneSignal's init keeps the handlers and registers the
     * device.
     */
    public static void a(Context context, String googleProjectNumber, String appId, Object openedHandler, Object receivedHandler) {
        Log.i(TAG, "init app id " + appId + ", project number " + googleProjectNumber);
    }
}
