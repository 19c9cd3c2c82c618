package org.mozilla.fenix.components.appstate

/** Menu entries that show a notification badge while listed in [AppState.supportedMenuNotifications]. */
enum class SupportedMenuNotifications {
    Downloads,
    OpenInApp,
}
