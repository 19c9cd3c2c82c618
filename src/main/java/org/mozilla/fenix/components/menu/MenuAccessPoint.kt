package org.mozilla.fenix.components.menu

/** Where the menu was opened from. */
enum class MenuAccessPoint {
    Browser,
    Home,
}
