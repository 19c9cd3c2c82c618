/*
 * For classId zero it returns the web app shortcut manager from Components, and for any other
 * value it empties the password field by dispatching PasswordChanged with an empty string to a
 * LoginsStore.
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.settings.logins.ui.AddLoginAction
import org.mozilla.fenix.settings.logins.ui.LoginsStore

class ComponentsLambda61(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return (receiver as Components).core.webAppShortcutManager
            else -> {
                (receiver as LoginsStore).dispatch(AddLoginAction.PasswordChanged(""))
                return Unit
            }
        }
    }
}
