/*
 * Holds two top-level function values: a factory that builds GeckoNimbusValidation from Nimbus
 * variables, and a composable slot that draws a dialog divider.
 */
package org.mozilla.fenix.dejavu.home

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.fenix.nimbus.GeckoNimbusValidation

internal val HomeDialogsFactory: (Variables, SharedPreferences) -> GeckoNimbusValidation =
    object : Function2<Variables, SharedPreferences, GeckoNimbusValidation> {
        // The preferences argument is ignored; only the variables reach the constructor.
        override fun invoke(variables: Variables, prefs: SharedPreferences): GeckoNimbusValidation =
            GeckoNimbusValidation(variables)
    }

internal val DialogDividerCall: @Composable () -> Unit = {
    DialogDivider()
}
