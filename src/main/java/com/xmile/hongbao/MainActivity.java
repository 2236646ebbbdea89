/*
 * Starts the ad modules, then shows a full-screen WebView with JavaScript enabled, registers it
 * with JsBridgeManager so native code can call into the page, and exposes a bridge object named
 * xm_jsbridge through which the page loads and shows interstitials. Interstitial helpers are keyed
 * by the callback id the page passes, so repeated calls with one id reuse one helper.
 */
package com.xmile.hongbao;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdComponentHolder;
import unnamed.InterstitialAdHelper;
import unnamed.JsBridgeManager;

/**
 * The start: sets the ad modules going and hosts the page whose JS the ads call back.
 */
public class MainActivity extends Activity {
    private final Map<String, InterstitialAdHelper> interstitials = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdComponentHolder.getInstance().initModules();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        JsBridgeManager.getInstance().attach(webView);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void loadInterstitial(String callbackId) {
                // JavascriptInterface methods run on a WebView background thread, so the helper is
                // fetched and used on the UI thread; this also keeps the map touched from one
                // thread only.
                runOnUiThread(() -> interstitial(callbackId).loadAd());
            }

            @JavascriptInterface
            public void showInterstitial(String callbackId) {
                runOnUiThread(() -> interstitial(callbackId).showAd());
            }
        }, "xm_jsbridge");
    }

    private InterstitialAdHelper interstitial(String callbackId) {
        return interstitials.computeIfAbsent(callbackId, id -> InterstitialAdHelper.create(this, id));
    }
}
