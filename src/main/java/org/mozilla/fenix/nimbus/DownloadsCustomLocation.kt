package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Contains the configuration for exploring a new feature for
 * custom location for downloads
 * @property enabled - It indicates whether this experiment will measure
 *                    or not for custom location for downloads
 */
@Suppress("MaxLineLength", "ParameterListWrapping", "TooGenericExceptionThrown")
class DownloadsCustomLocation(
    val _variables: Variables,
) : FMLFeatureInterface {
    /**
     * On by default. A variable set to false is the only way to turn it off.
     */
    val _defaults = Defaults(
                true,
            )
    
    /**
     * Public, unlike the other features' values here, so callers read it directly. It is resolved
     * once on first access and then cached.
     */
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: _defaults.enabled }
    
    override fun toJSONObject(): JSONObject = JSONObject(
               mapOf("enabled" to enabled)
        )

    /**
     * Contains the configuration for exploring a new feature for
     * custom location for downloads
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
            // The default true hashes to 1231.
            var result = enabled.hashCode()
            return result
        }
        
        override fun toString(): String = "Defaults(enabled=${ enabled })"
    }
}
