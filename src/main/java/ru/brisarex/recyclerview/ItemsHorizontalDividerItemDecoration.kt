/*
 * Reserves space under each row and draws the divider into that space. getItemOffsets adds the
 * drawable's intrinsic height as a bottom offset. onDraw paints the divider in that gap across the
 * width inside the padding. Both methods skip the last adapter position and any view without a
 * position.
 */
package ru.brisarex.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable across the list below every row but the last.
 */
class ItemsHorizontalDividerItemDecoration(context: Context, @DrawableRes divider: Int) : RecyclerView.ItemDecoration() {

    /**
     * Null when the drawable can't be loaded; then every offset is 0 and onDraw returns at once.
     */
    private val mDivider: Drawable? = ContextCompat.getDrawable(context, divider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: with 5 items, last is 4, so positions 0 to 3 get the height and position 4 gets
        // 0. NO_POSITION (-1) also falls outside the range.
        outRect.set(0, 0, 0, if (position in 0 until last) mDivider?.intrinsicHeight ?: 0 else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = mDivider ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Uses the same rule as getItemOffsets, so a divider is drawn only where space was
            // reserved.
            if (position < 0 || position >= last) continue
            // Adding the bottom margin starts the divider where the reserved offset begins, below
            // the child's margin.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
