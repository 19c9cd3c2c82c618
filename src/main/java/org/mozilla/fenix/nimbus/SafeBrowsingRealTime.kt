package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature object for Safe Browsing real-time lookups.
 *
 * When remote config is missing, all flags default to `false`.
 */
class SafeBrowsingRealTime(val _variables: Variables) : FMLFeatureInterface {
    /**
     * Defaults to use when configuration is missing.
     */
    val _defaults = Defaults()

    /**
     * Whether the feature is enabled. Defaults to false.
     */
    val featureEnabled: Boolean by lazy {
        // Each property is read once on first access and then kept for this object; a null from
        // the config falls back to the matching field of Defaults.
        _variables.getBool(KEY_FEATURE_ENABLED) ?: _defaults.featureEnabled
    }

    /**
     * Whether real-time lookups are enabled. Defaults to false.
     */
    val realTimeEnabled: Boolean by lazy {
        _variables.getBool(KEY_REAL_TIME_ENABLED) ?: _defaults.realTimeEnabled
    }

    /**
     * Whether the global cache is enabled. Defaults to false.
     */
    val globalCacheEnabled: Boolean by lazy {
        _variables.getBool(KEY_GLOBAL_CACHE_ENABLED) ?: _defaults.globalCacheEnabled
    }

    /**
     * Simulation switch. Defaults to false.
     */
    val simulationEnabled: Boolean by lazy {
        _variables.getBool(KEY_SIMULATION_ENABLED) ?: _defaults.simulationEnabled
    }

    /**
     * Simulation hit probability. Defaults to 5.
     */
    val simulationHitProbability: Int by lazy {
        // Not range-checked: any integer from the config, including zero or a negative value, is
        // returned as is.
        _variables.getInt(KEY_SIMULATION_HIT_PROBABILITY) ?: _defaults.simulationHitProbability
    }

    /**
     * Simulation cache TTL (seconds). Defaults to 300.
     */
    val simulationCacheTtlSec: Int by lazy {
        // No lower bound is enforced, so a zero or negative TTL from the config passes through
        // unchanged.
        _variables.getInt(KEY_SIMULATION_CACHE_TTL_SEC) ?: _defaults.simulationCacheTtlSec
    }

    /**
     * Whether "no match" results are cached in simulation. Defaults to false.
     */
    val simulationNegativeCacheEnabled: Boolean by lazy {
        // Read on its own, apart from simulationEnabled; nothing here ties the two flags together.
        _variables.getBool(KEY_SIMULATION_NEGATIVE_CACHE_ENABLED) ?: _defaults.simulationNegativeCacheEnabled
    }

    /**
     * TTL (seconds) for "no match" cache entries. Defaults to 300.
     */
    val simulationNegativeCacheTtlSec: Int by lazy {
        _variables.getInt(KEY_SIMULATION_NEGATIVE_CACHE_TTL_SEC) ?: _defaults.simulationNegativeCacheTtlSec
    }

    /**
     * Building this reads every lazy property, so each key appears with its resolved value,
     * defaults included.
     */
    override fun toJSONObject() = JSONObject(
        mapOf(
            KEY_FEATURE_ENABLED to featureEnabled,
            KEY_GLOBAL_CACHE_ENABLED to globalCacheEnabled,
            KEY_REAL_TIME_ENABLED to realTimeEnabled,
            KEY_SIMULATION_CACHE_TTL_SEC to simulationCacheTtlSec,
            KEY_SIMULATION_ENABLED to simulationEnabled,
            KEY_SIMULATION_HIT_PROBABILITY to simulationHitProbability,
            KEY_SIMULATION_NEGATIVE_CACHE_ENABLED to simulationNegativeCacheEnabled,
            KEY_SIMULATION_NEGATIVE_CACHE_TTL_SEC to simulationNegativeCacheTtlSec,
        ),
    )

    data class Defaults(
        val featureEnabled: Boolean = false,
        val globalCacheEnabled: Boolean = false,
        val realTimeEnabled: Boolean = false,
        val simulationCacheTtlSec: Int = 300,
        val simulationEnabled: Boolean = false,
        val simulationHitProbability: Int = 5,
        val simulationNegativeCacheEnabled: Boolean = false,
        val simulationNegativeCacheTtlSec: Int = 300,
    )

    companion object {
        // These strings name both the config variables read and the JSON keys written, so renaming
        // one changes both.
        private const val KEY_FEATURE_ENABLED = "feature-enabled"
        private const val KEY_REAL_TIME_ENABLED = "real-time-enabled"
        private const val KEY_GLOBAL_CACHE_ENABLED = "global-cache-enabled"
        private const val KEY_SIMULATION_ENABLED = "simulation-enabled"
        private const val KEY_SIMULATION_HIT_PROBABILITY = "simulation-hit-probability"
        private const val KEY_SIMULATION_CACHE_TTL_SEC = "simulation-cache-ttl-sec"
        private const val KEY_SIMULATION_NEGATIVE_CACHE_ENABLED = "simulation-negative-cache-enabled"
        private const val KEY_SIMULATION_NEGATIVE_CACHE_TTL_SEC = "simulation-negative-cache-ttl-sec"
    }
}
