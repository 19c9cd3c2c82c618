/*
 * Stores a PageInfo as a composable lambda that draws PageHeader for it.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

private class PageHeaderComposable(
    private val info: PageInfo,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PageHeader(
            info = info,
        )
    }
}
