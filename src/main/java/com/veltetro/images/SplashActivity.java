package com.veltetro.images;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.k.g;
import b.b.k.h;

import c.a.b.j;
import c.a.b.o;
import c.a.b.v.d_2;
import c.a.b.v.f;

import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/*
 Экран загрузки: при наличии интернета запрашивает строку конфигурации с сервера
 (или берёт сохранённую в настройках), дожидается готовности данных приложения
 и показывает вступительную анимацию. По нажатию на картинку открывается
 MainActivity, либо InformationActivity, если строка конфигурации содержит "p?k".
 Без интернета показывается диалог с предложением открыть настройки.
 */

public class SplashActivity extends h {

    /**
     * Both timers fire on their own threads. Every check is posted through handler so
     * startIntroAnimation touches views on the main thread.
     */
    public Timer timeoutTimer;
    public Timer retryTimer;
    public ImageView startImageBackground;
    public Intent nextIntent;
    public Handler handler;
    /** One queue for the process: each splash restarts its dispatchers instead of adding threads. */
    public static o requestQueue;
    public String appNameParam = "?app_name=";
    public String placeCodeParam = "&place_code=";
    /**
     * Keeps "?" unless both preference keys exist. This default never contains "p?k", so it can't
     * redirect on its own.
     */
    public String configValue = "?";
    public boolean configReceived = false;
    public boolean showLoading = true;
    public boolean introStarted = false;
    public LinearLayout loadingLayout;
    public ImageView startImageView;
    public TextView titleTextView;
    public TextView messageTextView;
    /**
     * Entry point for the timer posts. It only forwards to startIntroAnimation, which does nothing
     * until every flag is ready.
     */
    public static void runStartCheck(SplashActivity splash) {
        splash.startIntroAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Get data from shared preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both keys must be present. Otherwise configValue and configReceived keep their defaults
        // and a new request is made.
        if (prefs.contains("myPref_config_value") && prefs.contains("myPref_config_received")) {
            configValue = prefs.getString("myPref_config_value", "");
            configReceived = prefs.getBoolean("myPref_config_received", false);
        }

        // Show loading indicator until app data is ready
        showLoading = !MyApp.sdkDataFetched || !MyApp.gaIdFetched;

        startImageBackground = findViewById(R.id.splashStartImageBackground);
        startImageView = findViewById(R.id.splashStartImageView);
        loadingLayout = findViewById(R.id.splashLoadingLayout);
        titleTextView = findViewById(R.id.splashTitleTextView);
        messageTextView = findViewById(R.id.splashMessageTextView);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Catamaran-ExtraLight.ttf");
        titleTextView.setTypeface(typeface);
        messageTextView.setTypeface(typeface);

        // By default the start image opens MainActivity
        nextIntent = new Intent(this, MainActivity.class);

        // A tap works at any time. Before startIntroAnimation passes its check, nextIntent still
        // points to MainActivity.
        startImageView.setOnClickListener(view -> { startActivity(nextIntent); finish(); });

        // showLoading is fixed once here. If the data arrives later, the fade still runs on
        // loadingLayout.
        if (showLoading) loadingLayout.setVisibility(View.VISIBLE);

        // Define if internet is available
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        boolean isAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();

        // If the internet is available
        if (isAvailable) {
            // Created in onCreate, so it is bound to the main thread's looper, which the timer
            // posts need.
            handler = new Handler();

            // Check once more after a minute whether everything is ready
            timeoutTimer = new Timer();
            // Fires once after 60000 ms and makes one more readiness check.
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> runStartCheck(SplashActivity.this));
                }
            }, 60000);

            // Every 400 milliseconds check whether everything is ready
            retryTimer = new Timer();
            // Delay 0, so the first check is immediate, then one every 400 ms until
            // startIntroAnimation or onDestroy cancels this timer.
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> runStartCheck(SplashActivity.this));
                }
            }, 0, 400);

            // If not received config value
            if (!configReceived) {

                // Initialize the RequestQueue once
                if (requestQueue == null) requestQueue = new o(new d_2(new File(getCacheDir(), "volley")),
                        new c.a.b.v.b_2(new f()));

                // Stop the dispatchers that may be running
                c.a.b.d_2 cacheDispatcher = requestQueue.i;
                if (cacheDispatcher != null) {
                    cacheDispatcher.e = true;
                    cacheDispatcher.interrupt();
                }
                for (j dispatcher : requestQueue.h) {
                    if (dispatcher != null) {
                        dispatcher.e = true;
                        dispatcher.interrupt();
                    }
                }

                // Start the cache dispatcher and the network dispatchers
                (requestQueue.i = new c.a.b.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
                // One new dispatcher for each existing slot, so the thread count stays the length
                // of h.
                for (int i = 0; i < requestQueue.h.length; i++) {
                    j dispatcher = new j(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
                    requestQueue.h[i] = dispatcher;
                    dispatcher.start();
                }

                // URL
                String url = "https://" + "config.example/" + "index.php" + appNameParam + getPackageName() + placeCodeParam + MyApp.simCountry;

                // Create new GET request with response listeners and add it to request queue
                requestQueue.a(new c.a.b.v.h(
                        0,
                        url,
                        response -> {
                            // The whole response body becomes configValue and is saved. Later
                            // launches then skip the request and reuse it.
                            YandexMetrica.reportEvent("server_response_OK");

                            // And save config string value
                            configValue = response;

                            // Get the preferences object
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);

                            // Update preferences
                            SharedPreferences.Editor editor = sp.edit();

                            // Save a String
                            editor.putString("myPref_config_value", configValue);

                            // Must be true before startIntroAnimation below, whose check requires
                            // it.
                            configReceived = true;

                            // Save a boolean
                            editor.putBoolean("myPref_config_received", configReceived);

                            // apply writes in the background. The in-memory fields are already
                            // updated, so the check below doesn't wait for the write.
                            editor.apply();

                            // Start intro animation
                            startIntroAnimation();
                        },
                        error -> {
                            // configReceived stays false here, so the polling checks never pass.
                            // The Ok button ends the splash.
                            YandexMetrica.reportEvent("server_response_ERROR");

                            g.a_2 builder = new g.a_2(SplashActivity.this);
                            builder.a.f = "Server response error!!!";
                            builder.a.c = R.mipmap.ic_launcher_round;
                            builder.a.h = "Please check your internet connection and try again a little later.";
                            builder.a.i = "Ok";
                            builder.a.j = (dialog, which) -> finish();
                            builder.b();
                        }));
            } else {
                // Start intro animation
                startIntroAnimation();
            }
        } else {
            // Offline there is no request and no timer, so startIntroAnimation is never called.
            // The start image's click listener is still set. "Yes" opens wireless settings without
            // finishing this activity.
            g.a_2 builder = new g.a_2(SplashActivity.this);
            builder.a.f = "No connection!";
            builder.a.c = R.mipmap.ic_launcher_round;
            builder.a.h = "The application requires an internet connection. Please connect to the Internet and restart the application. Open settings?";
            builder.a.i = "Yes";
            builder.a.j = (dialog, which) -> SplashActivity.this.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            builder.a.k = "No";
            builder.a.l = (dialog, which) -> dialog.cancel();
            builder.b();
        }

    }

    /**
     * Called repeatedly. Nothing happens until the config and both MyApp flags are ready, and only
     * once. Cancelling the timers then stops the polling; checks already posted do nothing.
     */
    public final void startIntroAnimation() {
        // If not started yet, received config value and app data is ready
        if (!introStarted && configReceived && MyApp.sdkDataFetched && MyApp.gaIdFetched) {
            introStarted = true;
            // Stop retry timer
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }

            // Stop timeout timer
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }

            // If the config value contains "p?k", open InformationActivity instead
            if (configValue.contains("p?k")) {
                // Passes the full config string along, not only the matched part.
                nextIntent = new Intent(this, InformationActivity.class).putExtra("intent_myExtraString", configValue);
            }

            // Load intro animations
            final Animation appear500Animation = AnimationUtils.loadAnimation(this, R.anim.anim_appear_500);
            // Fill-after keeps each view at its final state instead of snapping back when the
            // animation ends.
            appear500Animation.setFillAfter(true);
            appear500Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            // Built after appear500Animation because its end listener starts that animation. The
            // chain runs fade, then appear1000, then appear500, all except the fade on
            // startImageBackground.
            final Animation appear1000Animation = AnimationUtils.loadAnimation(this, R.anim.anim_appear_1000);
            appear1000Animation.setFillAfter(true);
            appear1000Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startImageBackground.startAnimation(appear500Animation);
                }
            });

            final Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade);
            fadeAnimation.setFillAfter(true);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startImageBackground.startAnimation(appear1000Animation);
                }
            });

            // If the loading indicator is shown, fade it out first, otherwise start the intro animation directly
            if (showLoading)
                loadingLayout.startAnimation(fadeAnimation);
            else
                startImageBackground.startAnimation(appear1000Animation);
        }
    }

    /**
     * No timer posts a check after the activity is destroyed. They keep polling while it is only
     * stopped, so the intro still runs when the user returns.
     */
    @Override
    public void onDestroy() {
        // Stop timeout timer
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        // Stop retry timer
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }

        super.onDestroy();
    }
}
