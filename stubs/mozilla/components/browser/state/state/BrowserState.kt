// Stand-in for the components library's browser state: the tabs, containers, search engines,
// downloads and undo history that the app's browser store holds.
package mozilla.components.browser.state.state

import android.graphics.Bitmap
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.PermissionHighlightsState
import mozilla.components.browser.state.state.extension.WebExtensionPromptRequest
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineSessionState
import mozilla.components.concept.engine.HitResult
import mozilla.components.concept.engine.media.RecordingDevice
import mozilla.components.concept.engine.mediasession.MediaSession
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.lib.state.State
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.UUID

data class BrowserState(
    val tabs: List<TabSessionState> = emptyList(),
    val customTabs: List<CustomTabSessionState> = emptyList(),
    val selectedTabId: String? = null,
    val containers: Map<String, ContainerState> = emptyMap(),
    val search: SearchState = SearchState(),
    val downloads: Map<String, DownloadState> = emptyMap(),
    val closedTabs: List<TabState> = emptyList(),
    val undoHistory: UndoHistoryState = UndoHistoryState(),
    val extensions: Map<String, WebExtensionState> = emptyMap(),
    val restoreComplete: Boolean = false,
    /** The add-on prompt to show, if any. */
    val webExtensionPromptRequest: WebExtensionPromptRequest? = null,
    /** The app's chosen locale, or null for the system's. */
    val locale: Locale? = null,
    val translationEngine: TranslationsBrowserState = TranslationsBrowserState(),
) : State

/** A tab-like session: a normal tab or a custom tab. */
interface SessionState {
    val id: String
    val content: ContentState
    val trackingProtection: TrackingProtectionState
    val engineState: EngineState
    val contextId: String?
    val source: Source

    /** Where a session came from. */
    sealed class Source {
        /** Opened from another app. */
        object External : Source()
        sealed class Internal : Source() {
            object None : Internal()
            object UserEntered : Internal()
            object NewTab : Internal()
            object HomeScreen : Internal()
        }
    }
}

data class TabSessionState(
    override val id: String = UUID.randomUUID().toString(),
    override val content: ContentState,
    override val trackingProtection: TrackingProtectionState = TrackingProtectionState(),
    override val engineState: EngineState = EngineState(),
    val parentId: String? = null,
    override val contextId: String? = null,
    override val source: SessionState.Source = SessionState.Source.Internal.None,
    val readerState: ReaderState = ReaderState(),
    val mediaSessionState: MediaSessionState? = null,
    val translationsState: TranslationsState = TranslationsState(),
    val lastAccess: Long = 0L,
    val createdAt: Long = System.currentTimeMillis(),
) : SessionState

data class CustomTabSessionState(
    override val id: String = UUID.randomUUID().toString(),
    override val content: ContentState,
    override val trackingProtection: TrackingProtectionState = TrackingProtectionState(),
    override val engineState: EngineState = EngineState(),
    override val contextId: String? = null,
    override val source: SessionState.Source = SessionState.Source.External,
) : SessionState

/** Builds a tab for [url]. */
fun createTab(
    url: String,
    private: Boolean = false,
    parent: TabSessionState? = null,
    title: String = "",
    contextId: String? = null,
    source: SessionState.Source = SessionState.Source.Internal.None,
): TabSessionState = TabSessionState(
    content = ContentState(url, private, title),
    parentId = parent?.id,
    contextId = contextId,
    source = source,
)

data class ContentState(
    val url: String,
    val private: Boolean = false,
    val title: String = "",
    val loading: Boolean = false,
    val securityInfo: SecurityInfo = SecurityInfo.Unknown,
    val icon: Bitmap? = null,
    val download: DownloadState? = null,
    val canGoBack: Boolean = false,
    val canGoForward: Boolean = false,
    val desktopMode: Boolean = false,
    val firstContentfulPaint: Boolean = false,
    val isPdf: Boolean = false,
    val permissionHighlights: PermissionHighlightsState = PermissionHighlightsState(),
    val promptRequests: List<PromptRequest> = emptyList(),
    /** Camera and microphone in use by the page. */
    val recordingDevices: List<RecordingDevice> = emptyList(),
    /** What a long press on the page hit, until the context menu has answered it. */
    val hitResult: HitResult? = null,
)

