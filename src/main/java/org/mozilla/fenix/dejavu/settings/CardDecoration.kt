package org.mozilla.fenix.dejavu.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the rows of a preference list as one rounded card: rows are inset from the sides and a
 * rounded background is painted behind them.
 */
class CardDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val inset = (16 * density).toInt()
    private val radius = 24 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x14808080 }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(inset, 0, inset, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) return
        val first = parent.getChildAt(0)
        val last = parent.getChildAt(parent.childCount - 1)
        c.drawRoundRect(RectF(first.left.toFloat(), first.top.toFloat(), last.right.toFloat(), last.bottom.toFloat()), radius, radius, paint)
    }
}
