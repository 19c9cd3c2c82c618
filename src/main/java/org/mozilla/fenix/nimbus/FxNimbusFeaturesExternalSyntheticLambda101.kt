package org.mozilla.fenix.nimbus

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import mozilla.components.ui.icons.R
import org.mozilla.experiments.nimbus.Variables

public class FxNimbusFeaturesExternalSyntheticLambda101(
    // Selects which of the merged lambda bodies runs.
    public val switching_field: Byte,
) : Function2<Any?, Any?, Any?> {

    // Case 0 builds AdsClientForStories; the second argument is ignored.
    public override fun invoke(first: Any?, second: Any?): Any? = AdsClientForStories(first as Variables)

    // The other case is a composable body: the cross icon.
    @Composable
    public operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.mozac_ic_cross_24),
            contentDescription = null,
        )
    }
}
