package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton

/**
 * Cancel and save buttons of a name dialog; saving is enabled when blank names are allowed
 * or the name is not blank.
 */
class HomeDialogsLambda3(
    val onCancel: () -> Unit,
    val onSave: (String) -> Unit,
    val allowBlankName: Boolean,
    val nameState: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        DejavuDialogButton(stringResource(R.string.dejavu_cancel), onCancel)
        val saveLabel = stringResource(R.string.dejavu_save)
        // The click handler is rebuilt only when onSave changes or nothing is remembered yet.
        // nameState is not a key; the handler holds the state object itself.
        val onSaveClick = remember(onSave) { TrimmedNameAction(nameState, onSave) }
        // With allowBlankName false, a name of "   " disables Save.
        val enabled = allowBlankName || !nameState.value.isBlank()
        DejavuDialogButton(saveLabel, onSaveClick, DejavuButtonStyle.Primary, enabled)
    }
}
