/*
 * Two small mappers chosen by lambdaId. Id 0 reads the search state from a BrowserState. Any other
 * id builds a command that deletes from the selection end to the end of that line, or returns
 * null.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import mozilla.components.browser.state.state.BrowserState

class WelcomePagesKtExternalSyntheticLambda26(
    val lambdaId: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (this.lambdaId.toInt()) {
            0 -> {
                val browserState = obj as BrowserState
                return browserState.search
            }
            else -> {
                val selection = obj as TextFieldPreparedSelection
                val lineEndByOffset = selection.getLineEndByOffset()
                val command: DeleteSurroundingTextCommand?
                if (lineEndByOffset != null) {
                    // Delete from the selection end up to the end of the line
                    command = DeleteSurroundingTextCommand(0, lineEndByOffset - selection.selection.end)
                } else {
                    command = null
                }
                return command
            }
        }
    }
}
