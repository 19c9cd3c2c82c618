// Stand-in for the experiments SDK: serves the feature values of a JSON object (feature id -> object of
// variable values). A feature it has no values for keeps its generated defaults. After changing the values,
// the app's feature manifest must drop its cached features (invalidateCachedValues).
package org.mozilla.experiments.nimbus

import android.content.Context
import org.json.JSONObject

open class Nimbus(val context: Context, var featureValues: JSONObject = JSONObject()) : FeaturesInterface {
    /** The experiments on offer, with whether this client is enrolled; none until some are given. */
    var availableExperiments: List<AvailableExperiment> = emptyList()

    init {
        NullVariables.instance.context = context
    }

    override fun getVariables(featureId: String): Variables =
        JSONVariables(context, featureValues.optJSONObject(featureId) ?: JSONObject())
}

data class AvailableExperiment(val slug: String, val userFacingName: String, val enrolled: Boolean)
