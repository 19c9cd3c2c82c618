/*
 * Runs one of four small actions chosen by the byte id, casting target to the type that case
 * expects, so a target and id that do not match throw ClassCastException when invoked.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.components.FenixEmailMaskPrompt
import org.mozilla.fenix.nimbus.DownloadsCustomLocation

/**
 * Several small actions sharing one class; [classId] selects which one runs on [target].
 */
internal class DispatchAction(private val target: Any, private val classId: Byte) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (classId.toInt()) {
        0 -> {
            PageGenie.finish(target as GenieView)
            Unit
        }
        1 -> (target as FenixEmailMaskPrompt).viewProvider.invoke()
        2 -> {
            val location = target as DownloadsCustomLocation
            // A flag that is missing from the variables counts as enabled.
            location._variables.getBool("enabled") ?: true
        }
        else -> {
            (target as MutableState<Boolean>).value = true
            Unit
        }
    }
}
