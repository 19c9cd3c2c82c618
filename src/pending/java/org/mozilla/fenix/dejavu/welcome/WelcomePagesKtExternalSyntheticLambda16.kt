package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class WelcomePagesKtExternalSyntheticLambda16(
    val modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        obj2 as Int
        // The captured changed value is ignored, so SuggestionsSwitch is restarted with only the
        // low flag bit set.
        val flags = updateChangedFlags(1)
        WelcomePagesKt.SuggestionsSwitch(this.modifier, composer, flags)
        return Unit
    }
}
