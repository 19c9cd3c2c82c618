package org.mozilla.fenix.nimbus

import android.content.SharedPreferences
import org.mozilla.experiments.nimbus.Variables

/**
 * Builds the "longfox" feature from its variables.
 */
class FxNimbusFeaturesLambda96 : (Variables, SharedPreferences?) -> Longfox {
    override fun invoke(variables: Variables, preferences: SharedPreferences?) = Longfox(variables)
}
