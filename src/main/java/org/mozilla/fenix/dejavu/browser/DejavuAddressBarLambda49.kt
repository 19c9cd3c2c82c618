/*
 * Computes the horizontal pixel span that the search term occupies in a laid-out label, using the
 * layout stored in slot 0 of the captured array. It returns that span as a float range, or null
 * when there is no layout, no match, or no visible width.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import kotlin.ranges.coerceIn

internal class DejavuAddressBarLambda49(
    private val results: Array<TextLayoutResult?>,
    private val label: String,
    private val term: String
) : Function0<Any?> {
    override fun invoke(): Any? {
        // With no layout recorded yet there are no positions to measure, so the result is null.
        val result = results[0] ?: return null
        var size: IntSize; size = result.size
        var text: AnnotatedString; text = result.layoutInput.text
        // The search ignores case, so the term "amp" in the label "Example" gives index 2 and end
        // 5.
        var index: Int; index = label.indexOf(term, 0, true)
        if (index < 0) {
            return null
        }
        var end: Int; end = index + term.length
        // getHorizontalPosition needs an offset inside the laid-out text, so a match that starts
        // past its end gives null.
        if (index >= text.text.length) {
            return null
        }
        var startX: Float; startX = result.getHorizontalPosition(index, true)
        // Clamps the end to the text length: with 4 laid-out characters, an end of 5 becomes 4.
        var safeEnd: Int; safeEnd = minOf(end, text.text.length)
        var endX: Float; endX = result.getHorizontalPosition(safeEnd, true)
        // Taking min and max gives an ascending range even when the end offset is left of the
        // start, as in right-to-left text. Both edges are then clamped to the layout width.
        var minX: Float; minX = minOf(startX, endX).coerceIn(0f, size.width.toFloat())
        var maxX: Float; maxX = maxOf(startX, endX).coerceIn(0f, size.width.toFloat())
        // A span clamped to zero width, such as both edges pinned at 0, counts as not visible.
        if (maxX <= minX) {
            return null
        }
        return minX..maxX
    }
}
