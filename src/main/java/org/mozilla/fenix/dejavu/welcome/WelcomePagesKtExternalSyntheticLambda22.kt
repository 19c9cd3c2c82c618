/*
 * Turns a picked list into a new workspace theme, applies it to the captured look, and then sets
 * the captured flag to false.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

class WelcomePagesKtExternalSyntheticLambda22(
    val welcomeLook: WelcomeLook,
    val mutableState: MutableState<Boolean>,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val list = obj as List<Nothing>
        val look = this.welcomeLook
        // Keep opacity and texture of the current theme, if any
        val theme = WorkspaceTheme(
            list,
            look.theme?.opacity ?: 0.35f,
            look.theme?.texture ?: 0.0f,
        )
        // showWallpaper is called only when a wallpaper is present. A look with no wallpaper gets
        // only showTheme.
        if (look.wallpaper != null) {
            look.showWallpaper(null)
        }
        look.showTheme(theme)
        this.mutableState.value = false
        return Unit
    }
}
