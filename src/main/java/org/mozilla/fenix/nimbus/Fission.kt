/*
 * Exposes three feature settings read from Nimbus variables, each falling back to its Defaults
 * value when the variable is missing, and serializes the resolved values to a JSONObject.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class Fission(val _variables: Variables) : FMLFeatureInterface {

    /**
     * Lazy evaluation defers the lookup until first access, after _defaults below is initialized;
     * an eager initializer would run before it.
     */
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: _defaults.enabled }

    val isolationStrategy: Int by lazy {
        _variables.getInt("isolationStrategy") ?: _defaults.isolationStrategy
    }

    val shouldUseNimbus: Boolean by lazy {
        _variables.getBool("shouldUseNimbus") ?: _defaults.shouldUseNimbus
    }

    data class Defaults(
        /**
         * Whether or not Fission is enabled.
         */
        val enabled: Boolean = false,

        /**
         * The site isolation strategy.
         */
        val isolationStrategy: Int = 2,

        /**
         * Whether or not Nimbus should perform its job.
         */
        val shouldUseNimbus: Boolean = false,
    )

    val _defaults: Defaults = Defaults()

    /**
     * Reading each property forces its lazy lookup, so isolationStrategy appears as 2 when the
     * variable is unset.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject(
            mapOf(
                "enabled" to this.enabled,
                "isolationStrategy" to this.isolationStrategy,
                "shouldUseNimbus" to this.shouldUseNimbus,
            )
        )
    }
}
