package com.lorvivik.mwzs.ui.witget.fragment_layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Shows one page of a FrameAdapter at a time, like a ViewPager without swiping: the first time a
 * page is shown it is added to this layout, later it is only shown again, and the page that was
 * showing is hidden. The shown page gets a true user-visible hint and the hidden ones a false
 * one, which is what the lazy-loading pages wait for.
 */
class FragmentFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: FrameAdapter? = null

    /** The page shown, or -1 before the first setCurrentItem. */
    private var currentItem = -1

    fun setFrameAdapter(adapter: FrameAdapter) {
        this.adapter = adapter
        currentItem = -1
    }

    @Suppress("DEPRECATION")
    fun setCurrentItem(position: Int) {
        val adapter = adapter ?: return
        // The page already shown stays as it is.
        if (position !in 0 until adapter.getCount() || position == currentItem) return
        if (id == View.NO_ID) id = View.generateViewId()
        val manager = adapter.fragmentManager
        val transaction = manager.beginTransaction()
        val hidden = ArrayList<Fragment>()
        for (i in 0 until adapter.getCount()) {
            if (i == position) continue
            manager.findFragmentByTag(tagOf(i))?.let {
                if (!it.isHidden) transaction.hide(it)
                hidden.add(it)
            }
        }
        // A page kept by the manager (also after the activity was recreated) is reused.
        val target = manager.findFragmentByTag(tagOf(position)) ?: adapter.getItem(position)
        if (target.isAdded) {
            transaction.show(target)
        } else {
            transaction.add(id, target, tagOf(position))
        }
        transaction.commitNowAllowingStateLoss()
        hidden.forEach { it.userVisibleHint = false }
        target.userVisibleHint = true
        currentItem = position
    }

    private fun tagOf(position: Int) = "frame:$id:$position"
}
