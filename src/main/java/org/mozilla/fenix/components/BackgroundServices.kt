package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.feature.syncedtabs.commands.SyncedTabsCommands
import mozilla.components.service.fxa.manager.FxaAccountManager

/**
 * The services that run behind the screens: the account and what is sent to its other devices.
 */
class BackgroundServices(context: Context) {
    val accountManager by lazy { FxaAccountManager(context) }

    val syncedTabsCommands by lazy { SyncedTabsCommands(accountManager) }
}
