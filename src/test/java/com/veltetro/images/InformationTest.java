/*
 * Checks InformationActivity, opened with the answer in intent_myExtraString and MyApp's static
 * ids set beforehand. It covers the URL loaded, leaving for MainActivity once a finished page's
 * URL has product_name, the back button, and how the file chooser hands picked images to the page.
 * Page-finished and chooser callbacks are called directly on the clients the activity registered.
 * ShadowProcess records the kill rather than ending the test run.
 */
package com.veltetro.images;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.webkit.ValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The web screen the splash opens with a "p?k" answer, and leaving the app from it. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    private static final String PORTAL = "https://puzzle-portal.example/index.php?key=7";

    private ActivityController<InformationActivity> controller;
    private InformationActivity screen;

    @Before
    public void openFromTheSplash() {
        // Kill records persist across tests, so they are cleared before each one.
        ShadowProcess.clearKilledProcesses();
        // The statics are set before the activity is built, because the loaded URL is assembled
        // from them.
        MyApp.simCountry = "DE";
        MyApp.sdkId = "sdk1";
        MyApp.webId = "web1";
        MyApp.gaId = "ga1";
        MyApp.language = "de";
        controller = Robolectric.buildActivity(InformationActivity.class,
                new Intent().putExtra("intent_myExtraString", PORTAL)).setup();
        screen = controller.get();
    }

    private boolean appEnded() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void loadsTheAnswerWithTheIdsAndLeavesForTheGameOnAProductPage() {
        // The answer already has a query, so the ids are appended with "&" in this order, ending
        // with a fixed app_sub.
        assertEquals(PORTAL + "&app_name=com.veltetro.images&place_code=DE&sdk_id=sdk1&web_id=web1&ga_id=ga1"
                + "&locale_id=de&app_sub=angd20404", screen.webView.getUrl());

        screen.webView.loadUrl("https://shop.example/list");
        // Robolectric's WebView loads nothing, so the registered client's onPageFinished is called
        // by hand.
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "https://shop.example/list");
        // A page without product_name keeps the screen open.
        assertFalse(screen.isFinishing());

        screen.webView.loadUrl("https://shop.example/item?product_name=cat");
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "https://shop.example/item?product_name=cat");
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnThePortalEndsTheApp() {
        // With no history behind the first page, back ends the process without asking.
        screen.onBackPressed();
        assertTrue(appEnded());
    }

    @Test
    public void backElsewhereGoesBackOrAsksToLeave() {
        // Two pushed entries give the web view a page to go back to.
        shadowOf(screen.webView).pushEntryToHistory("https://shop.example/a");
        shadowOf(screen.webView).pushEntryToHistory("https://shop.example/b");
        screen.onBackPressed();
        assertEquals("https://shop.example/a", screen.webView.getUrl());

        // With no page left to go back to, back shows "Leave the app?" instead. The negative
        // button only closes the dialog.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave the app?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles so the dismiss posted by the click runs before isShowing is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(appEnded());

        screen.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button ends the process.
        assertTrue(appEnded());
    }

    @Test
    public void fileChooserReturnsThePickedImagesOrNothing() {
        // A one-slot array lets the lambda keep the last value the page received.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> page = uris -> received[0] = uris;
        Uri one = Uri.parse("content://images/1");
        Uri two = Uri.parse("content://images/2");

        choose(page);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // A single pick arrives as the result's data Uri.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(one));
        assertArrayEquals(new Uri[]{one}, received[0]);

        choose(page);
        // A multiple pick arrives as clip data, and its items are returned in order.
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertArrayEquals(new Uri[]{one, two}, received[0]);

        choose(page);
        // A cancelled result hands the page null.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
    }

    @Test
    public void aPickReturningToARecreatedScreenIsDropped() {
        choose(uris -> { });
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // recreate replaces the activity. A result arriving at the new one reaches no callback,
        // and filePathCallback stays null.
        screen = controller.recreate().get();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
        assertNull(screen.filePathCallback);
    }

    private void choose(ValueCallback<Uri[]> page) {
        // FileChooserParams is null, so the chooser the test inspects does not come from them.
        shadowOf(screen.webView).getWebChromeClient().onShowFileChooser(screen.webView, page, null);
    }
}
