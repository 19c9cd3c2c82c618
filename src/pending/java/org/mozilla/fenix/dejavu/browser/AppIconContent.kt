/*
 * Composable-lambda adapter that renders the preference's Content with the given composer, passing
 * updateChangedFlags(1) whatever changed value arrives.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.iconpicker.ui.AppIconPreference

private class AppIconContent(private val preference: AppIconPreference) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        preference.Content(updateChangedFlags(1), composer)
    }
}
