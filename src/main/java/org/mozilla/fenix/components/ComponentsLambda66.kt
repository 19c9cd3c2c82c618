/*
 * Holds three callbacks selected by classId: zero returns the synced tabs commands from background
 * services, one reads the download count from the cancel dialog's arguments, and any other value
 * expands the listen-to-page player.
 */
package org.mozilla.fenix.components

import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment
import mozilla.components.feature.listentopage.ListenAction
import mozilla.components.feature.listentopage.PlayerMode

class ComponentsLambda66(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).backgroundServices.syncedTabsCommands
            // Bundle.getInt yields 0 when KEY_DOWNLOAD_COUNT is absent.
            1 -> return (receiver as DownloadCancelDialogFragment).safeArguments.getInt("KEY_DOWNLOAD_COUNT")
            else -> {
                @Suppress("UNCHECKED_CAST")
                val dispatch = receiver as (ListenAction) -> Unit
                dispatch.invoke(ListenAction.ModeChanged(PlayerMode.Expanded))
                return Unit
            }
        }
    }
}
