/*
 * Returns the app store from Components when classId is zero, otherwise the KEY_TAB_ID string from
 * the cancel dialog's arguments, which may be null.
 */
package org.mozilla.fenix.components

import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment

class ComponentsLambda67(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).appStore
            else -> return (receiver as DownloadCancelDialogFragment).safeArguments.getString("KEY_TAB_ID")
        }
    }
}
