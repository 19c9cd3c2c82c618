/*
 * A handler whose behaviour depends on classId. With id 0 it forwards each toolbar event to the
 * captured BrowserToolbarStore. With any other id the target is a DownloadLanguagesFeature and the
 * event is a Boolean flag. The handler then works out whether background data counts as restricted
 * from the connectivity manager's status and passes that result to the feature's
 * onDataSaverAndWifiChanged callback.
 */
package org.mozilla.fenix.dejavu.browser

import android.net.ConnectivityManager
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import org.mozilla.fenix.translations.preferences.downloadlanguages.DownloadLanguagesFeature

internal class DejavuAddressBarLambda60(
    private val target: Any,
    private val classId: Byte
) : Function1<Any?, Unit> {
    operator override fun invoke(event: Any?) {
        when (classId) {
            0.toByte() -> {
                (target as BrowserToolbarStore).dispatch(event as BrowserToolbarInteraction.BrowserToolbarEvent)
            }
            else -> {
                var feature: DownloadLanguagesFeature; feature = target as DownloadLanguagesFeature

                // This cast throws for a null or non-Boolean event.
                var isRestrictedData: Boolean; isRestrictedData = event as Boolean

                var cm: ConnectivityManager?; cm = feature.connectivityManager
                var callback: (Boolean) -> Unit; callback = feature.onDataSaverAndWifiChanged
                // With no connectivity manager the status is null, and null matches neither value,
                // so the result is false.
                var restrictBackgroundStatus: Int?; restrictBackgroundStatus = cm?.restrictBackgroundStatus

                var restricted: Boolean; restricted = restrictBackgroundStatus == 3 || restrictBackgroundStatus == 2
                // Reports true only when the status matches and the event flag is false. Status 3
                // with flag false gives true; status 3 with flag true gives false; status 1 gives
                // false.
                if (!restricted || isRestrictedData) {
                    restricted = false
                } else {
                    restricted = true
                }

                // The callback runs on every call, even when the result has not changed.
                callback.invoke(restricted)
            }
        }
    }
}
