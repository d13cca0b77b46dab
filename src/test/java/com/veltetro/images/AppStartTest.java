/*
 * Checks what MyApp's onCreate stores on start. Each test first clears the default shared
 * preferences and resets MyApp's static id fields. It then sets the campaign and ad id that
 * Adjust's static fields will give, reruns onCreate, and drains the main looper so posted
 * callbacks finish before the assertions.
 */
package com.veltetro.images;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.adjust.sdk.Adjust;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

/** MyApp, created from the manifest, stores what the attribution and ad id services answer. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private MyApp app;
    private SharedPreferences prefs;

    @Before
    public void newInstall() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Drains work posted while the application was created from the manifest, so it cannot
        // write after the reset below.
        shadowOf(getMainLooper()).idle();
        prefs.edit().clear().commit();
        forgetIds();
    }

    private static void forgetIds() {
        // These are static fields, which outlive each onCreate, so they are reset by hand to
        // "none" and false.
        MyApp.gaIdFetched = MyApp.sdkDataFetched = false;
        MyApp.gaId = MyApp.webId = MyApp.sdkId = "none";
    }

    private void start(String campaign, String googleAdId) {
        Adjust.campaign = campaign;
        Adjust.googleAdId = googleAdId;
        // Calls onCreate again on the existing application instance, then idles the looper so its
        // posted work completes.
        app.onCreate();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void firstStartStoresTheAnsweredIds() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        start("spring_b", "ga-1");

        // Campaign "spring_b" yields web id "b", the text after the underscore.
        assertEquals("b", MyApp.webId);
        assertEquals("ga-1", MyApp.gaId);
        // Only the length of the generated sdk id is fixed: 32 characters.
        assertEquals(32, MyApp.sdkId.length());
        // The SIM country "de" is stored upper-cased.
        assertEquals("DE", MyApp.simCountry);
        assertEquals(Locale.getDefault().getLanguage(), MyApp.language);
        assertTrue(prefs.getBoolean("myShPreferences_Sdk_data_fetched", false));
        assertTrue(prefs.getBoolean("myShPreferences_GA_id_fetched", false));
        assertEquals("b", prefs.getString("myShPreferences_Web_id", null));
        assertEquals(MyApp.sdkId, prefs.getString("myShPreferences_SDK_id", null));
        assertEquals("ga-1", prefs.getString("myShPreferences_GA_id", null));
        // The test requires these exact messages, logged under the OneSignal and YandexMetrica
        // tags.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(log ->
                log.msg.equals("init app id YOUR_ONESIGNAL_APP_ID, project number YOUR_GOOGLE_PROJECT_NUMBER")));
        assertTrue(ShadowLog.getLogsForTag("YandexMetrica").stream().anyMatch(log -> log.msg.equals("event gaid_FETCHED")));
    }

    @Test
    public void webIdComesFromTheCampaign() {
        // Without an underscore, the whole campaign follows a "zzz--" prefix, and a null campaign
        // gives "zzz--null". A null ad id leaves gaId at "none".
        start("nounderscore", null);
        assertEquals("zzz--nounderscore", MyApp.webId);
        assertEquals("none", MyApp.gaId);

        // Resets prefs and statics mid-test, so the second start is also a fresh install.
        newInstall();
        start(null, null);
        assertEquals("zzz--null", MyApp.webId);
    }

    @Test
    public void secondStartRestoresTheIdsAndAsksNoMore() {
        start("first_one", "ga-1");
        String sdkId = MyApp.sdkId;

        // Only the statics are reset, not the prefs. The second start must therefore restore the
        // stored values and ignore the new campaign and ad id.
        forgetIds();
        start("second_two", "ga-2");

        assertEquals("one", MyApp.webId);
        assertEquals(sdkId, MyApp.sdkId);
        assertEquals("ga-1", MyApp.gaId);
        assertEquals("ga-1", prefs.getString("myShPreferences_GA_id", null));
    }
}
