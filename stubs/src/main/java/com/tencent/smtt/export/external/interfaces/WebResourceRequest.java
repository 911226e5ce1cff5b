// Stand-in for the Tencent X5 / TBS web view SDK (com.tencent.smtt), which no package registry serves:
// the X5 classes hand everything on to the platform's android.webkit web view.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/** A request the page makes. */
public interface WebResourceRequest {
    Uri getUrl();
}
