/*
 * Adds ViewPager and ViewPager2 helpers. They toggle nested scrolling on ViewPager2's inner
 * RecyclerView, listen for page selection, write the private restored-item field by reflection,
 * and animate a page change by simulating a drag.
 */
@file:JvmName("ViewPagerExtKt")

package com.lorvivik.mwzs.ext

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

fun ViewPager2.setRecyclerNestedScrollingEnabled(enabled: Boolean) {
    (children.firstOrNull { it is RecyclerView } as RecyclerView?)?.isNestedScrollingEnabled = enabled
}

inline fun ViewPager.doOnPageSelected(crossinline onPageSelected: (position: Int) -> Unit = {}) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) { onPageSelected.invoke(position) }
    })
}

/**
 * 修正ViewPager mRestoredCurItem 字段
 */
fun ViewPager.restoreCurrentItem(item: Int) {
    try {
        // The field is looked up by name on the ViewPager class. Any failure, such as the field
        // being absent, is swallowed, and the pager stays unchanged.
        val field = ViewPager::class.java.getDeclaredField("mRestoredCurItem")
        field.isAccessible = true
        field.setInt(this, item)
    } catch (e: Exception) {
    }
}

/**
 * 通过模拟拖动，按指定时长和插值器滚动到目标页
 */
fun ViewPager2.smoothScrollToItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pageSize: Int = width,
) {
    // The IntRef keeps the last animated value across update callbacks, so each frame drags only
    // the difference from the previous frame.
    val previousValue = Ref.IntRef()
    // The total distance is the page size times the page delta. For example, with a width of 1080
    // moving from page 1 to page 3, the animation runs from 0 to 2160 px, and the result is
    // negative when moving backward.
    ValueAnimator.ofInt(0, pageSize * (item - currentItem)).apply {
        addUpdateListener {
            val currentValue = animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue.element).toFloat()
            // The offset is negated because dragging content toward the start is what advances to
            // later pages. For example, a step from 500 to 540 calls fakeDragBy(-40f).
            fakeDragBy(-currentPxToDrag)
            previousValue.element = currentValue
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) { endFakeDrag() }
            override fun onAnimationCancel(animator: Animator?) {}
            // The fake drag begins when the animation starts and ends in onAnimationEnd, so update
            // frames fall between those two calls.
            override fun onAnimationStart(animator: Animator?) { beginFakeDrag() }
        })
        setInterpolator(interpolator)
        setDuration(duration)
        start()
    }
}
