/*
 * Composable wrapper that draws a Chip, passing text, enabled, onClick and selected positionally,
 * so their order must match the Chip parameters.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable

private class CustomActionEditorChip(
    private val text: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val changedFlags: Int,
    private val defaultMask: Int,
) {
    @Composable
    operator fun invoke() {
        Chip(
            text,
            enabled,
            onClick,
            selected,
        )
    }
}
