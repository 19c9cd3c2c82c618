/*
 * Holds corner shapes for dialogs, menus and items, from largest to smallest radius, and an edge
 * color read from the current MaterialTheme.
 */
package org.mozilla.fenix.dejavu.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shape and colors shared by the Dejavu popups. */
object DejavuPopup {
    val DialogShape = RoundedCornerShape(28.dp)
    val MenuShape = RoundedCornerShape(20.dp)
    val ItemShape = RoundedCornerShape(12.dp)

    /** The thin popup edge: a soft, theme-aware outline. */
    val edgeColor: Color
        /**
         * Read-only because it only reads the theme; at 10% alpha of onSurface the edge changes
         * with the active scheme.
         */
        @Composable @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
}
