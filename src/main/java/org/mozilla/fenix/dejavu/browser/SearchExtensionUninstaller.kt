/*
 * Removes, through the engine, each given extension whose id is in SearchTelemetryExtensions.IDS,
 * with one uninstall call per match. A failure is only logged with that extension's id, and a
 * success needs no further work.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.webextension.WebExtension

/** Uninstalls the search-telemetry extensions among the given installed extensions. */
internal class SearchExtensionUninstaller(private val engine: Engine) :
    (List<WebExtension>) -> Unit {
    override fun invoke(extensions: List<WebExtension>) {
        // Extensions with other ids are left installed; an empty list or no match makes no engine
        // call.
        extensions
            .filter { it.id in SearchTelemetryExtensions.IDS }
            .forEach {
                engine.uninstallWebExtension(
                    it,
                    onSuccess = {
                        // Removed; nothing more to do.
                    },
                    onError = { id, throwable ->
                        SearchTelemetryExtensions.logger.error("Could not uninstall $id", throwable)
                    }
                )
            }
    }
}
