package org.mozilla.fenix.tabstray.ui

/**
 * What the tab manager was opened from.
 */
enum class AccessPoint {
    None,
}
