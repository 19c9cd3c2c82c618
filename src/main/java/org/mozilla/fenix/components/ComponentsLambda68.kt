/*
 * Returns the account manager from background services for classId zero; any other value reads
 * KEY_SOURCE from the cancel dialog's arguments, giving null when it is absent.
 */
package org.mozilla.fenix.components

import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment

class ComponentsLambda68(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).backgroundServices.accountManager
            else -> return (receiver as DownloadCancelDialogFragment).safeArguments.getString("KEY_SOURCE")
        }
    }
}
