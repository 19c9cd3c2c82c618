/*
 * Builds the feature-enabler map the same way: the Nimbus "feature-enabler" string map is merged
 * with the defaults, and the defaults alone are used when the variable is unset.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.experiments.nimbus.internal.mergeWith
import org.mozilla.fenix.nimbus.SearchExtraParams

internal class FeatureEnablerParams(
    private val params: SearchExtraParams,
) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        val variables = params._variables
        val defaults = params._defaults
        return variables.getStringMap("feature-enabler")?.mergeWith(defaults.featureEnabler)
            ?: defaults.featureEnabler
    }
}
