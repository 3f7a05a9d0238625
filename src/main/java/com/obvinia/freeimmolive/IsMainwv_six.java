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

/**
 * Screen showing one web page in a WebView under a banner ad. Back steps through the page history
 * before the screen closes.
 */
public class IsMainwv_six extends AppCompatActivity {

    ProgressDialog prDialog;

    private WebView towebView;
    private AdView adeBanns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_ctrl_six);

        adeBanns = (AdView) findViewById(R.id.adView6);
        // The listener only logs banner events and passes each one to the default behaviour.
        adeBanns.setAdListener(new AdListener() {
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

        AdRequest adRequest = new AdRequest.Builder().build();
        adeBanns.loadAd(adRequest);

        towebView = (WebView) findViewById(R.id.webView6);
        towebView.setWebViewClient(new myWebClientView());

        towebView.setClickable(false);
        towebView.setHorizontalScrollBarEnabled(true);
        towebView.setVerticalScrollBarEnabled(true);
        towebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        towebView.getSettings().setSupportZoom(true);
        towebView.getSettings().setBuiltInZoomControls(true);
        towebView.getSettings().setJavaScriptEnabled(true);
        // A cached copy is used even if stale, and the network is tried only when nothing is
        // cached.
        towebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        towebView.loadUrl("https://apk.webhost.example/freeimolivecall/wepe_6/index.html");
    }

    @Override
    public boolean onKeyDown(int kode, KeyEvent even){
        // Only the key-down half is handled, so one press acts once.
        if (even.getAction() == KeyEvent.ACTION_DOWN) {
            switch (kode) {
                case KeyEvent.KEYCODE_BACK:
                    if (towebView.canGoBack()){
                        towebView.goBack();
                    }else{
                        finish();
                    }
                    // Consuming the event keeps the default back action from also closing the
                    // screen.
                    return true;

            }
        }
        return super.onKeyDown(kode, even);
    }

    private class myWebClientView extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView webViewku, String url){
            // Returning false lets the WebView load other schemes itself. True means this method
            // has already dealt with the link.
            boolean abBoleh = false;
            if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) {
                String xurl = url.substring(url.lastIndexOf("/") + 1);

                // Links ending in "/blank" are opened outside the app without that suffix
                if (xurl.equals("blank")){
                    // If no app can open the link, the exception is swallowed and the tap does
                    // nothing.
                    try {
                        String turLnk = url.replace("/" + xurl, "");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(turLnk));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }else{
                    towebView.loadUrl(url);
                }
                abBoleh = true;
            }
            return abBoleh;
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
            // prDialog is null until the first page start.
            if (prDialog != null){
                prDialog.dismiss();
            }
        }

    }
}
