/*
 * Captures a PageContainer and a click callback so that invoking it during composition renders
 * ContainerRow with both.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable

internal class ContainerRowLambda(
    private val container: PageContainer,
    private val function: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ContainerRow(container, function)
    }
}
