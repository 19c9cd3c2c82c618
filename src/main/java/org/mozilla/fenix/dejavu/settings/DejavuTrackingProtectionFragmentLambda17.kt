/*
 * Dismisses any pending warning by setting the held Warning to null.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableState

internal class DejavuTrackingProtectionFragmentLambda17(private val rememberValue: MutableState<Warning?>) : Function0<Unit>
{
    override fun invoke()
    {
        rememberValue.value = null
    }
}
