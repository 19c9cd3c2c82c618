/*
 * Runs one of two actions chosen by kind, on a target whose type must match it: kind 0 clears a
 * Boolean flag, and any other kind reads a string from the dialog's arguments.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import mozilla.components.feature.prompts.dialog.TextPromptDialogFragment

private class ResetFlagOrReadDefault(
    private val target: Any,
    private val kind: Byte,
) : () -> Any? {

    override fun invoke(): Any? {

        return when (kind.toInt()) {

            0 -> {

                (target as MutableState<Boolean>).value = false
                // Returns Unit so that both branches fit the nullable Any result.
                Unit
            }

            else -> {

                (target as TextPromptDialogFragment).safeArguments.getString(
                    "KEY_DEFAULT_INPUT_VALUE"
                )
            }
        }
    }
}
