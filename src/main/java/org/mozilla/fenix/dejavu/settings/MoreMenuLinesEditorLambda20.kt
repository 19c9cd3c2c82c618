package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MoreMenuLinesEditorLambda20(private val enabled: Boolean, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        // Redraws FieldBlock with the captured arguments.
        FieldBlock(this.enabled, this.modifier)
    }

}
