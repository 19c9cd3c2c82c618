/*
 * Handles an installed add-on by uninstalling it again if the stored choice is "declined",
 * otherwise recording "done", then clearing the unclaimed-failure flag and running the callback.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import mozilla.components.feature.addons.Addon
import org.mozilla.fenix.ext.components

internal class UBlockOriginOnSuccess(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val lambda: () -> Unit
) : Function1<Addon, Unit> {
    override fun invoke(addon: Addon) {
        if (preferences.getString("ublock_origin", null) == "declined") {
            // The user declined uBlock Origin: remove the add-on again.
            context.components.addonManager.uninstallAddon(addon)
        } else {
            preferences.edit { putString("ublock_origin", "done") }
        }
        // Cleared on both branches, including when the add-on is being removed again.
        UBlockOrigin.failureUnclaimed = false
        lambda.invoke()
    }
}
