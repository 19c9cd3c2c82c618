package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WelcomePagesKtExternalSyntheticLambda13(
    val rowScope: RowScope,
    val textRes: Int,
    val secondaryTextRes: Int?,
    val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        obj2 as Int
        // Restarts ChoiceText with the captured arguments. The Int argument is only cast, and the
        // low flag bit is forced on.
        val flags = updateChangedFlags(this.changed or 1)
        WelcomePagesKt.ChoiceText(this.rowScope, this.textRes, this.secondaryTextRes, composer, flags)
        return Unit
    }
}
