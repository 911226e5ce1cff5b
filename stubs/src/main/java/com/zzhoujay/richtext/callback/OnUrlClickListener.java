// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: a tap on a link.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** Returns true when the tap was handled; false lets the link open as usual. */
    boolean urlClicked(String url);
}
