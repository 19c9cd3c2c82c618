package org.mozilla.fenix.dejavu.discover

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntRect

/** What [BubblePosition] reports back to [BubbleShape]: where the arrow goes. */
internal class BubblePlacement {
    /** True when the bubble sits below its anchor (arrow on top); false when it flipped above. */
    var below by mutableStateOf(true)

    /** The anchor center x in bubble-local px — the arrow's natural position, before clamping. */
    var arrowX by mutableFloatStateOf(0f)

    /** The placed bubble's rect in window px. */
    var bounds by mutableStateOf(IntRect.Zero)
}
