package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class CollectionsToTabGroupsMigration(val _variables: Variables) : FMLFeatureInterface {
    private val _defaults: Defaults = Defaults()

    /**
     * Whether the migration from collections to tab groups is enabled
     */
    val enabled: Boolean by lazy {
        _variables.getBool("enabled")
        ?: _defaults.enabled
    }
    /**
     * Whether the UI elements for collections should be hidden or not.
     */
    val hideCollectionsUi: Boolean by lazy {
        // Read independently of enabled; nothing here ties hiding the collections UI to the
        // migration being on.
        _variables.getBool("hide-collections-ui")
        ?: _defaults.hideCollectionsUi
    }

    /**
     * Evaluating this forces both lazy reads, caching them for the instance's lifetime.
     */
    override fun toJSONObject() = JSONObject(mapOf(
        "enabled" to enabled,
        "hide-collections-ui" to hideCollectionsUi
    ))

    /**
     * Default values for the collections to tab groups migration.
     */
   private data class Defaults(
        val enabled: Boolean = false,
        val hideCollectionsUi: Boolean = false
    )
}
