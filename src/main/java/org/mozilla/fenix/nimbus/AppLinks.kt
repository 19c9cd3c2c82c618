/*
 * Reads one boolean flag under the key "show-new-prompt" from the supplied Variables and
 * serializes it to JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class AppLinks(val _variables: Variables) : FMLFeatureInterface {
    private val _defaults: Defaults = Defaults()

    /**
     * Computed once on first read and cached; when getBool returns null the flag falls back to
     * true, not false.
     */
    val showNewPrompt: Boolean by lazy {
        _variables.getBool("show-new-prompt")
        ?: _defaults.showNewPrompt
    }

    override fun toJSONObject() = JSONObject(mapOf(
        "show-new-prompt" to showNewPrompt
    ))

   private data class Defaults(
        val showNewPrompt: Boolean = true
    )
}
