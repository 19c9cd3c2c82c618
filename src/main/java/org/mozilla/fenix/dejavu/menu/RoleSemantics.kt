/*
 * A semantics block that gives its node the DropdownList role, so accessibility services announce
 * it as a dropdown list.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal class RoleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.DropdownList
    }
}
