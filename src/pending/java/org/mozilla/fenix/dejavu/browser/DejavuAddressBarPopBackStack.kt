/*
 * Pops the top destination from the autofill settings fragment's nav controller and discards the
 * Boolean result.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.settings.autofill.AutofillSettingFragment

/** Leaves the autofill settings screen. */
internal class DejavuAddressBarPopBackStack(
    private val fragment: AutofillSettingFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
