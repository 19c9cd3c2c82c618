package org.mozilla.fenix.dejavu.browser

import mozilla.components.feature.addons.AddonManager

/**
 * State and helpers for the uBlock Origin add-on.
 */
internal object UBlockOrigin {
    @Volatile var quietUntil: Long = 0L

    // Set while a failed install is still unclaimed; cleared once the add-on is installed.
    @Volatile var failureUnclaimed: Boolean = false

    /** Uninstalls uBlock Origin if it is installed; a failed lookup is ignored. */
    suspend fun remove(manager: AddonManager) {
        // A throwing lookup becomes null, and then nothing is uninstalled.
        val installed = runCatching {
            // Mended: the id was given another way than the one the welcome installs.
            manager.getAddonByID("uBlock0@raymondhill.net")
        }.getOrNull()
        installed?.let { manager.uninstallAddon(it) }
    }
}
