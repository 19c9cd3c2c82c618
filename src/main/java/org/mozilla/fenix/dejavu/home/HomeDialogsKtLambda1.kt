package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Shows the wrapped content inside a column. */
internal class HomeDialogsKtLambda1(
    private val `$content`: @Composable () -> Unit,
) {
    /**
     * The column scope is accepted but never passed to the content.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        `$content`()
    }
}
