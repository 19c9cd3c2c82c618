/*
 * Builds a home-sketch draw block whose search bar placement follows bottomSearch.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.graphics.drawscope.DrawScope

private fun HomeSketchDraw(bottomSearch: Boolean): DrawScope.(SketchColors) -> Unit =
    { drawHome(bottomSearch, it) }
