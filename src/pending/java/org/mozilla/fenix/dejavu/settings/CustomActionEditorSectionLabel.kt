@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class CustomActionEditorSectionLabel(
    private val labelRes: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 forces a rerun instead of a skip; the incoming changed value is not used.
        SectionLabel(labelRes, updateChangedFlags(1), composer)
    }
}
