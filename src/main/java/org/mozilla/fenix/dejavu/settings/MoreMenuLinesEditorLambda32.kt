/*
 * Turns a packed Offset into the whole-pixel offset of a dragged block, measured from the point
 * where the drag started.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class MoreMenuLinesEditorLambda32(
    private val startX: Float,
    private val startY: Float,
    private val packedOffset: Long,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        // The offset holds the float bits of x in the high and of y in the low 32 bits.
        val offsetX: Float = Float.fromBits((packedOffset shr 32).toInt())
        val offsetY: Float = Float.fromBits((packedOffset and 4294967295L).toInt())
        return density.run {
            // Each axis is subtracted and then rounded to the nearest pixel. For example, x at
            // 130.6 with startX at 100 gives 31.
            IntOffset(
                x = (offsetX - startX).roundToInt(),
                y = (offsetY - startY).roundToInt(),
            )
        }
    }

}
