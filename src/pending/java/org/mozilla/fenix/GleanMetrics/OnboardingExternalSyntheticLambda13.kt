/*
 * Returns, by classId, either the result of an Onboarding call or a map from string keys to
 * OpeningScreenOption values.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0
import org.mozilla.fenix.nimbus.OpeningScreenOption

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda13(@JvmField val classId: Byte) : Function0<Any?> {
    /**
     * 0 delegates to Onboarding, and any other byte builds a new three-entry map, so
     * "homepage-four-hours" looks up HOMEPAGE_FOUR_HOURS.
     */
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$kvWyrEEX2JpR_ENFfIhNp51bqvk`()
        else -> mapOf(
            "homepage" to OpeningScreenOption.HOMEPAGE,
            "homepage-four-hours" to OpeningScreenOption.HOMEPAGE_FOUR_HOURS,
            "last-tab" to OpeningScreenOption.LAST_TAB
        )
    }
}
