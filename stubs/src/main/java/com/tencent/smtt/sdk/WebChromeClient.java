// Stand-in for the Tencent X5 / TBS web view SDK (com.tencent.smtt), which no package registry serves:
// the X5 classes hand everything on to the platform's android.webkit web view.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/** Browser UI events of an X5 web view; the defaults match the platform WebChromeClient's. */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }
}
