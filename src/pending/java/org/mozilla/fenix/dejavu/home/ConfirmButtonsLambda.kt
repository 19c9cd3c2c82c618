package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton

@Suppress("NOTHING_TO_INLINE")
class ConfirmButtonsLambda(
    val confirmText: String,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int) {
        // When the flags allow skipping, the body is not run. The group is still closed so the
        // composer stays balanced.
        if (!p1.shouldExecute(p2.and(1), p2.and(3) != 2)) {
            p1.skipToGroupEnd()
            return
        }
        // Cancel comes before confirm, and only confirm uses the danger style.
        DejavuDialogButton(
            stringResource(R.string.dejavu_cancel, p1),
            onCancel,
            null,
            false,
            p1,
            0,
            12,
        )
        DejavuDialogButton(
            confirmText,
            onConfirm,
            DejavuButtonStyle.Danger,
            false,
            p1,
            384,
            8,
        )
    }
}
