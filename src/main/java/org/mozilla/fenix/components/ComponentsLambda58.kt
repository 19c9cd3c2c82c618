/*
 * Holds two unrelated no-argument callbacks chosen by classId: zero returns strict mode from
 * Components, and any other value dispatches a save click to a LoginsStore.
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.settings.logins.ui.AddLoginAction
import org.mozilla.fenix.settings.logins.ui.LoginsStore

class ComponentsLambda58(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).strictMode
            else -> {
                (receiver as LoginsStore).dispatch(AddLoginAction.AddLoginSaveClicked)
                return Unit
            }
        }
    }
}
