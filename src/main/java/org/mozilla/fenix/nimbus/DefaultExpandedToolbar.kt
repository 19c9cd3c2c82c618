/*
 * Exposes one lazily read flag for the expanded toolbar: the "enabled" key from Nimbus variables
 * wins when present, otherwise the default false from _defaults is used.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * A feature enabling the expanded toolbar by default.
 * @property enabled - Enable the expanded toolbar by default.
 */
@Suppress("MaxLineLength", "ParameterListWrapping", "TooGenericExceptionThrown")
class DefaultExpandedToolbar(
    val _variables: Variables,
) : FMLFeatureInterface {
    val _defaults = Defaults(
                false,
            )
    
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: _defaults.enabled }
    
    /**
     * Reading enabled here triggers the lazy lookup if nothing has read it before, so serialising
     * never yields a missing or null entry.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
               mapOf("enabled" to enabled)
        )

    /**
     * A feature enabling the expanded toolbar by default.
     */
    
    class Defaults internal constructor(
        val enabled: Boolean,
        
        ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false
            return this.enabled == other.enabled
        }
        
        // Boolean hash codes follow the JVM values, 1231 for true and 1237 for false, which keeps
        // this consistent with equals comparing only the one flag.
        override fun hashCode(): Int {
            var result = enabled.hashCode()
            return result
        }
        
        override fun toString(): String = "Defaults(enabled=${ enabled })"
    }
}
