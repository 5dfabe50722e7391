package com.beltero.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.beltero.android.utils.MJavascriptInterface;

import org.robolectric.shadows.ShadowWebView;

/** For tests of the WebView pages: what a page's WebView loaded, the bridge it registered, the screen it opened. */
public final class Pages {

    private Pages() {
    }

    public static WebView webView(Activity activity, int id) {
        return (WebView) activity.findViewById(id);
    }

    public static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page's link handling, as WebView calls it when the page follows a link. */
    public static boolean follow(WebView web, String url) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** The page's load finishing, as WebView reports it. */
    public static void finish(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
    }

    /** The "WEBKIT" object the page script calls. */
    public static MJavascriptInterface bridge(WebView web) {
        return (MJavascriptInterface) shadowOf(web).getJavascriptInterface("WEBKIT");
    }

    public static Intent opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
