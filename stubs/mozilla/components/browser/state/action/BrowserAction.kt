// Stand-in for the components library's browser actions: what can be dispatched to the browser
// store. BrowserStateReducer applies each one.
package mozilla.components.browser.state.action

import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.state.SecurityInfo
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.WebExtensionState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.extension.WebExtensionPromptRequest
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.HitResult
import mozilla.components.lib.state.Action
import java.util.Locale

interface BrowserAction : Action

/** The store was created: middlewares load what the state starts from. */
object InitAction : BrowserAction

/** The tabs read from disk have all been restored. */
object RestoreCompleteAction : BrowserAction

sealed class TabListAction : BrowserAction {
    /** Adds [tab], after its parent when it has one, and selects it when [select] is set. */
    data class AddTabAction(val tab: TabSessionState, val select: Boolean = false) : TabListAction()
    data class SelectTabAction(val tabId: String) : TabListAction()
    /** Removes a tab; if it was selected, its parent (when [selectParentIfExists]) or a neighbour gets selected. */
    data class RemoveTabAction(val tabId: String, val selectParentIfExists: Boolean = true) : TabListAction()
    data class RemoveTabsAction(val tabIds: List<String>) : TabListAction()
    data class RemoveAllTabsAction(val recoverable: Boolean = true) : TabListAction()
    object RemoveAllNormalTabsAction : TabListAction()
    object RemoveAllPrivateTabsAction : TabListAction()
    /** Moves [tabIds] (in list order) before or after [targetTabId]. */
    data class MoveTabsAction(val targetTabId: String, val placeAfter: Boolean, val tabIds: List<String>) : TabListAction()
    /** Puts closed [tabs] back (ids still open are skipped) and selects [selectedTabId] if given. */
    data class RestoreAction(
        val tabs: List<RecoverableTab>,
        val selectedTabId: String? = null,
        val restoreLocation: RestoreLocation,
    ) : TabListAction() {
        enum class RestoreLocation { BEGINNING, END }
    }
}

sealed class ContentAction : BrowserAction {
    data class UpdateUrlAction(val sessionId: String, val url: String) : ContentAction()
    /** A long press on the page hit [hitResult]. */
    data class UpdateHitResultAction(val sessionId: String, val hitResult: HitResult) : ContentAction()
    data class ConsumeHitResultAction(val sessionId: String) : ContentAction()
    data class UpdateLoadingStateAction(val sessionId: String, val loading: Boolean) : ContentAction()
    /** The page painted its first content (or, when false, a new load began). */
    data class UpdateFirstContentfulPaintStateAction(val sessionId: String, val firstContentfulPaint: Boolean) : ContentAction()
    /** Hands the tab a download to offer. */
    data class UpdateDownloadAction(val sessionId: String, val download: DownloadState) : ContentAction()
    /** The tab's download [downloadId] was answered (started or declined). */
    data class ConsumeDownloadAction(val sessionId: String, val downloadId: String) : ContentAction()
    /** Whether the tab has a page to go back and one to go forward to. */
    data class UpdateNavigationStateAction(val sessionId: String, val canGoBack: Boolean, val canGoForward: Boolean) : ContentAction()
    /** How the tab's page came: over a secure connection or not. */
    data class UpdateSecurityInfoAction(val sessionId: String, val securityInfo: SecurityInfo) : ContentAction()
}

sealed class TrackingProtectionAction : BrowserAction {
    /** Whether trackers are blocked in the tab [tabId]. */
    data class ToggleAction(val tabId: String, val enabled: Boolean) : TrackingProtectionAction()
}

sealed class EngineAction : BrowserAction {
    /** Gives the tab an engine session, loading its address, unless it has one. */
    data class CreateEngineSessionAction(val tabId: String) : EngineAction()
    /** The tab's engine session is now [engineSession]. */
    data class LinkEngineSessionAction(val tabId: String, val engineSession: EngineSession) : EngineAction()
    /** Drops the tab's engine session, keeping what is needed to restore it. */
    data class SuspendEngineSessionAction(val tabId: String) : EngineAction()
    /** Drops the tab's engine session and its saved state. */
    data class KillEngineSessionAction(val tabId: String) : EngineAction()
    /** The browsing history was cleared. */
    object PurgeHistoryAction : EngineAction()
}

sealed class UndoAction : BrowserAction {
    /** Closed tabs that can be brought back; replaces the earlier ones, which become recently closed. */
    data class AddRecoverableTabs(
        val tag: String,
        val tabs: List<RecoverableTab>,
        val selectedTabId: String?,
    ) : UndoAction()
    /** The chance to undo [tag] is over: its tabs become recently closed. */
    data class ClearRecoverableTabs(val tag: String) : UndoAction()
}

sealed class RecentlyClosedAction : BrowserAction {
    data class RemoveClosedTabAction(val tab: TabState) : RecentlyClosedAction()
    /** Puts [tabs] after the recently closed ones (ids already there are skipped). */
    data class AddClosedTabsAction(val tabs: List<TabState>) : RecentlyClosedAction()
}

sealed class ContainerAction : BrowserAction {
    data class AddContainerAction(val container: ContainerState) : ContainerAction()
    data class RemoveContainerAction(val contextId: String) : ContainerAction()
}

sealed class DownloadAction : BrowserAction {
    data class AddDownloadAction(val download: DownloadState) : DownloadAction()
    /** The download service reports [download]'s progress or end. */
    data class UpdateDownloadAction(val download: DownloadState) : DownloadAction()
    object RemoveAllDownloadsAction : DownloadAction()
}

sealed class WebExtensionAction : BrowserAction {
    data class InstallWebExtensionAction(val extension: WebExtensionState) : WebExtensionAction()
    data class UninstallWebExtensionAction(val extensionId: String) : WebExtensionAction()
    /** Shows [promptRequest] (or nothing, when null). */
    data class UpdatePromptRequestWebExtensionAction(val promptRequest: WebExtensionPromptRequest?) : WebExtensionAction()
}

sealed class SearchAction : BrowserAction {
    /** The engines are loaded. */
    data class SetSearchEnginesAction(
        val regionSearchEngines: List<SearchEngine>,
        val regionDefaultSearchEngineId: String?,
        val applicationSearchEngines: List<SearchEngine> = emptyList(),
    ) : SearchAction()
    data class SelectSearchEngineAction(val searchEngineId: String) : SearchAction()
}

/** A page's display as the engine reports it. */
sealed class PageDisplayAction : BrowserAction {
    /** The tab now asks for the desktop form of its pages ([enabled]) or the mobile form. */
    data class UpdateDesktopModeAction(val tabId: String, val enabled: Boolean) : PageDisplayAction()

    /** Asks the engine to translate the tab's page; this engine renders nothing, so it is done at once. */
    data class TranslateAction(val tabId: String) : PageDisplayAction()
}

sealed class LocaleAction : BrowserAction {
    /** The app's locale is now [locale] (null: the system's). */
    data class UpdateLocaleAction(val locale: Locale?) : LocaleAction()
}
