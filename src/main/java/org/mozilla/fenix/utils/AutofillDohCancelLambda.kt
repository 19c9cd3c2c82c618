/*
 * Picks between two actions on an untyped target by classId. Id 0 reads the autofill-support flag
 * from a Settings target, and other ids send the DoH custom-provider dialog's cancel action to a
 * DohSettingsStore.
 */
package org.mozilla.fenix.utils

import org.mozilla.fenix.settings.doh.DohSettingsRootAction
import org.mozilla.fenix.settings.doh.DohSettingsStore

class AutofillDohCancelLambda(
    val target: Any,
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // The target must be a Settings for id 0 and a DohSettingsStore otherwise, and a
            // mismatched pair throws ClassCastException at the cast.
            0.toByte() -> (target as Settings).isAutofillSupported
            else -> {
                (target as DohSettingsStore).dispatch(
                    DohSettingsRootAction.DohCustomProviderDialogAction.CancelClicked,
                )
                // An explicit Unit gives the side-effect branch a value, as the when expression
                // needs.
                Unit
            }
        }
}
