/*
 * Renders a controlled, single-line text field: the text shown is always the searchQuery passed
 * in, and typing only reports the new string through onSearchQueryChanged. The caller must pass
 * that string back as searchQuery, or the field will not change. A trailing close icon calls
 * onCloseClicked.
 */
package org.mozilla.fenix.downloads.listscreen.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mozilla.components.compose.base.button.IconButton
import org.mozilla.fenix.R

/** The downloads search field showing [searchQuery]; edits go to [onSearchQueryChanged]. */
@Composable
fun DownloadSearchField(searchQuery: String, onSearchQueryChanged: (String) -> Unit, onCloseClicked: () -> Unit) {
    TextField(
        value = searchQuery,
        onValueChange = onSearchQueryChanged,
        singleLine = true,
        trailingIcon = {
            IconButton(onClick = onCloseClicked, contentDescription = stringResource(R.string.download_close_search_description)) {
                // The description is null because the enclosing button already announces closing
                // the search.
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
    )
}
