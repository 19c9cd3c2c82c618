/*
 * Exposes three Settings menu item values read from Nimbus feature variables. Each value is read
 * once, on first access, and falls back to a built-in default when the lookup returns null.
 * toJSONObject reads all three, so calling it forces every lazy value to be read.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface
import org.mozilla.fenix.R

/**
 * NimbusValidation
 */
class NimbusValidation(
    private val _variables: Variables,
) : FMLFeatureInterface {
    private data class Defaults(
        val settingsIcon: String,
        val settingsPunctuation: String,
        val settingsTitle: StringHolder,
    )

    /**
     * These are the fallbacks used when a variable lookup returns null. The title default is a
     * string resource id, which is turned into text only when it is needed.
     */
    private val _defaults = Defaults(
        settingsIcon = "mozac_ic_settings",
        settingsPunctuation = "",
        settingsTitle = StringHolder(R.string.browser_menu_settings),
    )

    /**
     * The name of the icon to use for the Settings menu item.
     */
    val settingsIcon: String by lazy {
        _variables.getString("settings-icon")
            ?: _defaults.settingsIcon
    }

    /**
     * The punctuation of the Settings menu item.
     */
    val settingsPunctuation: String by lazy {
        _variables.getString("settings-punctuation")
            ?: _defaults.settingsPunctuation
    }

    /**
     * The title the Settings menu item.
     */
    val settingsTitle: String by lazy {
        // A null from getText selects the resource default. That default needs the context held by
        // the variables to become a string.
        _variables.getText("settings-title")
        ?: _defaults.settingsTitle.toString(_variables.context)
    }

    /**
     * The keys are the same variable names read above, so the JSON shows the values in use,
     * defaults included.
     */
    override fun toJSONObject(): JSONObject = JSONObject(mapOf("settings-icon" to settingsIcon, "settings-punctuation" to settingsPunctuation, "settings-title" to settingsTitle))
}
