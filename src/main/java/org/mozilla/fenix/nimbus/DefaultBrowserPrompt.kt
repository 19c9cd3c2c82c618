package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Used for controlling when we prompt users to set Firefox as their default browser
 * @property coldStartsBetweenPrompts - The number of cold starts to happen before prompting again
 * @property daysBetweenPrompts - The number of days to wait between prompts
 * @property enabled - Shows the default browser prompt
 * @property maxPromptsShown - The total number of prompts to show before stopping
 */
@Suppress("MaxLineLength", "ParameterListWrapping", "TooGenericExceptionThrown")
class DefaultBrowserPrompt(
    val _variables: Variables,
) : FMLFeatureInterface {
    /**
     * Arguments follow the constructor order: 4 cold starts, 14 days, enabled, and at most 3
     * prompts.
     */
    val _defaults = Defaults(
                4,
                14,
                true,
                3,
            )
    
    /**
     * The type is Int?, but the defaults are non-null, so these values never end up null. Each is
     * read once and cached.
     */
    val coldStartsBetweenPrompts: Int? by lazy { _variables.getInt("coldStartsBetweenPrompts") ?: _defaults.coldStartsBetweenPrompts }
    
    val daysBetweenPrompts: Int? by lazy { _variables.getInt("daysBetweenPrompts") ?: _defaults.daysBetweenPrompts }
    
    val enabled: Boolean by lazy { _variables.getBool("enabled") ?: _defaults.enabled }
    
    val maxPromptsShown: Int? by lazy { _variables.getInt("maxPromptsShown") ?: _defaults.maxPromptsShown }
    
    override fun toJSONObject(): JSONObject = JSONObject(
               mapOf(
                        "coldStartsBetweenPrompts" to coldStartsBetweenPrompts,
                        "daysBetweenPrompts" to daysBetweenPrompts,
                        "enabled" to enabled,
                        "maxPromptsShown" to maxPromptsShown,
                    )
        )

    /**
     * Used for controlling when we prompt users to set Firefox as their default browser
     */
    
    class Defaults internal constructor(
        val coldStartsBetweenPrompts: Int?,
        val daysBetweenPrompts: Int?,
        val enabled: Boolean,
        val maxPromptsShown: Int?,
        
        ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false
            return this.coldStartsBetweenPrompts == other.coldStartsBetweenPrompts && this.daysBetweenPrompts == other.daysBetweenPrompts && this.enabled == other.enabled && this.maxPromptsShown == other.maxPromptsShown
        }
        
        override fun hashCode(): Int {
            // Each field is folded in as 31 * result + hash. For the defaults: 4, then
            // 31*4+14=138, then 31*138+1231=5509 (true hashes to 1231), then 31*5509+3=170782.
            var result = coldStartsBetweenPrompts.hashCode()
            result = 31 * result + daysBetweenPrompts.hashCode()
            result = 31 * result + enabled.hashCode()
            result = 31 * result + maxPromptsShown.hashCode()
            return result
        }
        
        override fun toString(): String = "Defaults(coldStartsBetweenPrompts=${ coldStartsBetweenPrompts }, daysBetweenPrompts=${ daysBetweenPrompts }, enabled=${ enabled }, maxPromptsShown=${ maxPromptsShown })"
    }
}
