// Stand-in for the experiments SDK as the features see it: the variables it holds for each feature id.
package org.mozilla.experiments.nimbus

import android.content.SharedPreferences

interface FeaturesInterface {
    val prefs: SharedPreferences? get() = null

    fun getVariables(featureId: String): Variables
}
