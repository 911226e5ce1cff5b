// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: a tap on an image.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    /** imageUrls holds the sources of all images of the text, in order; position is the tapped one. */
    void imageClicked(List<String> imageUrls, int position);
}
