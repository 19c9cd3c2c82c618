/*
 * Reads a single "enabled" boolean from Nimbus Variables on first access and caches it. The flag
 * defaults to false when no boolean is stored under that key. toJSONObject reports the resolved
 * value, and Defaults describes the fallback.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class Microsurveys(
    val _variables: Variables
) : FMLFeatureInterface {
    public val _defaults: Defaults = Defaults()

    val enabled: Boolean by lazy {
        _variables.getBool("enabled") ?: false
    }


    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "enabled" to enabled
        ))
    }
    class Defaults {
        public override fun toString(): String = "Defaults(" +
                "enabled=false" +
                ")"


        /**
         * Defaults has no fields, so any Defaults instance counts as equal to any other. The
         * constant hash below matches this.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false

            return true
        }

        public override fun hashCode(): Int {
            return false.hashCode()
        }
    }

}
