/*
 * Resolves seven boolean flags from Nimbus Variables, one hyphenated key per property, using the
 * nested Defaults whenever getBool returns null. Each property is computed lazily and cached.
 * toJSONObject reads all of them, which forces any unresolved lookups, and writes them out under
 * the same keys they were read from.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class Translations(val _variables: Variables): FMLFeatureInterface {
    val _defaults = Defaults()

    /**
     * The default is true, so only an explicit false from the variables turns this off; a missing
     * key leaves it on.
     */
    val downloadsEnabled: Boolean by lazy {
        _variables.getBool("downloads-enabled") ?: _defaults.downloadsEnabled
    }

    val globalLangSettingsEnabled: Boolean by lazy {
        _variables.getBool("global-lang-settings-enabled") ?: _defaults.globalLangSettingsEnabled
    }

    val globalSettingsEnabled: Boolean by lazy {
        _variables.getBool("global-settings-enabled") ?: _defaults.globalSettingsEnabled
    }

    val globalSiteSettingsEnabled: Boolean by lazy {
        _variables.getBool("global-site-settings-enabled") ?: _defaults.globalSiteSettingsEnabled
    }

    val mainFlowBrowserMenuEnabled: Boolean by lazy {
        _variables.getBool("main-flow-browser-menu-enabled") ?: _defaults.mainFlowBrowserMenuEnabled
    }

    val mainFlowToolbarEnabled: Boolean by lazy {
        _variables.getBool("main-flow-toolbar-enabled") ?: _defaults.mainFlowToolbarEnabled
    }

    val pageSettingsEnabled: Boolean by lazy {
        _variables.getBool("page-settings-enabled") ?: _defaults.pageSettingsEnabled
    }

    /**
     * Copying each property to a local first triggers its lazy lookup. The map keys must stay
     * identical to the strings passed to getBool, so the JSON uses the same names as the
     * variables.
     */
    override fun toJSONObject(): JSONObject {
        val downloadsEnabled = downloadsEnabled
        val globalLangSettingsEnabled = globalLangSettingsEnabled
        val globalSettingsEnabled = globalSettingsEnabled
        val globalSiteSettingsEnabled = globalSiteSettingsEnabled
        val mainFlowBrowserMenuEnabled = mainFlowBrowserMenuEnabled
        val mainFlowToolbarEnabled = mainFlowToolbarEnabled
        val pageSettingsEnabled = pageSettingsEnabled

        return JSONObject(
            mapOf(
                "downloads-enabled" to downloadsEnabled,
                "global-lang-settings-enabled" to globalLangSettingsEnabled,
                "global-settings-enabled" to globalSettingsEnabled,
                "global-site-settings-enabled" to globalSiteSettingsEnabled,
                "main-flow-browser-menu-enabled" to mainFlowBrowserMenuEnabled,
                "main-flow-toolbar-enabled" to mainFlowToolbarEnabled,
                "page-settings-enabled" to pageSettingsEnabled,
            )
        )
    }

    /**
     * Every default here is true, so a Variables object that returns null for all seven keys
     * yields a JSONObject with all seven flags set to true.
     */
    data class Defaults(
        val downloadsEnabled: Boolean = true,
        val globalLangSettingsEnabled: Boolean = true,
        val globalSettingsEnabled: Boolean = true,
        val globalSiteSettingsEnabled: Boolean = true,
        val mainFlowBrowserMenuEnabled: Boolean = true,
        val mainFlowToolbarEnabled: Boolean = true,
        val pageSettingsEnabled: Boolean = true,
    )
}
