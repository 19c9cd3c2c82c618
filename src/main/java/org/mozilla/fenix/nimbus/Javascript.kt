/*
 * Holds one Nimbus feature flag, parallelMarkingEnabled, which is read from the supplied Variables
 * and resolves to false when no value is set. toJSONObject reports the resolved value, so calling
 * it triggers the lazy read.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class Javascript(
    _variables: Variables,
) : FMLFeatureInterface {
    @Suppress("UNUSED_PRIVATE_PROPERTY", "PrivatePropertyName")
    public val _variables: Variables = _variables
    public val _defaults: Defaults = Defaults()

    /**
     * Default values of the feature's variables.
     */
    public class Defaults {
        public val parallelMarkingEnabled: Boolean = false

        // The only field is a constant false, so every Defaults instance is equal to every other,
        // which keeps this consistent with hashCode.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false

            return true
        }

        override fun hashCode(): Int {
            return parallelMarkingEnabled.hashCode()
        }

        override fun toString(): String {
            return "Defaults(" +
                "parallelMarkingEnabled=" +
                "$parallelMarkingEnabled)"
        }
    }


    public val parallelMarkingEnabled: Boolean by lazy {
        // A null from getBool selects the default, and the lazy delegate caches the first result
        // for later reads.
        _variables.getBool("parallelMarkingEnabled") ?: _defaults.parallelMarkingEnabled
    }

    /**
     * Generate a JSONObject of this object.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
        mapOf("parallelMarkingEnabled" to parallelMarkingEnabled)
    )
}
