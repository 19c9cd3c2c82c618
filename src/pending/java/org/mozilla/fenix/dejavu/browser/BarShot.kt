package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.graphics.AndroidImageBitmap

/** One toolbar shot: the captured bitmap, the offset at capture, and whether it was at the top. */
class BarShot(val bitmap: AndroidImageBitmap?, val offset: Long, val atTop: Boolean)
