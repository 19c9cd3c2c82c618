/*
 * Renders the theme color dialog's two buttons. Cancel calls onCancel directly. Save gets a
 * ThemeColorPickerLambda3 built from the color list and onSave.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton

/**
 * The theme color dialog's Cancel / Save buttons.
 */
@Composable
fun ThemeColorDialogButtons(onCancel: () -> Unit, onSave: (List<Int>) -> Unit, colors: SnapshotStateList<Int>) {
    DejavuDialogButton(label = stringResource(R.string.dejavu_cancel), onClick = onCancel)
    // The mutable snapshot list itself is handed to the click object, not a copied list. Save is
    // the only button given the primary style.
    DejavuDialogButton(
        label = stringResource(R.string.dejavu_save),
        onClick = ThemeColorPickerLambda3(colors, onSave),
        style = DejavuButtonStyle.Primary,
    )
}
