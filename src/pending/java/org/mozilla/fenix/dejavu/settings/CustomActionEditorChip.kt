@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class CustomActionEditorChip(
    private val text: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val changedFlags: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        Chip(
            text,
            enabled,
            onClick,
            selected,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultMask,
        )
    }
}
