/*
 * For classId zero it hands back the integrity client from Components; for any other value it
 * reads the cancel dialog's prompt styling from its arguments.
 */
package org.mozilla.fenix.components

import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment
import mozilla.components.support.utils.ext.getParcelableCompat

class ComponentsLambda69(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).integrityClient
            else -> {
                val promptStyling = (receiver as DownloadCancelDialogFragment).safeArguments.getParcelableCompat(
                    DownloadCancelDialogFragment.PromptStyling::class.java,
                    "KEY_STYLE",
                )
                // An absent KEY_STYLE entry yields PromptStyling(0) instead of null.
                return promptStyling ?: DownloadCancelDialogFragment.PromptStyling(0)
            }
        }
    }
}
