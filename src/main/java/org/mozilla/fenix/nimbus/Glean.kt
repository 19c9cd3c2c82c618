/*
 * Exposes a feature's settings as typed values read from a Variables source by key, each falling
 * back to a fixed value when the lookup yields null, and serializes them to JSON. Every property
 * is lazy, so its key is read on first access and the result is cached for the object's lifetime.
 * The nested metric configuration is the only setting that consults _defaults, layering remote
 * values over the defaults held in the default GleanServerKnobsConfiguration.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

@Suppress("RedundantVisibilityModifier")
class Glean(
    public val _variables: Variables,
    public val _defaults: Defaults = Defaults(
        delayPingLifetimeIo = true,
        enableEventTimestamps = true,
        gleanMetricConfiguration = GleanServerKnobsConfiguration(),
        pingLifetimeMaxTime = 2000,
        pingLifetimeThreshold = 1000,
    ),
) : FMLFeatureInterface {

    public val delayPingLifetimeIo: Boolean by lazy {
        this._variables.getBool("delay-ping-lifetime-io") ?: true
    }

    public val enableEventTimestamps: Boolean by lazy {
        this._variables.getBool("enable-event-timestamps") ?: true
    }

    public val gleanMetricConfiguration: GleanServerKnobsConfiguration by lazy {
        // Reads a nested Variables block under the camelCase key; when it is present, it becomes
        // the remote layer of a fresh configuration.
        val variables = this._variables.getVariables("gleanMetricConfiguration")
        if (variables != null) {
            // Remote values on top of the default configuration's defaults
            GleanServerKnobsConfiguration(
                _variables = GleanServerKnobsConfiguration(_variables = variables)._variables,
                _defaults = _defaults.gleanMetricConfiguration._defaults,
            )
        } else {
            // Without a nested block, the default object is returned as is, together with whatever
            // _variables it carries.
            _defaults.gleanMetricConfiguration
        }
    }

    public val pingLifetimeMaxTime: Int by lazy {
        this._variables.getInt("ping-lifetime-max-time") ?: 2000
    }

    public val pingLifetimeThreshold: Int by lazy {
        this._variables.getInt("ping-lifetime-threshold") ?: 1000
    }

    data class Defaults(
        val delayPingLifetimeIo: Boolean,
        val enableEventTimestamps: Boolean,
        val gleanMetricConfiguration: GleanServerKnobsConfiguration,
        val pingLifetimeMaxTime: Int,
        val pingLifetimeThreshold: Int,
    )

    /**
     * Reading each property here forces every lazy lookup, so the JSON holds the cached values.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "delay-ping-lifetime-io" to this.delayPingLifetimeIo,
            "enable-event-timestamps" to this.enableEventTimestamps,
            "gleanMetricConfiguration" to this.gleanMetricConfiguration.toJSONObject(),
            "ping-lifetime-max-time" to this.pingLifetimeMaxTime,
            "ping-lifetime-threshold" to this.pingLifetimeThreshold
        ))
    }
}
