/*
 * One shared instance keeps the WebView MainActivity attached and runs scripts in it through
 * ThreadUtils' UI-thread runner, as a WebView must be used on its UI thread. A script whose turn
 * comes before any WebView is attached is dropped.
 */
package unnamed;

import android.webkit.WebView;

import com.polestar.core.base.utils.thread.ThreadUtils;

/**
 * Calls the page's JS callbacks in the WebView the start attached.
 */
public final class JsBridgeManager {
    private static final JsBridgeManager INSTANCE = new JsBridgeManager();

    private WebView webView;

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    public void attach(WebView webView) {
        this.webView = webView;
    }

    public void callJs(String script) {
        ThreadUtils.runInUIThread(() -> {
            if (webView != null) {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
