// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: the base class the
// app extends for its image size callbacks.
package com.zzhoujay.richtext.callback;

public abstract class SimpleImageFixCallback implements ImageFixCallback {
}
