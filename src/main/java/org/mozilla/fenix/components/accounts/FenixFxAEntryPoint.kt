package org.mozilla.fenix.components.accounts

/**
 * Where the user started signing in to sync from.
 */
enum class FenixFxAEntryPoint {
    AutofillSetting,
    NewUserOnboarding,
}
