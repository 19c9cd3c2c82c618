/*
 * Implements a one-argument function picked by the id byte: 0 resumes the download named by the
 * String argument, 1 deletes target, a String, from the logins storage passed as the argument, and
 * any other id sets the Glean debug tools ping type to the argument.
 */
package org.mozilla.fenix.downloads.listscreen

import mozilla.appservices.logins.DatabaseLoginsStorage
import org.mozilla.fenix.debugsettings.gleandebugtools.GleanDebugToolsAction
import org.mozilla.fenix.debugsettings.gleandebugtools.GleanDebugToolsStore
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIAction
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore

internal class DownloadsScreenStringCallback(
    private val target: Any,
    private val id: Byte,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Branches that dispatch return Unit, and only id 1 passes through the result of delete.
        return when (id) {
            0.toByte() -> {
                (target as DownloadUIStore).dispatch(
                    DownloadUIAction.ResumeDownload(p1 as String),
                )
                Unit
            }

            1.toByte() -> (p1 as DatabaseLoginsStorage).delete(target as String)
            else -> {
                (target as GleanDebugToolsStore).dispatch(
                    GleanDebugToolsAction.ChangePingType(
                        p1 as String,
                    ),
                )
                Unit
            }
        }
    }
}