/** The engine side of a session: its live engine session, or the state to restore one from. */
data class EngineState(
    val engineSession: EngineSession? = null,
    val engineSessionState: EngineSessionState? = null,
)

data class ReaderState(
    val readerable: Boolean = false,
    val active: Boolean = false,
    val activeUrl: String? = null,
    val scrollY: Int? = null,
)

data class TrackingProtectionState(
    val enabled: Boolean = false,
    val ignoredOnTrackingProtection: Boolean = false,
    /** The addresses of the trackers blocked on the page. */
    val blockedTrackers: List<String> = emptyList(),
)

/** Whether the engine can translate pages, or what went wrong setting it up. */
data class TranslationsBrowserState(val isEngineSupported: Boolean? = null, val engineError: Throwable? = null)

data class TranslationsState(val isTranslated: Boolean = false)

data class MediaSessionState(val playbackState: MediaSession.PlaybackState = MediaSession.PlaybackState.UNKNOWN)

/** What the engine reported of a page's connection; [Unknown] stands apart from any reported info. */
class SecurityInfo(
    val isSecure: Boolean = false,
    val issuer: String = "",
    val certificate: X509Certificate? = null,
) {
    companion object {
        val Unknown = SecurityInfo()
    }
}

/** A container (contextual identity): tabs with the same context id share cookies and storage. */
data class ContainerState(
    val contextId: String,
    val name: String,
    val color: Color,
    val icon: Icon,
) {
    enum class Color(val color: String) {
        BLUE("blue"), TURQUOISE("turquoise"), GREEN("green"), YELLOW("yellow"), ORANGE("orange"),
        RED("red"), PINK("pink"), PURPLE("purple"), TOOLBAR("toolbar"),
    }

    enum class Icon(val icon: String) {
        FINGERPRINT("fingerprint"), BRIEFCASE("briefcase"), DOLLAR("dollar"), CART("cart"),
        CIRCLE("circle"), GIFT("gift"), VACATION("vacation"), FOOD("food"), FRUIT("fruit"),
        PET("pet"), TREE("tree"), CHILL("chill"), FENCE("fence"),
    }
}

/** Tabs closed last, kept so that the close can be undone. */
data class UndoHistoryState(
    val tag: String? = null,
    val tabs: List<RecoverableTab> = emptyList(),
    val selectedTabId: String? = null,
)

data class WebExtensionState(val id: String, val name: String? = null)

data class SearchState(
    val regionSearchEngines: List<SearchEngine> = emptyList(),
    val customSearchEngines: List<SearchEngine> = emptyList(),
    val applicationSearchEngines: List<SearchEngine> = emptyList(),
    val regionDefaultSearchEngineId: String? = null,
    val userSelectedSearchEngineId: String? = null,
    /** Whether the engines have been loaded. */
    val complete: Boolean = false,
)

/** The web engines offered for search, custom ones last. */
val SearchState.searchEngines: List<SearchEngine>
    get() = regionSearchEngines + customSearchEngines

/** The engine the user picked, else the region's default, else the first one. */
val SearchState.selectedOrDefaultSearchEngine: SearchEngine?
    get() = searchEngines.firstOrNull { it.id == userSelectedSearchEngineId }
        ?: searchEngines.firstOrNull { it.id == regionDefaultSearchEngineId }
        ?: searchEngines.firstOrNull()

/** Private browsing searches with the same engine as normal browsing. */
fun SearchState.selectedOrDefaultSearchEngine(private: Boolean): SearchEngine? = selectedOrDefaultSearchEngine
