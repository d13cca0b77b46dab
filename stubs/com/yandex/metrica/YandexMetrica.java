package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/** Stand-in for the AppMetrica analytics SDK, whose servers can't be had here: it sends nothing and logs what it is given. */
public class YandexMetrica {
    public static final String TAG = "YandexMetrica";

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking");
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }
}
