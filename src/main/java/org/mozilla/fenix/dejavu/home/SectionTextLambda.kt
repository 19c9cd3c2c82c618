/*
 * Supplies composable column content that shows the stored string as a single Text.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class SectionTextLambda(val text: String) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(p1: ColumnScope) {
        Text(text)
    }
}
