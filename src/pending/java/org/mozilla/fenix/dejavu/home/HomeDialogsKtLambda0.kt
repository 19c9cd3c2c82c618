/*
 * A private id, set by whichever public constructor runs, picks the body that invoke draws, and
 * the one captured value is cast back to the type that constructor took.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.settings.logins.ui.LoginDetailsScreen
import org.mozilla.fenix.settings.logins.ui.LoginsStore

/** Either a dialog's cancel button or the login details screen, chosen by the constructor used. */
internal class HomeDialogsKtLambda0 private constructor(
    private val classId: Int,
    private val captured: Any,
) {
    /**
     * Id 0: the captured value is the cancel callback.
     */
    constructor(`$onCancel`: () -> Unit) : this(0, `$onCancel`)

    /**
     * Id 1: the Int argument is never read.
     */
    constructor(store: LoginsStore, @Suppress("UNUSED_PARAMETER") i: Int) : this(1, store)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any id other than 0 draws the login screen, so the casts hold only because the private
        // constructor is reached through these two constructors alone.
        when (classId) {
            0 -> DejavuDialogButton(
                label = stringResource(
                    R.string.dejavu_cancel,
                ),
                onClick = captured as () -> Unit,
            )
            else -> LoginDetailsScreen(captured as LoginsStore)
        }
    }
}
