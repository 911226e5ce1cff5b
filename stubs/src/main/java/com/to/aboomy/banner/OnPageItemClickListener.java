// Stand-in for the banner library's OnPageItemClickListener (com.to.aboomy.banner), which no package
// registry serves here: told when a banner page is tapped.
package com.to.aboomy.banner;

import android.view.View;

public interface OnPageItemClickListener {

    /**
     * position is the data index of the tapped page.
     */
    void onPageItemClick(View view, int position);
}
