/*
 * Builds the semantics for an address bar button: its spoken description, its Button role and its
 * custom accessibility actions.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.role

internal class DejavuAddressBarLambda15(
    private val first: String,
    private val actions: List<CustomAccessibilityAction>,
    private val second: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Equal strings are spoken once; otherwise they are joined, so first "a" and second "b"
        // give "a. b".
        receiver.contentDescription = if (first == second) second else "${first}. $second"
        receiver.role = Role.Button
        receiver.customActions = actions
    }
}
