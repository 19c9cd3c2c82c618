package org.mozilla.fenix.browser.browsingmode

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
 * Keeps the mode in memory, remembers it in settings and tells [onModeChange] of each change.
 */
class DefaultBrowsingModeManager(
    initialMode: BrowsingMode,
    private val settings: org.mozilla.fenix.utils.Settings,
    private val onModeChange: (BrowsingMode) -> Unit,
) : BrowsingModeManager {
    override var mode: BrowsingMode = initialMode
        set(value) {
            field = value
            settings.lastKnownMode = value
            onModeChange(value)
        }
}
