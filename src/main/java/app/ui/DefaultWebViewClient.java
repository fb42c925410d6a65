/*
 * Returns false for every URL, so the WebView loads each link itself.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DefaultWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
