package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body unless the composer reports it can skip this call unchanged.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            DejavuDialogButton(
                stringResource(R.string.dejavu_cancel, composer),
                onCancel,
                null,
                false,
                composer,
                0,
                12,
            )
            val saveLabel = stringResource(R.string.dejavu_save, composer)
            val onSave = this.onSave
            val onSaveChanged = composer.changed(onSave)
            // The click handler is rebuilt only when onSave changes or nothing is remembered yet.
            // nameState is not a key; the handler holds the state object itself.
            var onSaveClick = composer.rememberedValue()
            val state = nameState
            if (onSaveChanged || onSaveClick == Composer.Empty) {
                onSaveClick = HomeDialogsLambda44(state, onSave)
                composer.updateRememberedValue(onSaveClick)
            }
            // With allowBlankName false, a name of "   " disables Save.
            val enabled = allowBlankName || !state.value.isBlank()
            DejavuDialogButton(
                saveLabel,
                onSaveClick as () -> Unit,
                DejavuButtonStyle.Primary,
                enabled,
                composer,
                384,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
