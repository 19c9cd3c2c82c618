/*
 * Turns the custom tracking protection settings into one TrackingProtectionPolicy. The policy
 * holds the blocked categories, the subset blocked only in private browsing, the cookie policy and
 * both allow-list flags. Stored selections are compared with localized resource strings, so a
 * selection counts only if it equals the string in the current resources.
 */
package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.concept.engine.TrackingProtectionPolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.CookiePolicy
import mozilla.components.concept.engine.TrackingProtectionPolicy.TrackingCategory
import org.mozilla.fenix.R
import org.mozilla.fenix.utils.Settings

/** Builds the engine's tracking protection policy from the custom protection settings. */
class TrackingProtectionPolicyFactory(
    private val context: Context,
    private val settings: Settings,
) {
    fun createTrackingProtectionPolicy(): TrackingProtectionPolicy = with(settings) {
        // A category's selection counts as private-only only when it equals this string.
        val private = context.getString(R.string.private_string)
        // Each category maps to a pair of blocked and private-only, and filterValues drops the
        // unblocked ones. For example, content on with the private selection plus cryptominers on
        // gives categories CONTENT and CRYPTOMINING, with privateOnly holding only CONTENT.
        // Cryptominers and fingerprinters are never private-only.
        val categories = mapOf(
            TrackingCategory.CONTENT to (blockTrackingContentInCustomTrackingProtection to
                (blockTrackingContentSelectionInCustomTrackingProtection == private)),
            TrackingCategory.CRYPTOMINING to (blockCryptominersInCustomTrackingProtection to false),
            TrackingCategory.FINGERPRINTING to (blockFingerprintersInCustomTrackingProtection to false),
            TrackingCategory.SUSPECTED_FINGERPRINTING to (blockSuspectedFingerprintersInCustomTrackingProtection to
                (blockSuspectedFingerprintersSelectionInCustomTrackingProtection == private)),
        ).filterValues { (on, _) -> on }
        TrackingProtectionPolicy(
            trackingCategories = categories.keys,
            privateOnly = categories.filterValues { (_, privateOnly) -> privateOnly }.keys,
            cookiePolicy = cookiePolicy(),
            allowListBaseline = customAllowListBaselineTrackingProtection,
            allowListConvenience = customAllowListConvenienceTrackingProtection,
        )
    }

    private fun cookiePolicy(): CookiePolicy {
        // With cookie blocking off, the cookie selection is ignored.
        if (!settings.blockCookiesInCustomTrackingProtection) return CookiePolicy.ACCEPT_ALL
        return when (settings.blockCookiesSelectionInCustomTrackingProtection) {
            context.getString(R.string.third_party) -> CookiePolicy.ACCEPT_ONLY_FIRST_PARTY
            context.getString(R.string.unvisited) -> CookiePolicy.ACCEPT_VISITED
            context.getString(R.string.all) -> CookiePolicy.ACCEPT_NONE
            // A selection equal to none of the four strings falls through to ACCEPT_NON_TRACKERS.
            context.getString(R.string.total_protection) -> CookiePolicy.ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS
            else -> CookiePolicy.ACCEPT_NON_TRACKERS
        }
    }
}
