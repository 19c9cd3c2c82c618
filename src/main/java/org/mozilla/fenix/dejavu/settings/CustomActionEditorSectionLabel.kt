/*
 * Composable wrapper that shows a SectionLabel for labelRes.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composable

private class CustomActionEditorSectionLabel(
    private val labelRes: Int,
) {
    @Composable
    operator fun invoke() {
        SectionLabel(labelRes)
    }
}
