// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: whether the images
// of a rich text are kept on disk.
package com.zzhoujay.richtext;

public enum CacheType {
    /** Images are fetched again each time the text is shown. */
    none,
    /** Downloaded images are kept in the folder given to RichText.initCacheDir and read from there. */
    all
}
