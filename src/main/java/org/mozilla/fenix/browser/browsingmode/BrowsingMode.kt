package org.mozilla.fenix.browser.browsingmode

import org.mozilla.fenix.components.AppStore
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.utils.Settings

/**
 * Whether the app browses in normal or private mode.
 */
enum class BrowsingMode {
    Normal, Private;

    val isPrivate: Boolean
        get() = this == Private

    companion object {
        fun fromBoolean(isPrivate: Boolean) = if (isPrivate) Private else Normal
    }
}

/**
 * Holds the current browsing mode.
 */
interface BrowsingModeManager {
    var mode: BrowsingMode
}

/**
 * Keeps the mode, tells the app store of each change and remembers it in settings for the next
 * start.
 */
class DefaultBrowsingModeManager(
    initialMode: BrowsingMode,
    private val settings: Settings,
    private val appStore: AppStore,
) : BrowsingModeManager {
    override var mode: BrowsingMode = initialMode
        set(value) {
            field = value
            appStore.dispatch(AppAction.ModeChange(value))
            settings.lastKnownMode = value
        }
}
