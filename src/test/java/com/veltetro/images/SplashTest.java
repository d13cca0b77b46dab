/*
 * Launches SplashActivity through the manifest's launcher intent and checks four paths: offline, a
 * first answer from the loopback ConfigServer, a server error, and a stored answer. Each test
 * starts with MyApp's fetched flags true, so only what a test clears holds the splash back. The
 * server answers the given text, records request paths, and is stopped after each test. Because
 * the request runs off the main thread, waitFor polls a condition while draining the main looper.
 */
package com.veltetro.images;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import config.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** The splash started from the launcher, against the config server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String PORTAL = "https://puzzle-portal.example/index.php?key=7";

    private Context app;
    private SharedPreferences prefs;
    private ConfigServer server;

    @Before
    public void appDataReady() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Drains the application's startup work before the flags are set, so that work cannot
        // change them later.
        shadowOf(getMainLooper()).idle();
        MyApp.sdkDataFetched = MyApp.gaIdFetched = true;
    }

    @After
    public void stopServer() {
        // Only tests that started a server stop one.
        if (server != null) server.stop();
    }

    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms each, ten seconds in all, idling the main looper each
        // time so results posted back are handled. The final assert fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(int button) {
        // Acts on the latest dialog shown, then idles so the click's posted work runs.
        dialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String next(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void offlineAsksToOpenSettingsAndStillStarts() {
        // No active network makes the splash treat the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();

        assertEquals("No connection!", shadowOf(dialog()).getTitle().toString());
        // The negative button dismisses the dialog without starting anything.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // Even offline, the start image opens the game and finishes the splash.
        splash.startImageView.performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchSavesTheAnswerAndWaitsForTheAppData() throws Exception {
        server = new ConfigServer(PORTAL);
        // With the ad id still pending, the splash must not go on after the answer arrives.
        MyApp.gaIdFetched = false;
        SplashActivity splash = launch();
        waitFor(() -> splash.configReceived);

        // The first request carries the package name, with MyApp.simCountry as place_code.
        assertEquals("/index.php?app_name=com.veltetro.images&place_code=" + MyApp.simCountry, server.requests.get(0));
        assertEquals(PORTAL, prefs.getString("myPref_config_value", null));
        assertTrue(prefs.getBoolean("myPref_config_received", false));
        // There is no animation yet while the ad id is pending.
        assertNull(splash.startImageBackground.getAnimation());

        // Once the flag is set, waitFor waits until the loading layout animates.
        MyApp.gaIdFetched = true;
        waitFor(() -> splash.loadingLayout.getAnimation() != null);
        splash.startImageView.performClick();
        Intent information = shadowOf(splash).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), information.getComponent().getClassName());
        // An answer of this kind opens InformationActivity and passes the answer as the extra.
        assertEquals(PORTAL, information.getStringExtra("intent_myExtraString"));
    }

    @Test
    public void serverErrorTellsAndOkClosesTheSplash() throws Exception {
        // No server is started, so the request fails and an error dialog appears.
        SplashActivity splash = launch();
        waitFor(() -> dialog() != null);

        assertEquals("Server response error!!!", shadowOf(dialog()).getTitle().toString());
        assertFalse(splash.configReceived);
        // OK on the error dialog finishes the splash.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedAnswerMakesNoRequest() throws Exception {
        server = new ConfigServer(PORTAL);
        // A stored answer "game" with the received flag set skips the request.
        prefs.edit().putString("myPref_config_value", "game").putBoolean("myPref_config_received", true).commit();
        SplashActivity splash = launch();

        assertNotNull(splash.startImageBackground.getAnimation());
        // Gives any request time to reach the server before checking that none was made.
        Thread.sleep(300);
        assertTrue(server.requests.isEmpty());
        splash.startImageView.performClick();
        // The answer "game" opens MainActivity.
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
