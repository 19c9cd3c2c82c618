package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composer
import kotlin.Unit

/**
 * Composable body that always draws ContainerRow with the captured container and callback.
 */
internal class ContainerRowLambda(
    private val container: PageContainer,
    private val function: Function0<Unit>,
    changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        ContainerRow(container, function)
    }
}
