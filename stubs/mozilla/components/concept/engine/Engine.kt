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
