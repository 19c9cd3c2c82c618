package org.mozilla.fenix.pbmlock

/**
 * Where the private tabs lock screen was reached from; passed to it as the navigationOrigin argument.
 */
enum class NavigationOrigin {
    HOME_PAGE,
    TABS_TRAY,
}
