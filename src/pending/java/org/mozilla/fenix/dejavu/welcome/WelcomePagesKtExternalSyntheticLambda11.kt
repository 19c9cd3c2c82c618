package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WelcomePagesKtExternalSyntheticLambda11(
    val look: WelcomeLook,
    val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        (obj2 as Int).toInt()
        // Restarts WallpaperChoices with the saved flags and the low bit forced on.
        val flags = updateChangedFlags(this.changed or 1)
        WelcomePagesKt.WallpaperChoices(this.look, composer, flags)
        return Unit
    }
}
