/*
 * Holds which tab shows a find-in-page bar, and draws that bar. Each edit of the field runs a find
 * of the whole text over the page of the given session. The close button clears the matches and
 * sets the shown tab to none.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import mozilla.components.concept.engine.EngineSession
import org.mozilla.fenix.R

/** The page whose find-in-page bar the browser shows, if any. */
object FindInPage {
    /**
     * This is Compose state, so composables that read it recompose when it changes. Null means
     * that no page shows the bar.
     */
    var tabId by mutableStateOf<String?>(null)
}

/** Finds the typed text in the page of [session]; closing clears the matches and hides the bar. */
@Composable
fun FindInPageBar(session: EngineSession?) {
    var text by remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // With a null session, typing only updates the field.
        TextField(
            value = text,
            onValueChange = { text = it; session?.findAll(it) },
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.find_in_page_hint)) },
            singleLine = true,
        )
        // Setting tabId to null is what hides the bar, for whatever reads FindInPage.tabId.
        IconButton(onClick = { session?.clearFindMatches(); FindInPage.tabId = null }) {
            Icon(painterResource(R.drawable.mozac_ic_cross_24), stringResource(R.string.find_in_page_close))
        }
    }
}
