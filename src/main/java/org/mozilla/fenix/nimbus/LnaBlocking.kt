/*
 * Reads four Nimbus booleans for this feature from the supplied Variables, keyed
 * "block-insecure-contexts", "block-trackers", "blocking" and "enabled". Three of them fall back
 * to the Defaults values: blockTrackers is false, and blocking and enabled are true.
 * blockInsecureContexts has no fallback and stays null when unset. Each value is resolved lazily
 * once, and toJSONObject emits all four under their variable keys.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class LnaBlocking(
    _variables: Variables,
) : FMLFeatureInterface {
    @Suppress("UNUSED_PRIVATE_PROPERTY", "PrivatePropertyName")
    public val _variables: Variables = _variables
    public val _defaults: Defaults = Defaults()

    /**
     * Default values of the feature's variables.
     */
    public class Defaults {
        // Unlike the other three fields, this default is nullable and null, and the matching
        // property below returns getBool's result directly.
        public val blockInsecureContexts: Boolean? = null
        public val blockTrackers: Boolean = false
        public val blocking: Boolean = true
        public val enabled: Boolean = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false

            return this.blockInsecureContexts == other.blockInsecureContexts &&
                this.blockTrackers == other.blockTrackers &&
                this.blocking == other.blocking &&
                this.enabled == other.enabled
        }

        override fun hashCode(): Int {
            var result = 0
            // A null value contributes 0. With all defaults in place, the Boolean hashes are 1237
            // for false and 1231 for true. The result steps from 0 to 1237, then to 31 * 1237 +
            // 1231 = 39578, then to 31 * 39578 + 1231 = 1228149.
            result = 31 * result + (blockInsecureContexts?.hashCode() ?: 0)
            result = 31 * result + blockTrackers.hashCode()
            result = 31 * result + blocking.hashCode()
            result = 31 * result + enabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Defaults(" +
                "blockInsecureContexts=" +
                "$blockInsecureContexts, " + "blockTrackers=" +
                "$blockTrackers, " + "blocking=" +
                "$blocking, " + "enabled=" +
                "$enabled)"
        }
    }


    public val blockInsecureContexts: Boolean? by lazy {
        // There is no fallback here, so a null from getBool is returned as it is.
        _variables.getBool("block-insecure-contexts")
    }

    public val blockTrackers: Boolean by lazy {
        _variables.getBool("block-trackers") ?: _defaults.blockTrackers
    }

    public val blocking: Boolean by lazy {
        _variables.getBool("blocking") ?: _defaults.blocking
    }

    public val enabled: Boolean by lazy {
        _variables.getBool("enabled") ?: _defaults.enabled
    }

    /**
     * Generate a JSONObject of this object.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
        mapOf(
            "block-insecure-contexts" to blockInsecureContexts,
            "block-trackers" to blockTrackers,
            "blocking" to blocking,
            "enabled" to enabled,
        )
    )
}
