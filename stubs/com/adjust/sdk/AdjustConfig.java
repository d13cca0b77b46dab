package com.adjust.sdk;

import android.content.Context;

/** Stand-in for Adjust's config: it keeps the attribution listener that Adjust.onCreate answers. */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    OnAttributionChangedListener attributionListener;

    /**
     * All arguments are dropped, whereas Adjust's config keeps and checks them.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }
}
