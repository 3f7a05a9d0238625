/*
 * Shows a remote start page in a WebView beside a banner ad, both set up once in onCreate.
 * PageWebViewClient routes link taps: web and file links stay in the WebView, while a link whose
 * last segment is blank goes to another app. Its two page callbacks share prDialog to show a
 * progress dialog for each load. The back key steps through WebView history before closing the
 * screen.
 */
package com.obvinia.freeimmolive;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class IsMainwv_six extends AppCompatActivity {

    /**
     * Shared by onPageStarted and onPageFinished; null until the first page begins loading.
     */
    ProgressDialog prDialog;

    private WebView webView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_ctrl_six);

        // Each callback only logs the event and then defers to the default listener; load failures
        // also log the numeric error code.
        adView = findViewById(R.id.adView6);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Admob BANNER", "Status: Banner onAdClosed");
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Admob BANNER", "Status: Banner onAdFailedToLoad "+ errorCode);
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.d("Admob BANNER", "Status: Banner onAdOpened");
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Admob BANNER", "Status: Banner onAdLeftApplication");
                super.onAdLeftApplication();
            }

        });

        adView.loadAd(new AdRequest.Builder().build());

        webView = findViewById(R.id.webView6);
        // Set before the first loadUrl so the start page also raises the progress dialog and its
        // links already go through the client.
        webView.setWebViewClient(new PageWebViewClient());

        webView.setClickable(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Serves any cached copy, even a stale one, and uses the network only when nothing is
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl("https://apk.webhost.example/freeimolivecall/wepe_6/index.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only a back press is consumed: it goes one page back while history exists, otherwise
        // finishes the activity, and returning true stops the default handling; other keys go to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()){
                        webView.goBack();
                    }else{
                        finish();
                    }
                    return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class PageWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // True means the link was dealt with here; a null URL or any scheme besides http,
            // https or file returns false so the WebView handles it itself.
            boolean handled = false;
            if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) {
                // The accepted prefixes always contain a slash, so this is the text after the last
                // one, e.g. blank for a link ending in /docs/blank.
                String lastSegment = url.substring(url.lastIndexOf("/") + 1);

                // Links ending in "/blank" are opened outside the app without that suffix
                if (lastSegment.equals("blank")){
                    try {
                        // Dropping /blank turns a link ending in /docs/blank into one ending in
                        // /docs; if no app can open it, the exception is ignored and the tap does
                        // nothing.
                        String externalUrl = url.replace("/" + lastSegment, "");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)));
                    } catch (ActivityNotFoundException e) {
                    }
                }else{
                    webView.loadUrl(url);
                }
                handled = true;
            }
            return handled;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favIcon) {
            super.onPageStarted(view, url, favIcon);
            // A load that starts before the last one finished replaces its dialog.
            if (prDialog != null){
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(IsMainwv_six.this);
            prDialog.setMessage("Loading ...");
            prDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (prDialog != null){
                prDialog.dismiss();
            }
        }

    }
}
