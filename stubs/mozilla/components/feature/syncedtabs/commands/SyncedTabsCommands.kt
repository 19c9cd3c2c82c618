// Stand-in for the components library's synced-tabs commands: the commands (such as closing a tab)
// sent to the account's other devices, through the account manager; this stand-in sends none.
package mozilla.components.feature.syncedtabs.commands

import mozilla.components.service.fxa.manager.FxaAccountManager

class SyncedTabsCommands(val accountManager: FxaAccountManager)
