/*
 * Supplies a single Email Masks flag: the lazily read "enabled" variable when Nimbus provides one,
 * else true from _defaults, so the feature is on unless a configuration turns it off.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Whether Email Masks are enabled
 * @property enabled - Whether Email Masks are enabled
 */
@Suppress("MaxLineLength", "ParameterListWrapping", "TooGenericExceptionThrown")
class EmailMasks(
    val _variables: Variables,
) : FMLFeatureInterface {
    val _defaults = Defaults(
                true,
            )
    
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: _defaults.enabled }
    
    /**
     * The serialised value is the resolved flag, not the raw variable, so a missing key still
     * appears as true.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
               mapOf("enabled" to enabled)
        )

    /**
     * Whether Email Masks are enabled
     */
    
    class Defaults internal constructor(
        val enabled: Boolean,
        
        ) {
        // Value equality on the one flag, consistent with hashCode below.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false
            return this.enabled == other.enabled
        }
        
        override fun hashCode(): Int {
            var result = enabled.hashCode()
            return result
        }
        
        override fun toString(): String = "Defaults(enabled=${ enabled })"
    }
}
