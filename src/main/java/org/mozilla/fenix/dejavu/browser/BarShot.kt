package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap

/** One toolbar shot: the captured bitmap, the offset at capture, and whether it was at the top. */
class BarShot(val bitmap: ImageBitmap, val offset: Offset, val atTop: Boolean)
