// Stand-in for the components library's engine concept: the browser engine that the app drives
// (views, sessions, settings, preferences, add-ons).
package mozilla.components.concept.engine

import android.content.Context
import android.util.AttributeSet
import mozilla.components.concept.engine.preferences.BrowserPreference
import mozilla.components.concept.engine.preferences.SetBrowserPreference
import mozilla.components.concept.engine.webextension.InstallationMethod
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.engine.webextension.WebExtensionInstallException

abstract class Engine {
    abstract val settings: Settings

    abstract fun createView(context: Context, attrs: AttributeSet? = null): EngineView

    abstract fun createSession(private: Boolean = false, contextId: String? = null): EngineSession

    /**
     * Clears the kinds of [data] that the engine keeps. This stand-in loads nothing from the
     * network, so it keeps no cookies or caches and is done at once.
     */
    open fun clearData(data: BrowsingData, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {}) = onSuccess()

    /** The kinds of browsing data, as a bit set. */
    class BrowsingData internal constructor(val types: Int) {
        companion object {
            const val COOKIES = 1 shl 0
            const val ALL_CACHES = 1 shl 1
            fun select(vararg types: Int) = BrowsingData(types.fold(0) { all, type -> all or type })
        }
    }

    /** Sets engine preferences, each on its branch. */
    abstract fun setBrowserPrefs(
        preferences: List<SetBrowserPreference<*>>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    )

    /** Reads the engine preferences named [preferences]. */
    abstract fun getBrowserPrefs(
        preferences: List<String>,
        onSuccess: (List<BrowserPreference<*>>) -> Unit,
        onError: (Throwable) -> Unit,
    )

    /** Names of the preferences that a policy fixes, so the user can't change them. */
    abstract fun getManagedPrefKeys(): Set<String>

    /** Installs the add-on at [url]. */
    abstract fun installWebExtension(
        url: String,
        installationMethod: InstallationMethod,
        onSuccess: (WebExtension) -> Unit,
        onError: (WebExtensionInstallException) -> Unit,
    )

    /** Installs the add-on that the app ships at [url] (the engine runs none of its scripts). */
    open fun installBuiltInWebExtension(id: String, url: String, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit = {}) =
        onSuccess(WebExtension(id, url))

    /** Hands [onSuccess] the installed add-ons. */
    abstract fun listInstalledWebExtensions(onSuccess: (List<WebExtension>) -> Unit, onError: (Throwable) -> Unit)

    abstract fun uninstallWebExtension(
        ext: WebExtension,
        onSuccess: () -> Unit,
        onError: (String, Throwable) -> Unit,
    )

    enum class HttpsOnlyMode { DISABLED, ENABLED_PRIVATE_ONLY, ENABLED }

    enum class DohSettingsMode { DEFAULT, INCREASED, MAX, OFF }
}
