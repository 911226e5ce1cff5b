/*
 * A RecyclerView subclass with no added behaviour; @JvmOverloads supplies the constructors that
 * XML inflation uses.
 */
package com.lorvivik.mwzs.ui.witget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SLRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
}
