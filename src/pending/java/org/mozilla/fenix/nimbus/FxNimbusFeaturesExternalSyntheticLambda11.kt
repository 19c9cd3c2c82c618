/*
 * A no-argument function whose result depends on switching_field, with nothing cached between
 * calls.
 */
package org.mozilla.fenix.nimbus

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.CustomizeHome

public class FxNimbusFeaturesExternalSyntheticLambda11(
    // Selects which of the merged lambda bodies runs.
    public val switching_field: Byte,
) : Function0<Any?> {

    public override fun invoke(): Any? {
        // A value of 0 builds a new FeatureHolder from FxNimbus.getSdk, the
        // "addressbar-focus-mode" id and a FxNimbusFeaturesExternalSyntheticLambda158 with
        // selector 0. Any other value returns the CustomizeHome call's result.
        when (switching_field.toInt()) {
            0 -> return FeatureHolder(
                FxNimbus.getSdk,
                "addressbar-focus-mode",
                FxNimbusFeaturesExternalSyntheticLambda158(0)
            )

            else -> return CustomizeHome.`$r8$lambda$8a2uZ4dEJMslyhvCm2HMY7pWTlk`()
        }
    }
}
