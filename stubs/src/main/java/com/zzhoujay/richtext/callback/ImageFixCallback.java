// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: told the size of
// each image once it has loaded, so that it can set the size the image is shown with.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {
    /** Called on the main thread with the image's own width and height, before it is shown. */
    void onImageReady(ImageHolder holder, int width, int height);
}
