// Stand-in for the Tencent X5 / TBS web view SDK (com.tencent.smtt), which no package registry serves:
// the X5 classes hand everything on to the platform's android.webkit web view.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/** Page load events of an X5 web view; the defaults match the platform WebViewClient's. */
public class WebViewClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    /** By default a page with a certificate error is not loaded. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /** By default the web view loads the request itself. */
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
