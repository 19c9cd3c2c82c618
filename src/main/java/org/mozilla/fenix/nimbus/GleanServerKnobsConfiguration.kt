/*
 * Holds a nested configuration made of an event threshold and two name-to-flag maps, each lazily
 * resolved from Variables over the values in _defaults, and serializes the result to JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

@Suppress("RedundantVisibilityModifier")
class GleanServerKnobsConfiguration(
    public val _variables: Variables = NullVariables.instance,
    public val _defaults: Defaults = Defaults(),
) : FMLObjectInterface {

    public val eventThreshold: Int? by lazy {
        // Stays null when neither the variables nor the defaults supply a threshold.
        this._variables.getInt("event_threshold") ?: _defaults.eventThreshold
    }

    /**
     * Both maps start from _defaults, and any remote values from _variables are merged over
     * them.
     */
    public val metricsEnabled: Map<String, Boolean> by lazy {
        // With Map plus, remote entries override same-named defaults and add new ones, so defaults
        // {a=true, b=true} and remote {b=false} give {a=true, b=false}.
        this._variables.getBoolMap("metrics_enabled")?.let { _defaults.metricsEnabled + it }
            ?: _defaults.metricsEnabled
    }

    public val pingsEnabled: Map<String, Boolean> by lazy {
        this._variables.getBoolMap("pings_enabled")?.let { _defaults.pingsEnabled + it }
            ?: _defaults.pingsEnabled
    }

    data class Defaults(
        val eventThreshold: Int? = null,
        val metricsEnabled: Map<String, Boolean> = mapOf(),
        val pingsEnabled: Map<String, Boolean> = mapOf(),
    )

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "event_threshold" to this.eventThreshold,
            "metrics_enabled" to this.metricsEnabled,
            "pings_enabled" to this.pingsEnabled
        ))
    }
}
