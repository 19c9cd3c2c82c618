/*
 * Holds two no-argument callbacks picked by classId: zero builds a PublicSuffixList from the
 * Components context, and any other value reads the cancel dialog's prompt text from its
 * arguments.
 */
package org.mozilla.fenix.components

import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment
import mozilla.components.lib.publicsuffixlist.PublicSuffixList
import mozilla.components.support.utils.ext.getParcelableCompat

class ComponentsLambda6(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val components = receiver as Components
                return PublicSuffixList(components.context)
            }
            else -> {
                val downloadCancelDialogFragment = receiver as DownloadCancelDialogFragment
                val promptText = downloadCancelDialogFragment.safeArguments.getParcelableCompat(
                    DownloadCancelDialogFragment.PromptText::class.java,
                    "KEY_TEXT",
                )
                // When the arguments hold no KEY_TEXT entry, PromptText(0) is returned, so this
                // branch never yields null.
                return promptText ?: DownloadCancelDialogFragment.PromptText(0)
            }
        }
    }
}
