/*
 * Runs the same checks on each page screen, built from a row giving the screen class, its web view
 * id and its start address. Before each test the screen is built and resumed, and its web view,
 * that view's shadow and the client the screen installed are captured. Tests then call the
 * client's callbacks directly to act out navigation and page loads. They read results from the
 * shadow web view, the activity's started intents and the latest progress dialog. Every test gets
 * a fresh screen, so the last loaded URL and the goBack count start from the screen's own first
 * load.
 */
package com.obvinia.freeimmolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowWebView;

/** The three page screens are copies of each other, so each case runs on all three. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageScreensTest {

    /**
     * Each run is labelled with the screen class, so a failure shows which screen it hit.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The columns must stay in the constructor's order: screen class, web view id, expected
        // start URL.
        return Arrays.asList(new Object[][] {
                {IsMainwv_two.class, R.id.webView2, "https://apk.webhost.example/freeimolivecall/wepe_2/index.html"},
                {IsMainwv_three.class, R.id.webView3, "https://apk.webhost.example/freeimolivecall/wepe_3/index.html"},
                {IsMainwv_six.class, R.id.webView6, "https://apk.webhost.example/freeimolivecall/wepe_6/index.html"},
        });
    }

    private final Class<? extends Activity> screenClass;
    private final int webViewId;
    private final String page;

    private Activity screen;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private WebViewClient client;

    public PageScreensTest(Class<? extends Activity> screenClass, int webViewId, String page) {
        this.screenClass = screenClass;
        this.webViewId = webViewId;
        this.page = page;
    }

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(screenClass).setup().get();
        webView = (WebView) screen.findViewById(webViewId);
        shadowWebView = shadowOf(webView);
        // Tests call this client themselves rather than loading real pages, so each check sees
        // only the callback it makes.
        client = shadowWebView.getWebViewClient();
    }

    @Test
    public void loadsItsPageWithItsSettingsUnderALoggedBanner() {
        // In a fresh screen the only load so far is the screen's own start page.
        assertEquals(page, shadowWebView.getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());

        // All log lines under the tag are scanned. AdView always reports error code 3 to its
        // listener, so the screen is expected to log that code.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Admob BANNER")) {
            logged |= item.msg.equals("Status: Banner onAdFailedToLoad 3");
        }
        assertTrue(logged);
    }

    @Test
    public void webLinksLoadInsideAndOtherSchemesAreLeftToTheWebView() {
        // An https address is loaded inside the same web view, and true tells the view not to load
        // it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://apk.webhost.example/next.html"));
        assertEquals("https://apk.webhost.example/next.html", shadowWebView.getLastLoadedUrl());

        // A mailto link returns false, loads nothing and starts no activity, which leaves such
        // schemes to the web view's default handling.
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.com"));
        assertEquals("https://apk.webhost.example/next.html", shadowWebView.getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void blankLinkOpensOutsideWithoutTheSuffix() {
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://shop.example/offer/blank"));

        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://shop.example/offer", outside.getDataString());
        assertEquals(page, shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void blankLinkThatNoAppCanOpenDoesNothing() {
        // With checkActivities(true), startActivity throws when no activity matches the intent.
        // The screen must still return true and start nothing, so that failure has to be caught.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://shop.example/offer/blank"));

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(page, shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughHistoryThenClosesTheScreen() {
        // One ACTION_DOWN event is reused for both presses; only the shadow's canGoBack flag
        // changes between them.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        shadowWebView.setCanGoBack(true);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // With history, back calls goBack once and the screen stays. Without history the count
        // stays at 1 and the screen finishes instead.
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(screen.isFinishing());

        shadowWebView.setCanGoBack(false);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingDialogShowsWhileAPageLoads() {
        // A finish with no start before it must leave no dialog at all.
        client.onPageFinished(webView, page);
        assertNull(ShadowProgressDialog.getLatestDialog());

        client.onPageStarted(webView, page, null);
        ProgressDialog dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading ...", shadowOf(dialog).getMessage().toString());

        client.onPageFinished(webView, page);
        assertFalse(dialog.isShowing());

        // A redirect starts a second load before the first one finishes.
        client.onPageStarted(webView, page, null);
        // The first start's dialog is kept. The second start may create another, and a single
        // finish has to hide both the earlier and the latest dialog.
        dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        client.onPageStarted(webView, page + "?next", null);
        client.onPageFinished(webView, page + "?next");
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
