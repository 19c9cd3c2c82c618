package org.mozilla.fenix.nimbus

/**
 * The kinds of onboarding card. Variables name them in lower case with hyphens, e.g. "default-browser".
 */
enum class OnboardingCardType {
    ADD_SEARCH_WIDGET,
    DEFAULT_BROWSER,
    MARKETING_DATA,
    NOTIFICATION_PERMISSION,
    SYNC_SIGN_IN,
    TERMS_OF_SERVICE,
    TOOLBAR_PLACEMENT,
    ;

    companion object {
        val enumMap: Map<String, OnboardingCardType> by lazy {
            entries.associateBy { it.name.lowercase().replace('_', '-') }
        }
    }
}
