/*
 * Implements a no-argument function whose action is picked by the id byte: 0 closes the
 * change-file-extension dialog on a download store, 1 returns the shared preferences of the logins
 * storage's context, and any other value toggles ping logging on a Glean debug tools store.
 */
package org.mozilla.fenix.downloads.listscreen

import mozilla.components.service.sync.logins.SyncableLoginsStorage
import org.mozilla.fenix.debugsettings.gleandebugtools.GleanDebugToolsAction
import org.mozilla.fenix.debugsettings.gleandebugtools.GleanDebugToolsStore
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIAction
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore

internal class DownloadsScreenNoArgCallback(
    private val target: Any,
    private val id: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        // A target whose type does not match its id fails the cast with ClassCastException.
        return when (id) {
            0.toByte() -> {
                (target as DownloadUIStore).dispatch(
                    DownloadUIAction.CloseChangeFileExtensionDialog,
                )
                Unit
            }

            1.toByte() -> (target as SyncableLoginsStorage).context.getSharedPreferences("sync.logins.prefs", 0)
            else -> {
                (target as GleanDebugToolsStore).dispatch(GleanDebugToolsAction.LogPingsToConsoleToggled)
                Unit
            }
        }
    }
}
