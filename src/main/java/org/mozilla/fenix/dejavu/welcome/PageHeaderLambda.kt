/*
 * Stores page position, page count and title resource and renders PageHeader when invoked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

internal class PageHeaderLambda(private val page: Int, private val pageCount: Int, private val titleRes: Int) {
    @Composable
    operator fun invoke() {
        PageHeader(page, pageCount, titleRes)
    }
}
