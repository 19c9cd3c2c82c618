/*
 * Renders MoreMenuSheet with the visibility flag, dismiss callback, full-height flag and content
 * captured at construction, forwarded by position in declared order.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

internal class MoreMenuSheetWrapper(
    private val showSheet: Boolean,
    private val onDismiss: () -> Unit,
    private val fullHeight: Boolean,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MoreMenuSheet(
            showSheet,
            onDismiss,
            fullHeight,
            content,
        )
    }
}
