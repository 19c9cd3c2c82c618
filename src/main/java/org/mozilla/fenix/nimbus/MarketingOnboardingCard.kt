/*
 * Exposes one boolean flag, "enabled", taken from Nimbus Variables and read lazily once per
 * instance. Unlike a false default, a missing value here resolves to true, so the card stays on
 * unless a configuration turns it off. toJSONObject serializes the resolved value.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class MarketingOnboardingCard(
    val _variables: Variables
) : FMLFeatureInterface {
    public val _defaults: Defaults = Defaults()

    val enabled: Boolean by lazy {
        _variables.getBool("enabled") ?: true
    }


    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "enabled" to enabled
        ))
    }
    class Defaults {
        public override fun toString(): String = "Defaults(" +
                "enabled=true" +
                ")"

    
        /**
         * Defaults carries no state, so any two Defaults instances compare equal and share one
         * constant hash.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false
    
            return true
        }

        public override fun hashCode(): Int {
            return true.hashCode()
        }
    }

}
