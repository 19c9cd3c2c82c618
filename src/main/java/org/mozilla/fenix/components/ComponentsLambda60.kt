/*
 * Picks by classId between returning the browser store from Components (zero) and clearing the
 * username field of a LoginsStore by dispatching an empty UsernameChanged (any other value).
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.settings.logins.ui.AddLoginAction
import org.mozilla.fenix.settings.logins.ui.LoginsStore

class ComponentsLambda60(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).core.store
            else -> {
                (receiver as LoginsStore).dispatch(AddLoginAction.UsernameChanged(""))
                return Unit
            }
        }
    }
}
