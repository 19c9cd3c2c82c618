/*
 * Implements a one-argument function picked by the id byte: 0 dispatches a retry for the download
 * named by the String argument, and any other id treats the argument as logins storage and returns
 * the login that target's entry would update, or null if none is found.
 */
package org.mozilla.fenix.downloads.listscreen

import mozilla.appservices.logins.DatabaseLoginsStorage
import mozilla.components.concept.storage.LoginEntry
import mozilla.components.service.sync.logins.toLogin
import mozilla.components.service.sync.logins.toLoginEntry
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIAction
import org.mozilla.fenix.downloads.listscreen.store.DownloadUIStore

internal class DownloadsScreenRetryCallback(
    private val target: Any,
    private val id: Byte,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0.toByte() -> {
                (target as DownloadUIStore).dispatch(
                    DownloadUIAction.RetryDownload(p1 as String),
                )
                // Yields Unit instead of dispatch's result.
                Unit
            }

            else -> (p1 as DatabaseLoginsStorage).findLoginToUpdate((target as LoginEntry).toLoginEntry())?.toLogin()
        }
    }
}
