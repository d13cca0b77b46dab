/*
 * Hosts a full-screen WebView that opens the URL passed in the launching intent, with query
 * parameters appended from MyApp's static fields: package name, SIM country, ids, language and a
 * source tag. RedirectWebViewClient checks each finished page, and once its URL contains
 * "product_name" it starts MainActivity and closes this screen. ChooserChromeClient stores the
 * page's file-chooser callback in a shared field and opens an image picker with request code 7312.
 * onActivityResult later hands the picked URIs back through that field and clears it. Back presses
 * step through the WebView history, exit at once on one host, or ask before leaving.
 */
package com.veltetro.images;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;

import b.b.k.g;
import b.b.k.h;

public class InformationActivity extends h {

    /**
     * Last value in the URL, written after "&app_sub=".
     */
    public String sourceTag = "angd20404";

    /**
     * Every prefix begins with "&", so they read as query parameters only when the incoming URL
     * already holds a "?".
     */
    public String appNameParam = "&app_name=";
    public String placeCodeParam = "&place_code=";
    public String sdkIdParam = "&sdk_id=";
    public String webIdParam = "&web_id=";
    public String gaIdParam = "&ga_id=";
    public String localeIdParam = "&locale_id=";
    public String appSubParam = "&app_sub=";


    /**
     * Set by ChooserChromeClient when a page asks for a file and answered once in
     * onActivityResult; null while no chooser is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Created in onCreate; onBackPressed and both clients read it afterwards and expect it to be
     * set.
     */
    public WebView webView;

    /**
     * The URL check comes first: on the "puzzle-portal.example/" host the app exits without a
     * dialog. Otherwise the WebView goes back in its history, and only when no history is left
     * does a Yes/No dialog appear.
     */
    @Override
    public void onBackPressed() {
        // выходим или назад. смотрим, из какой страницы
        if (webView.getUrl() != null && webView.getUrl().contains("puzzle-portal.example/")) {
            AppExit.exitApp();

        } else {
            if (webView.canGoBack()) { webView.goBack(); }
            else {
                g.a_2 builder = new g.a_2(this);
                // параметры диалога: заголовок, иконка, кнопки
                AlertController.b_2 params = builder.a;
                params.f = "Leave the app?";
                params.c = R.mipmap.ic_launcher_round;

                params.i = "Yes";
                // Yes exits through AppExit, while No only cancels the dialog and leaves the
                // current page showing.
                params.j = (dialog, id) -> {
                    AppExit.exitApp();};

                params.k = "No";
                params.l = (dialog, id) -> {
                    dialog.cancel();
                };
                builder.b();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the code used by ChooserChromeClient is handled; any other result is passed to the
        // superclass and nothing else happens.
        if (requestCode != 7312) {
            return;
        }
        // Stays null when the picker is cancelled or returns no intent; a null value tells the
        // page that no file was chosen.
        Uri[] result = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // A multi-select answer fills one URI per ClipData item, so three picked images give
            // an array of length 3.
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            // A single data URI replaces any ClipData array, so when both are present only that
            // one URI is returned.
            if (dataString != null) result = new Uri[]{Uri.parse(dataString)};
        }
        // A screen recreated while the picker was open has no callback: its page was loaded anew
        if (filePathCallback != null) filePathCallback.onReceiveValue(result);
        // Cleared so that a later chooser request never reuses a callback that has already been
        // answered.
        filePathCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is built in code and added to informationLayout at full size, so the layout
        // only has to provide an empty LinearLayout with that id.
        setContentView(R.layout.activity_information);

        LinearLayout informationLayout = findViewById(R.id.informationLayout);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();

        // Both clients are set before loadUrl, so the very first page already reports its finish
        // and file requests here.
        webView.setWebViewClient(new RedirectWebViewClient());
        webView.setWebChromeClient(new ChooserChromeClient());

        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // JavaScript, DOM storage, file access and zoom are switched on before the first load, so
        // the page has them from the start.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);


        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Third-party cookies are allowed for each WebView separately, so this call needs the view
        // just created.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        LinearLayout.LayoutParams webViewLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        informationLayout.addView(webView, webViewLayoutParam);

        // When the extra is missing, url is null and String.format writes "null" at the start of
        // the address.
        String url = getIntent().getStringExtra("intent_myExtraString");


        webView.loadUrl(String.format("%s%s%s%s%s%s%s%s%s%s%s%s%s%s%s",
                url, appNameParam, getPackageName(), placeCodeParam, MyApp.simCountry,
                sdkIdParam, MyApp.sdkId, webIdParam, MyApp.webId, gaIdParam, MyApp.gaId,
                localeIdParam, MyApp.language, appSubParam, sourceTag));
    }

    public class RedirectWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Reads view.getUrl() rather than the url argument, so it checks the WebView's current
         * address. When that address holds "product_name", MainActivity starts and finish()
         * removes this screen from the back stack.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (view.getUrl().contains("product_name")) {
                Intent intent = new Intent(InformationActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    public class ChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored on the outer activity, replacing any earlier callback that is still pending.
            InformationActivity.this.filePathCallback = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            startActivityForResult(Intent.createChooser(intent, "Choose file"), 7312);
            return true;
        }

    }

}
