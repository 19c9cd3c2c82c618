/*
 * Turns protection choices into the custom tracking protection preferences kept by Settings. Most
 * members write through settings.preferences.edit, resolving resource ids to keys with
 * getPreferenceKey and storing a boolean switch plus a selection string from string resources,
 * while setSiteFixes assigns two Settings properties directly. Each setter stands alone, so they
 * can be called in any order.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import androidx.core.content.edit
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.getPreferenceKey
import org.mozilla.fenix.utils.Settings

/** Reads and writes tracking protection preferences stored through [Settings]. */
class ProtectionSettings(
    val context: Context,
    val settings: Settings,
) {

    /** Tracking protection settings. */

    var blockCrossSiteCookies: Boolean
        get() = with(settings) {
            // True only when custom cookie blocking is on and the stored selection equals the
            // localized third-party, unvisited or all string; any other selection, including total
            // protection, reads as false.
            blockCookiesInCustomTrackingProtection && listOf(
                R.string.third_party,
                R.string.unvisited,
                R.string.all,
            ).map { context.getString(it) }.contains(blockCookiesSelectionInCustomTrackingProtection)
        }
        set(thirdPartyOnly) = settings.preferences.edit {
            // Both cases turn custom cookie blocking on; only the selection differs, the
            // third-party string for true and the total protection string for false.
            putBoolean(context.getPreferenceKey(R.string.pref_key_tracking_protection_custom_cookies), true)
            putString(
                context.getPreferenceKey(R.string.pref_key_tracking_protection_custom_cookies_select),
                if (thirdPartyOnly) context.getString(R.string.third_party) else context.getString(R.string.total_protection),
            )
        }

    /**
     * The parameter named default is the value actually written, under the key resolved from the
     * resource id.
     */
    fun putBoolean(key: Int, default: Boolean) {
        settings.preferences.edit {
            putBoolean(context.getPreferenceKey(key), default)
        }
    }

    fun setSiteFixes(fixes: SiteFixes) {
        // Any value other than OFF enables the baseline allow list, while only ALL also enables
        // the convenience one.
        settings.customAllowListBaselineTrackingProtection = fixes != SiteFixes.OFF
        settings.customAllowListConvenienceTrackingProtection = fixes == SiteFixes.ALL

    }

    fun setSuspectedFingerprinters(protectedTabs: ProtectedTabs) {
        settings.preferences.edit {
            putBoolean(
                context.getPreferenceKey(R.string.pref_key_tracking_protection_suspected_fingerprinters),
                protectedTabs != ProtectedTabs.OFF,
            )

            val pref = context.getPreferenceKey(R.string.pref_key_tracking_protection_suspected_fingerprinters_select)
            // Here OFF falls into the private branch, whereas setTrackingContent stores the all
            // string for OFF.
            if (protectedTabs == ProtectedTabs.ALL) {
                putString(pref, context.getString(R.string.all))
            } else {
                putString(pref, context.getString(R.string.private_string))
            }
        }
    }

    fun setTrackingContent(protectedTabs: ProtectedTabs) {
        settings.preferences.edit {
            val key = context.getPreferenceKey(
                R.string.pref_key_tracking_protection_custom_tracking_content,
            )
            putBoolean(key, protectedTabs != ProtectedTabs.OFF)

            val pref = context.getPreferenceKey(
                R.string.pref_key_tracking_protection_custom_tracking_content_select,
            )
            if (protectedTabs == ProtectedTabs.PRIVATE) {
                putString(pref, context.getString(R.string.private_string))
            } else {
                putString(pref, context.getString(R.string.all))
            }
        }
    }
}
