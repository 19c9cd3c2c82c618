package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WelcomePagesKtExternalSyntheticLambda24(
    val look: WelcomeLook,
    val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        (obj2 as Int).toInt()
        // Restarts LookPage with the captured look, keeping the captured flags and forcing the low
        // bit.
        val flags = updateChangedFlags(this.changed or 1)
        WelcomePagesKt.LookPage(this.look, composer, flags)
        return Unit
    }
}
