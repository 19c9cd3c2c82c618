/*
 * Returns, depending on classId, either the result of an Onboarding call or a map from hyphenated
 * string keys to OnboardingCardType values.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0
import org.mozilla.fenix.nimbus.OnboardingCardType

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda10(@JvmField val classId: Byte) : Function0<Any?> {
    /**
     * classId is widened to Int before matching. 0 delegates to Onboarding, and any other byte,
     * such as 1 or -1, builds a new seven-entry map on each call. For example, "default-browser"
     * gives DEFAULT_BROWSER, and an unknown key gives null from get.
     */
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$LFGczp43kCJ4lQw9lr3wG19qRG8`()
        else -> mapOf(
            "add-search-widget" to OnboardingCardType.ADD_SEARCH_WIDGET,
            "default-browser" to OnboardingCardType.DEFAULT_BROWSER,
            "marketing-data" to OnboardingCardType.MARKETING_DATA,
            "notification-permission" to OnboardingCardType.NOTIFICATION_PERMISSION,
            "sync-sign-in" to OnboardingCardType.SYNC_SIGN_IN,
            "terms-of-service" to OnboardingCardType.TERMS_OF_SERVICE,
            "toolbar-placement" to OnboardingCardType.TOOLBAR_PLACEMENT
        )
    }
}
