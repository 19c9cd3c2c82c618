package org.mozilla.fenix.dejavu.ui

import androidx.compose.ui.graphics.Color

/**
 * Tokens for the frosted-glass surfaces.
 */
data class Glass(
    val top: Color,
    val bottom: Color,
    val border: Color,
)
