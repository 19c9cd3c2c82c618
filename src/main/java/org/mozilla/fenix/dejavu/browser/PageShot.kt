package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap

/**
 * A still we took of a tab, ready to draw.
 *
 * @param offset where the pane sat in its window when captured
 */
class PageShot(
    val bitmap: ImageBitmap,
    val offset: Offset,
    val tabId: String,
    /**
     * The most common colour along the top row of the capture.
     */
    val edgeColor: Color,
)
