/*
 * Reads one on/off flag for the bottom toolbar from Nimbus variables, falling back to the built-in
 * default of false when the variables hold no "enabled" value. toJSONObject reports whatever value
 * the lazy property resolved to, so the JSON always holds a concrete boolean.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * A feature enabling the bottom toolbar by default.
 * @property enabled - Enable the bottom toolbar by default.
 */
@Suppress("MaxLineLength", "ParameterListWrapping", "TooGenericExceptionThrown")
class DefaultBottomToolbar(
    val _variables: Variables,
) : FMLFeatureInterface {
    val _defaults = Defaults(
                false,
            )
    
    /**
     * Resolved once on first access and then cached, so later changes in _variables are not seen
     * by this instance.
     */
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: _defaults.enabled }
    
    override fun toJSONObject(): JSONObject = JSONObject(
               mapOf("enabled" to enabled)
        )

    /**
     * A feature enabling the bottom toolbar by default.
     */
    
    class Defaults internal constructor(
        val enabled: Boolean,
        
        ) {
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
