@file:JvmName("ViewPagerUtils")

package ru.brisarex.views.viewpager

import android.util.Log
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * Makes every page change of pager take durationMs. ViewPager keeps its Scroller in a private
 * field, so it is replaced through reflection; if that fails the pager keeps its own.
 */
fun setPageScroller(pager: ViewPager, durationMs: Int) {
    try {
        val field = ViewPager::class.java.getDeclaredField("mScroller")
        field.isAccessible = true
        field.set(pager, object : Scroller(pager.context, DecelerateInterpolator()) {
            override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
                super.startScroll(startX, startY, dx, dy, durationMs)
            }
        })
    } catch (ex: Exception) {
        Log.e("ViewPagerUtils", ex.toString())
    }
}
