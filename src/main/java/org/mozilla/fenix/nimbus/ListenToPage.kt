/*
 * Exposes a single Nimbus boolean, enabled, taken from the supplied Variables and falling back to
 * false when unset. The value is read once through a lazy delegate, and toJSONObject reports it
 * under the same "enabled" key.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class ListenToPage(
    _variables: Variables,
) : FMLFeatureInterface {
    @Suppress("UNUSED_PRIVATE_PROPERTY", "PrivatePropertyName")
    public val _variables: Variables = _variables
    public val _defaults: Defaults = Defaults()

    /**
     * Default values of the feature's variables.
     */
    public class Defaults {
        public val enabled: Boolean = false

        // The only field is the constant false, so all Defaults instances compare equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false

            return true
        }

        override fun hashCode(): Int {
            return enabled.hashCode()
        }

        override fun toString(): String {
            return "Defaults(" +
                "enabled=" +
                "$enabled)"
        }
    }


    public val enabled: Boolean by lazy {
        // A null from getBool selects the default false.
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * Generate a JSONObject of this object.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
        mapOf("enabled" to enabled)
    )
}
