/*
 * Ends the app at once by killing its own process, without finishing its activities.
 */
package com.veltetro.images;

import android.os.Process;

/** Leaves the app: ends its process. */
public class AppExit {

    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
