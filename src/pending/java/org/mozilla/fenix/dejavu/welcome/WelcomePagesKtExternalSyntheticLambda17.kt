package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WelcomePagesKtExternalSyntheticLambda17(
    val page: WelcomePage,
    val look: WelcomeLook,
    val action: Function0<Unit>,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        obj2 as Int
        // Restarts WelcomePageContent with the captured page, look and action. The captured
        // changed value is dropped.
        val flags = updateChangedFlags(1)
        WelcomePagesKt.WelcomePageContent(this.page, this.look, this.action, composer, flags)
        return Unit
    }
}
