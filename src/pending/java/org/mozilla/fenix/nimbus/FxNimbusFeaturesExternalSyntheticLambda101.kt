package org.mozilla.fenix.nimbus

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import mozilla.components.ui.icons.R
import org.mozilla.experiments.nimbus.Variables

public class FxNimbusFeaturesExternalSyntheticLambda101(
    // Selects which of the merged lambda bodies runs.
    public val switching_field: Byte,
) : Function2<Any?, Any?, Any?> {

    public override fun invoke(first: Any?, second: Any?): Any? {
        when (switching_field.toInt()) {
            // Case 0 builds AdsClientForStories; the second argument is ignored.
            0 -> return AdsClientForStories(first as Variables)

            else -> {
                val composer = first as Composer
                val changed = second as Int
                // The icon is drawn unless the low two bits of changed equal 2 and the composer
                // lets it skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Icon(
                        painter = painterResource(id = R.drawable.mozac_ic_cross_24),
                        contentDescription = null,
                    )
                } else {
                    // When the icon is skipped, the group still has to be closed so that later
                    // slots line up.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
