/*
 * Draw block that renders the home sketch with bottomSearch set to false.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.graphics.drawscope.DrawScope

private val HomeSketchTopSearch: DrawScope.(SketchColors) -> Unit = { drawHome(false, it) }
