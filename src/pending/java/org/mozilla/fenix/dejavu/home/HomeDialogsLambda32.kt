package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class HomeDialogsLambda32(
    val iconRes: Int,
    changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Re-enters PickerIcon with the same icon when this call is recomposed.
        val updatedFlags = updateChangedFlags(1)
        PickerIcon(iconRes, updatedFlags, composer)
    }
}
