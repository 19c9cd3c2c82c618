/*
 * Modifier element that creates a MotionRowNode and rebinds it when the motions or the key change.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.node.ModifierNodeElement

internal data class MotionRowElement(
    val motions: RowMotions,
    val key: String,
) : ModifierNodeElement<MotionRowNode>() {
    override fun create() = MotionRowNode().also {
        it.motions = motions
        it.key = key
    }

    override fun update(node: MotionRowNode) {
        // Leaving first frees the old place entry and layer, and only then is the node rebound.
        if (node.motions !== motions || node.key != key) {
            node.leave()
            node.motions = motions
            node.key = key
        }
    }
}
