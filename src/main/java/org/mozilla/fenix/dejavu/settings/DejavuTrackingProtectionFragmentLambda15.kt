/*
 * Sets the remembered boolean state back to false. It is the counterpart of the action handler
 * that sets it to true.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class DejavuTrackingProtectionFragmentLambda15(private val rememberValue: MutableState<Boolean>) : Function0<Unit>
{
    override fun invoke()
    {
        rememberValue.value = false
    }
}
