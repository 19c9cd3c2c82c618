// Stand-in for the experiments SDK: serves the feature values of a JSON object (feature id -> object of
// variable values). A feature it has no values for keeps its generated defaults. After changing the values,
// the app's feature manifest must drop its cached features (invalidateCachedValues). Values of variables
// that the manifest ties to engine preferences go to the app's preference handler whenever they are set.
package org.mozilla.experiments.nimbus

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import org.mozilla.experiments.nimbus.internal.FeatureManifestInterface
import org.mozilla.experiments.nimbus.internal.GeckoPref
import org.mozilla.experiments.nimbus.internal.GeckoPrefHandler

open class Nimbus(val context: Context, featureValues: JSONObject = JSONObject()) : FeaturesInterface {
    var featureValues: JSONObject = featureValues
        set(value) {
            field = value
            applyGeckoPrefs()
        }

    /** The experiments on offer, with whether this client is enrolled; none until some are given. */
    var availableExperiments: List<AvailableExperiment> = emptyList()

    override var prefs: SharedPreferences? = null
    var appInfo = NimbusAppInfo()
    var recordedContext: RecordedContext? = null
    var errorReporter: ErrorReporter = { _, _ -> }
    var featureManifest: FeatureManifestInterface<*>? = null
    var geckoPrefHandler: GeckoPrefHandler? = null

    /** Whether this client may be enrolled in experiments, and in rollouts. */
    var experimentParticipation = true
    var rolloutParticipation = true

    /** How many times each event was recorded, by event id. */
    val eventCounts: MutableMap<String, Int> = mutableMapOf()

    /** The attributes that experiments target: the app's own, then its recorded context. */
    val targetingAttributes: JSONObject
        get() = JSONObject(appInfo.customTargetingAttributes.toString()).also { attributes ->
            recordedContext?.toJson(synchronized(eventCounts) { eventCounts.toMap() })?.let { c -> c.keys().forEach { attributes.put(it, c.get(it)) } }
        }

    init {
        NullVariables.instance.context = context
    }

    override fun getVariables(featureId: String): Variables =
        JSONVariables(context, featureValues.optJSONObject(featureId) ?: JSONObject())

    /** The branches of the experiment [experimentId], or null when no such experiment is on offer. */
    fun getExperimentBranches(experimentId: String): List<ExperimentBranch>? =
        availableExperiments.firstOrNull { it.slug == experimentId }?.branches

    /** Records that the SDK is ready, [count] times. */
    fun recordIsReady(count: Int) {
        synchronized(eventCounts) { eventCounts.merge(IS_READY_EVENT, count, Int::plus) }
    }

    /** Hands the values set for the manifest's engine-preference variables to the handler. */
    fun applyGeckoPrefs() {
        val handler = geckoPrefHandler ?: return
        val prefs = mutableMapOf<GeckoPref, Any>()
        featureManifest?.geckoPrefsMap()?.forEach { (featureId, variables) ->
            val values = featureValues.optJSONObject(featureId) ?: return@forEach
            variables.forEach { (variable, pref) -> values.opt(variable)?.let { prefs[pref] = it } }
        }
        if (prefs.isEmpty()) return
        try {
            handler.setGeckoPrefs(prefs)
        } catch (e: Exception) {
            errorReporter("Setting engine preferences failed", e)
        }
    }

    companion object {
        const val IS_READY_EVENT = "nimbus_is_ready"
    }
}

data class AvailableExperiment(
    val slug: String,
    val userFacingName: String,
    val enrolled: Boolean,
    val branches: List<ExperimentBranch> = emptyList(),
)

/** A branch of an experiment, by [slug], with its share of the enrolled clients. */
data class ExperimentBranch(val slug: String, val ratio: Int)
