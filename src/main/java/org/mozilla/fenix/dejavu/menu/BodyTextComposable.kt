/*
 * Stores a string as a composable lambda that draws it as body text in the theme's onSurface
 * color.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

private class BodyTextComposable(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With softWrap off, lines break only at newlines in the text, and long lines are cut with
        // an ellipsis; maxLines caps how many of those lines show.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 4,
        )
    }
}
