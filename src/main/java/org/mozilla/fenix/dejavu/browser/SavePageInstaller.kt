package org.mozilla.fenix.dejavu.browser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.lib.state.ext.flowScoped

/**
 * Called with the installed extension: stores it in [SavePage.extension]
 * and registers [SavePage.Messages] on every engine session of [store].
 */
internal class SavePageInstaller(
  private val store: BrowserStore,
) : (WebExtension) -> Unit {

  override fun invoke(extension: WebExtension) {
    SavePage.extension = extension

    // Collected on every state change, so sessions of tabs added later also get the handler.
    store.flowScoped(
      dispatcher = Dispatchers.Main,
    ) {
      it
        .map { state -> (state.tabs + state.customTabs).mapNotNull { it.engineState.engineSession } }
        .distinctUntilChanged()
        .collect { engineSessions ->
          engineSessions
            // avoids registering the handler twice on the same engine session
            .filter { !extension.hasContentMessageHandler("dejavuSavePage", it) }
            .forEach { extension.registerContentMessageHandler("dejavuSavePage", it, SavePage.Messages) }
        }
    }
  }
}
