/*
 * Writes a button's window bounds into the shared motions.buttons map on each global positioning
 * pass and removes that entry when the node detaches.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.unit.toSize

/** Keeps a host button's window bounds current in the shared motions. */
internal class MotionButtonNode : Modifier.Node(), GlobalPositionAwareModifierNode {
    lateinit var motions: RowMotions
    lateinit var button: MotionButton

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Window position of the node's top-left corner, paired with its size.
        val root = coordinates.localToWindow(Offset.Zero)
        motions.buttons[button] = Rect(root, coordinates.size.toSize())
    }

    override fun onDetach() {
        motions.buttons.remove(button)
    }
}
