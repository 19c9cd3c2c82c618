package org.mozilla.fenix.components

import android.content.Context
import org.mozilla.experiments.nimbus.Nimbus

/**
 * The experiments SDK and what goes with it.
 */
class NimbusComponents(val context: Context) {
    val sdk: Nimbus by lazy { Nimbus(context) }
}
