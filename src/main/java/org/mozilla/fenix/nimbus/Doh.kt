/*
 * Holds two DoH switches read from Nimbus variables under hyphenated keys, each falling back to
 * its own default when the key is absent. Both properties are private, so callers reach the
 * resolved values only through toJSONObject, which maps them back to the same keys.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Configuration of the DoH feature.
 * @property autoselectEnabled - Whether autoselect is enabled
 * @property showUi - Whether the UI is shown
 */
@Suppress("MaxLineLength", "ParameterListWrapping", "TooGenericExceptionThrown")
class Doh(
    val _variables: Variables,
) : FMLFeatureInterface {
    /**
     * Positional order matters: the first argument is autoselectEnabled (false) and the second is
     * showUi (true).
     */
    val _defaults = Defaults(
                false,
                true,
            )
    
    private val autoselectEnabled: Boolean by lazy { _variables.getBool("autoselect-enabled") ?: _defaults.autoselectEnabled }
    
    private val showUi: Boolean by lazy { _variables.getBool("show-ui") ?: _defaults.showUi }
    
    override fun toJSONObject(): JSONObject = JSONObject(
               mapOf(
                        "autoselect-enabled" to autoselectEnabled,
                        "show-ui" to showUi,
                    )
        )

    /**
     * Configuration of the DoH feature.
     */
    
    class Defaults internal constructor(
        val autoselectEnabled: Boolean,
        val showUi: Boolean,
        
        ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false
            return this.autoselectEnabled == other.autoselectEnabled && this.showUi == other.showUi
        }
        
        // Combines both flags with the usual multiplier 31; for the defaults (false, true) this
        // gives 31 * 1237 + 1231 = 39578.
        override fun hashCode(): Int {
            var result = autoselectEnabled.hashCode()
            result = 31 * result + showUi.hashCode()
            return result
        }
        
        override fun toString(): String = "Defaults(autoselectEnabled=${ autoselectEnabled }, showUi=${ showUi })"
    }
}
