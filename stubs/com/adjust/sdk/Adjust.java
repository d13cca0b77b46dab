package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Adjust attribution SDK, whose servers can't be had here. Like the real service it
 * answers later, on the main looper: the attribution of an install with a generated adid and the
 * campaign below (none: organic), and the Google ad id below (none, as on a device without one).
 */
public class Adjust {
    /** What the stand-in answers with; only a test sets them. */
    public static String campaign;
    public static String googleAdId;

    public static void onCreate(AdjustConfig config) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.adid = UUID.randomUUID().toString().replace("-", "");
        attribution.campaign = campaign;
        if (config.attributionListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.attributionListener.onAttributionChanged(attribution));
        }
    }

    /**
     * Empty, whereas Adjust's onResume and onPause start and end a tracked session.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead listener) {
        String answer = googleAdId;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGoogleAdIdRead(answer));
    }
}
