/*
 * Builds the click handler for the uBlock Origin choice. It acts only when the chosen value
 * differs from the current state. It records the outcome in the kaizen_settings preferences as
 * done, due or declined. It then either starts a rate-limited add-on install or removes an
 * installed copy. Install results are reported through UBlockOriginOnSuccess and
 * UBlockOriginOnError, which share one InstallResultCallback.
 */
package org.mozilla.fenix.dejavu.welcome

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import mozilla.components.concept.engine.webextension.InstallationMethod
import org.mozilla.fenix.dejavu.browser.UBlockOrigin
import org.mozilla.fenix.dejavu.browser.UBlockOriginOnError
import org.mozilla.fenix.dejavu.browser.UBlockOriginOnSuccess
import org.mozilla.fenix.ext.application
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.utils.InstallResultCallback

internal fun UBlockOriginToggleAction(
    enabled: Boolean,
    context: Context,
    state: MutableState<Boolean>,
): () -> Unit = {
    if (state.value != enabled) {
        // The state is updated before any work, so a repeated tap with the same value does
        // nothing.
        state.value = enabled
        val prefs = context.getSharedPreferences("kaizen_settings", Context.MODE_PRIVATE)
        // If the extension is already in the store, there is nothing to download, so it is marked
        // done straight away.
        if (enabled && context.components.core.store.state.extensions.containsKey("uBlock0@raymondhill.net")) {
            prefs.edit().putString("ublock_origin", "done").apply()
        } else if (enabled) {
            prefs.edit().putString("ublock_origin", "due").apply()
            // Allow at most one install attempt every two minutes.
            if (SystemClock.elapsedRealtime() >= UBlockOrigin.quietUntil) {
                val snack = InstallResultCallback(1)
                // For example, at an elapsedRealtime of 10000 ms quietUntil becomes 130000, so
                // taps before that point record due but skip the install.
                UBlockOrigin.quietUntil = SystemClock.elapsedRealtime() + 120000L
                UBlockOrigin.failureUnclaimed = true
                context.components.addonManager.installAddon(
                    url = "https://addons.mozilla.org/android/downloads/latest/uBlock0@raymondhill.net/latest.xpi",
                    installationMethod = InstallationMethod.MANAGER,
                    onSuccess = UBlockOriginOnSuccess(prefs, context, snack),
                    onError = UBlockOriginOnError(snack),
                )
            }
        } else {
            prefs.edit().putString("ublock_origin", "declined").apply()
            if (context.components.core.store.state.extensions.containsKey("uBlock0@raymondhill.net")) {
                val addonManager = context.application.components.addonManager
                // The removal runs in a coroutine on the application components' scope, not inline
                // in the click.
                context.application.components.applicationScope.launch {
                    UBlockOrigin.remove(addonManager)
                }
            }
        }
    }
}
