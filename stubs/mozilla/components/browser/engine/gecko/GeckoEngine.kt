// Stand-in for the components library's engine over the web engine: sessions and views of the
// plain web-engine stand-in, and engine preferences kept in memory.
package mozilla.components.browser.engine.gecko

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.Settings
import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import mozilla.components.concept.storage.VisitType
import mozilla.components.concept.engine.preferences.Branch
import mozilla.components.concept.engine.preferences.BrowserPreference
import mozilla.components.concept.engine.preferences.SetBrowserPreference
import mozilla.components.concept.engine.webextension.InstallationMethod
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.engine.webextension.WebExtensionInstallException
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoSession
import org.mozilla.geckoview.GeckoView

class GeckoEngine(val runtime: GeckoRuntime = GeckoRuntime()) : Engine() {
    private val defaultPrefs = mutableMapOf<String, Any?>()
    private val userPrefs = mutableMapOf<String, Any?>()

    override val settings: Settings = object : Settings() {
        override var queryParameterStripping: Boolean
            get() = runtime.settings.contentBlocking.queryParameterStrippingEnabled
            set(value) { runtime.settings.contentBlocking.queryParameterStrippingEnabled = value }
    }

    override fun createView(context: Context, attrs: AttributeSet?): EngineView = GeckoEngineView(context)

    override fun createSession(private: Boolean, contextId: String?): EngineSession =
        GeckoEngineSession(history = settings.historyTrackingDelegate.takeUnless { private }, settings = settings, private = private)

    override fun setBrowserPrefs(preferences: List<SetBrowserPreference<*>>, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        synchronized(this) {
            preferences.forEach { (if (it.branch == Branch.DEFAULT) defaultPrefs else userPrefs)[it.pref] = it.value }
        }
        onSuccess()
    }

    override fun getBrowserPrefs(preferences: List<String>, onSuccess: (List<BrowserPreference<*>>) -> Unit, onError: (Throwable) -> Unit) {
        val prefs = synchronized(this) {
            preferences.map { name ->
                val user = name in userPrefs
                BrowserPreference(name, if (user) userPrefs[name] else defaultPrefs[name], defaultPrefs[name], userPrefs[name], user)
            }
        }
        onSuccess(prefs)
    }

    /** No policy applies to this engine. */
    override fun getManagedPrefKeys(): Set<String> = emptySet()

    /** Fetches nothing from the network, so an install from [url] fails as a network failure. */
    override fun installWebExtension(
        url: String,
        installationMethod: InstallationMethod,
        onSuccess: (WebExtension) -> Unit,
        onError: (WebExtensionInstallException) -> Unit,
    ) = onError(WebExtensionInstallException.NetworkFailure())

    /** No add-on can be installed here, so none is listed. */
    override fun listInstalledWebExtensions(onSuccess: (List<WebExtension>) -> Unit, onError: (Throwable) -> Unit) =
        onSuccess(emptyList())

    override fun uninstallWebExtension(ext: WebExtension, onSuccess: () -> Unit, onError: (String, Throwable) -> Unit) =
        onError(ext.id, IllegalStateException("This engine runs no add-ons"))
}

/**
 * A session of the web engine; it loads nothing, so only its addresses change, each a visit told to
 * [history]. Each load, and each step back or forward through them and each reload, is reported to the
 * observers as an engine reports it, on the main thread after the call: the address, whether there is
 * a page back and forward, a secure connection for https, tracker blocking as [settings]' policy gives
 * it for a normal or [private] tab, loading and its end; the first paint follows once a view shows it.
 */
class GeckoEngineSession(
    val geckoSession: GeckoSession = GeckoSession(),
    private val history: HistoryTrackingDelegate? = null,
    private val settings: Settings? = null,
    private val private: Boolean = false,
) : EngineSession() {
    private val main = Handler(Looper.getMainLooper())
    private var unpainted = false

    override fun loadUrl(url: String) {
        geckoSession.loadUri(url)
        history?.onVisited(url, VisitType.LINK)
        reportLoad()
    }

    private fun reportLoad() {
        val url = geckoSession.currentUri ?: return
        val back = geckoSession.canGoBack
        val forward = geckoSession.canGoForward
        val policy = settings?.trackingProtectionPolicy
        val blocking = policy != null && policy.trackingCategories.any { private || it !in policy.privateOnly }
        main.post {
            notifyObservers {
                onLocationChange(url)
                onNavigationStateChange(back, forward)
                onSecurityChange(url.startsWith("https://", ignoreCase = true))
                onTrackerBlockingEnabledChange(blocking)
                onLoadingStateChange(true)
                onLoadingStateChange(false)
            }
            unpainted = true
            paintIfShown()
        }
    }

    /** Reports the first paint of the last load once the session has a view to draw in. */
    internal fun paintIfShown() {
        if (!unpainted || geckoSession.display == null) return
        unpainted = false
        main.post { notifyObservers { onFirstContentfulPaint() } }
    }

    /** Reports the shown page loaded again; no page content is fetched. */
    override fun reload() = reportLoad()

    override fun goBack() {
        if (geckoSession.goBack()) reportLoad()
    }

    override fun goForward() {
        if (geckoSession.goForward()) reportLoad()
    }

    /** Prints nothing: no page content is rendered to print. */
    override fun requestPdfToDownload() = Unit

    /** Finds nothing: no page content is rendered. */
    override fun findAll(text: String) = Unit

    override fun clearFindMatches() = Unit
}

/** Hosts a [GeckoView] showing the rendered session. */
class GeckoEngineView(context: Context) : FrameLayout(context), EngineView {
    private val geckoView = GeckoView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val insetsListeners = linkedMapOf<String, InsetsListener>()

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            insetsListeners.values.fold(insets) { acc: WindowInsetsCompat, listener -> listener.onApplyWindowInsets(view, acc) }
        }
    }

    override fun asView(): View = this

    override fun render(session: EngineSession) {
        geckoView.setSession((session as GeckoEngineSession).geckoSession)
        session.paintIfShown()
    }

    override fun release() = geckoView.releaseSession()

    override fun captureThumbnail(onFinish: (Bitmap?) -> Unit) {
        val display = geckoView.session?.display ?: return onFinish(null)
        display.screenshot().capture().then<Unit>({ onFinish(it); null }, { onFinish(null); null })
    }

    override fun addWindowInsetsListener(key: String, listener: InsetsListener?) {
        if (listener == null) insetsListeners.remove(key) else insetsListeners[key] = listener
        requestApplyInsets()
    }

    override fun removeWindowInsetsListener(key: String) {
        insetsListeners.remove(key)
    }
}
