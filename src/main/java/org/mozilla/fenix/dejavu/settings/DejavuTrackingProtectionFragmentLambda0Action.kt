/*
 * Click handler for an onboarding action. It sets the remembered flag to true, runs the action's
 * own onClick, and then calls onClose.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.onboarding.view.Action

internal class DejavuTrackingProtectionFragmentLambda0Action(private val action: Action, private val onClose: Function0<Unit>, private val rememberValue: MutableState<Boolean>) : Function0<Unit>
{
    override fun invoke()
    {
        // The flag is set before the action runs.
        rememberValue.value = true
        action.onClick.invoke()
        onClose.invoke()
    }
}
