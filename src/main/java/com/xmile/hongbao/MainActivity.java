package com.xmile.hongbao;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.AdComponentHolder;
import unnamed.JsBridgeManager;

/**
 * The start: sets the ad modules going and hosts the page whose JS the ads call back.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdComponentHolder.getInstance().initModules();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        JsBridgeManager.getInstance().attach(webView);
    }
}
