/*
 * Registers a RowPlace for its key in motions.places, records the row into a graphics layer on
 * every draw and tracks the row's window bounds. The layer is replayed only while no running
 * motion draws this key. Once the place is handed over, the content draws directly instead. leave
 * undoes the registration.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.unit.toIntSize
import androidx.compose.ui.unit.toSize

/** Records one row's content into a layer and replays it unless a running motion draws the row. */
internal class MotionRowNode : Modifier.Node(), DrawModifierNode, GlobalPositionAwareModifierNode {
    lateinit var motions: RowMotions
    lateinit var key: String
    var place: RowPlace? = null

    override fun ContentDrawScope.draw() {
        val place = place ?: RowPlace().also {
            motions.places[key] = it
            place = it
        }
        if (place.handedOver) {
            drawContent()
            return
        }
        val layer = place.layer ?: motions.graphics.createGraphicsLayer().also { place.layer = it }
        // Recording comes before the running check, so the layer stays current while a motion
        // hides the base copy.
        layer.record(size.toIntSize()) { this@draw.drawContent() }
        if (motions.running.any { it.draws(key) }) return
        drawLayer(layer)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val place = place ?: RowPlace().also {
            motions.places[key] = it
            place = it
        }
        place.bounds = Rect(coordinates.localToWindow(Offset.Zero), coordinates.size.toSize())
    }

    override fun onDetach() = leave()

    fun leave() {
        place?.let {
            // Removes only its own entry, so a newer place under the same key survives.
            if (motions.places[key] === it) motions.places.remove(key)
            // A handed-over layer is not released here.
            if (!it.handedOver) it.layer?.let { layer -> motions.graphics.releaseGraphicsLayer(layer) }
            it.layer = null
        }
        place = null
    }
}
