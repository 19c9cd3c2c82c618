/*
 * Dispatches on selector. A value of 0 builds an AdsClientForStories from the Variables first
 * argument. Any other value draws the cross icon through the composable invoke() and returns Unit.
 */
package org.mozilla.fenix.nimbus

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import mozilla.components.ui.icons.R
import org.mozilla.experiments.nimbus.Variables

public class FxNimbusFeaturesExternalSyntheticLambda101(
    // Selects which of the merged lambda bodies runs.
    public val selector: Byte,
) : Function2<Any?, Any?, Any?> {

    public override fun invoke(first: Any?, second: Any?): Any? {
        if (selector.toInt() == 0) return AdsClientForStories(first as Variables)
        // The composable body is called with the caller's Composer and Int. For a nonzero
        // selector, first must therefore be a Composer and second an Int, or the casts throw.
        val body: @Composable () -> Unit = { invoke() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(first as Composer, second as Int)
        return Unit
    }

    // The other case is a composable body: the cross icon.
    @Composable
    public operator fun invoke() {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(id = R.drawable.mozac_ic_cross_24),
            contentDescription = null,
        )
    }
}
