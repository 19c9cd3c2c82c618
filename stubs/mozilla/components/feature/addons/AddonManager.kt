// Stand-in for the components library's add-ons manager: installs and uninstalls add-ons through
// the engine, keeping the installed ones in the browser store's extensions.
package mozilla.components.feature.addons

import mozilla.components.browser.state.action.WebExtensionAction
import mozilla.components.browser.state.state.WebExtensionState
import mozilla.components.browser.state.state.extension.WebExtensionPromptRequest
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.webextension.InstallationMethod
import mozilla.components.concept.engine.webextension.WebExtension

class AddonManager(private val store: BrowserStore, private val engine: Engine) {
    /**
     * Installs the add-on at [url]. A failure is put to the user as an install-failed prompt in
     * the store, then handed to [onError].
     */
    fun installAddon(
        url: String,
        installationMethod: InstallationMethod,
        onSuccess: (Addon) -> Unit,
        onError: (Throwable) -> Unit,
    ) = engine.installWebExtension(
        url,
        installationMethod,
        { ext ->
            store.dispatch(WebExtensionAction.InstallWebExtensionAction(WebExtensionState(ext.id, ext.getMetadata()?.name)))
            onSuccess(Addon(ext.id, url))
        },
        { error ->
            store.dispatch(
                WebExtensionAction.UpdatePromptRequestWebExtensionAction(
                    WebExtensionPromptRequest.BeforeInstallation.InstallationFailed(null, error),
                ),
            )
            onError(error)
        },
    )

    /** Uninstalls [addon]; once the engine has, it leaves the store's extensions. */
    fun uninstallAddon(addon: Addon) = engine.uninstallWebExtension(
        WebExtension(addon.id, addon.downloadUrl),
        { store.dispatch(WebExtensionAction.UninstallWebExtensionAction(addon.id)) },
        { _, _ -> },
    )

    /** The installed add-on with [id], or null. */
    suspend fun getAddonByID(id: String): Addon? = store.state.extensions[id]?.let { Addon(it.id) }
}
