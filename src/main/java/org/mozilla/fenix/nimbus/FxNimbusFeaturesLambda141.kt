package org.mozilla.fenix.nimbus

import android.content.SharedPreferences
import org.mozilla.experiments.nimbus.Variables

/**
 * Builds the "lna-blocking" feature from its variables.
 */
class FxNimbusFeaturesLambda141 : (Variables, SharedPreferences?) -> LnaBlocking {
    override fun invoke(variables: Variables, preferences: SharedPreferences?) = LnaBlocking(variables)
}
