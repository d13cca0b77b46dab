/*
 * Starts the app-wide services and collects, in static fields, the values InformationActivity adds
 * to its URL. At start it restores gaId, webId, sdkId and the two fetched flags from the default
 * SharedPreferences, but only when all five keys exist. Adjust gets an attribution listener that
 * fills sdkId and webId and saves them, and AppMetrica is activated. The Google ad id is requested
 * only while it is still unfetched, and its callback saves it as well. SIM country and language
 * are read again on every start, and OneSignal is then set up from the manifest meta-data.
 */
package com.veltetro.images;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import onesignal.res.m1;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Locale;

public class MyApp extends Application {

    /**
     * Both flags are stored in preferences, so once a fetch has succeeded, later starts skip that
     * work.
     */
    public static boolean gaIdFetched; // GA был получен?
    public static boolean sdkDataFetched; // Полученные данные о адиде

    /**
     * Each id starts as "none" and keeps that text until it is restored or fetched.
     */
    public static String gaId = "none"; // Гугл адид
    public static String webId = "none"; // идентификатор из кампании атрибуции
    public static String sdkId = "none"; // для идентификации пользователя в программе
    public static String simCountry = "none"; // код страны телефона
    public static String language = "none"; // язык

    public void onCreate() {
        super.onCreate();

        SharedPreferences sh_pref = PreferenceManager.getDefaultSharedPreferences(this);

        // если в шаред преференс существуют значения, то назначаем их к нужным переменным
        if(sh_pref.contains("myShPreferences_Sdk_data_fetched") && sh_pref.contains("myShPreferences_GA_id_fetched") && sh_pref.contains("myShPreferences_GA_id") && sh_pref.contains("myShPreferences_Web_id") && sh_pref.contains("myShPreferences_SDK_id")) {
            // These defaults are never used, because every key was just checked to exist; if any
            // key is missing, all fields keep their initial values.
            gaIdFetched = sh_pref.getBoolean("myShPreferences_GA_id_fetched", false);
            sdkDataFetched = sh_pref.getBoolean("myShPreferences_Sdk_data_fetched", false);
            gaId = sh_pref.getString("myShPreferences_GA_id", "");
            webId = sh_pref.getString("myShPreferences_Web_id", "");
            sdkId = sh_pref.getString("myShPreferences_SDK_id", "");
        }

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);

        // Called each time the attribution changes. The ids are taken only on the first call, but
        // the flag and ids are written back on every call.
        config.setOnAttributionChangedListener(attribution -> {
            if (!sdkDataFetched) {
                sdkId = attribution.adid; // извлекаем из атрибуции
                // Without an "_" in the campaign, webId keeps the "zzz--" prefix, and a null
                // campaign gives "zzz--null". With an "_", the second piece wins, so "abc_123_x"
                // gives "123".
                webId = "zzz--" + attribution.campaign;
                if (attribution.campaign != null && attribution.campaign.contains("_")) {
                    String[] mtrCampaignSplit = attribution.campaign.split("_");
                    if (mtrCampaignSplit.length >= 2) {
                        webId = mtrCampaignSplit[1];
                    }
                }

                // отмечаем в метрике получение атрибуции
                YandexMetrica.reportEvent("attribution_data_FETCHED");
            }
            sdkDataFetched = true;

            SharedPreferences.Editor spedit = PreferenceManager.getDefaultSharedPreferences(this).edit();

            spedit.putBoolean("myShPreferences_Sdk_data_fetched", sdkDataFetched);
            // Null ids are stored as marker strings, so a later restore never reads null back.
            spedit.putString("myShPreferences_Web_id", webId == null ? "nullWebID" : webId);
            spedit.putString("myShPreferences_SDK_id", sdkId == null ? "nullSdkID" : sdkId);

            spedit.apply();

        });

        Adjust.onCreate(config);
        // Passes resume and pause of every activity in the app to Adjust.
        registerActivityLifecycleCallbacks(new MyApp.AdjustLifecycleCallbacks());

        // источник метрики apikeyMTR
        YandexMetricaConfig configMTR = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), configMTR);
        // Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this);

        // Получаем GAID.(Google AdID) если он не был получен
        if (!gaIdFetched) {
            // An empty or null id leaves gaId at "none", but the id is still marked fetched, so it
            // is not requested again on later starts.
            Adjust.getGoogleAdId(this, gAdId -> {
                if (gAdId != null && !gAdId.isEmpty()) {
                    gaId = gAdId;
                }
                gaIdFetched = true;

                // закрепляем результат в SHA-prefs
                SharedPreferences.Editor spedit = PreferenceManager.getDefaultSharedPreferences(this).edit();
                spedit.putBoolean("myShPreferences_GA_id_fetched", gaIdFetched);
                spedit.putString("myShPreferences_GA_id", gaId == null ? "nullGaID" : gaId);
                spedit.apply();

                // отмечаем в метрике получение GAID
                YandexMetrica.reportEvent("gaid_FETCHED");
            });
        }

        // Получим код страны SIM
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Uppercasing turns an ISO code such as "us" into "US"; simCountry stays "none" when
            // no TelephonyManager is returned.
            simCountry = tm.getSimCountryIso().toUpperCase();
        }

        // Получим язык
        language = Locale.getDefault().getLanguage().toLowerCase();


        // One Signal setup
        m1.f builder = m1.d(this);
        builder.i = false;
        builder.j = m1.r.Notification;
        builder.g = true;

        // When the current m1.F has i set, its j is kept in place of Notification before the new
        // builder replaces m1.F.
        if (m1.F.i)
            builder.j = m1.F.j;

        m1.F = builder;

        // The context is taken out of the builder, and the field cleared, before the call below
        // receives it directly.
        Context savedContext = builder.a;
        builder.a = null;

        try {
            ApplicationInfo ai = savedContext.getPackageManager().getApplicationInfo(savedContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            // Values longer than four characters lose their first four, so "abcd1234" becomes
            // "1234"; shorter values pass unchanged.
            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            if (googleProjectNumber != null && googleProjectNumber.length() > 4)
                googleProjectNumber = googleProjectNumber.substring(4);

            String oneSignalAppID = bundle.getString("onesignal_app_id");

            m1.a(savedContext, googleProjectNumber, oneSignalAppID, m1.F.b, m1.F.c_4);
        }
        catch (Throwable t) {
            // Any failure, such as missing meta-data leaving bundle null, is printed and skipped,
            // so the app still starts without this setup.
            t.printStackTrace();
        }


    }




    /**
     * Static, so it holds no reference to MyApp; only the resume and pause callbacks do anything.
     */
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) { }
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override
        public void onActivityDestroyed(Activity activity) { }
        @Override
        public void onActivityStarted(Activity activity) { }
    }

}
