/*
 * Draws a full-width row with 16dp side padding that holds a title and a close icon button, both
 * centred vertically; the caller decides what closing does.
 */
package org.mozilla.fenix.microsurvey.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R

/** A sheet's header: its [title], and a close button calling [onClose]. */
@Composable
fun MicrosurveyHeader(title: String, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the title all the width the button leaves, which keeps the button at the
        // row's end.
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        IconButton(onClick = onClose) {
            // The content description lets screen readers announce this icon-only button.
            Icon(painterResource(R.drawable.mozac_ic_cross_24), stringResource(R.string.microsurvey_close_handle_content_description))
        }
    }
}
