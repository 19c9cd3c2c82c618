/*
 * Modifier element that builds a MotionButtonNode and, on update, points the existing node at the
 * current motions and button.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.node.ModifierNodeElement

internal data class MotionButtonElement(
    val motions: RowMotions,
    val button: MotionButton,
) : ModifierNodeElement<MotionButtonNode>() {
    override fun create() = MotionButtonNode().also {
        it.motions = motions
        it.button = button
    }

    override fun update(node: MotionButtonNode) {
        node.motions = motions
        node.button = button
    }
}
