// Stand-in for the banner library's HolderCreator (com.to.aboomy.banner), which no package registry
// serves here: makes the view of one banner page.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {

    /**
     * index is the data index of the page and o its data item.
     */
    View createView(Context context, int index, Object o);
}
