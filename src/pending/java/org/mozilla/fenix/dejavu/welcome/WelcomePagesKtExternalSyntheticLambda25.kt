package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WelcomePagesKtExternalSyntheticLambda25 : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        obj2 as Int
        // No captures are used, and IntroPage takes the flags as its first argument.
        WelcomePagesKt.IntroPage(updateChangedFlags(1), composer)
        return Unit
    }
}
