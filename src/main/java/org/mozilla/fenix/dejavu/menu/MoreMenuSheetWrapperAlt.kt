/*
 * A composable lambda object that forwards showSheet, onDismiss, fullHeight and the content
 * composable to MoreMenuSheet, in that order, each time it is invoked.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

internal class MoreMenuSheetWrapperAlt(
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
