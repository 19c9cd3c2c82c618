/*
 * Returns one of two values, chosen by switching_field, and builds a new object on every call.
 */
package org.mozilla.fenix.nimbus

import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.IntSize
import mozilla.components.feature.listentopage.ui.EasingStandard
import org.mozilla.experiments.nimbus.Variables

public class FxNimbusFeaturesExternalSyntheticLambda104(
    // Selects which of the merged lambda bodies runs.
    public val switching_field: Byte,
) : Function2<Any?, Any?, Any?> {

    public override fun invoke(first: Any?, second: Any?): Any? {
        // A value of 0 builds a CollectionsToTabGroupsMigration from the Variables first argument.
        // Any other value ignores both arguments and returns a 200 ms IntSize tween, delayed 50
        // ms, with EasingStandard.
        when (switching_field.toInt()) {
            0 -> return CollectionsToTabGroupsMigration(first as Variables)

            else -> return TweenSpec<IntSize>(200, 50, EasingStandard)
        }
    }
}
