package org.mozilla.fenix.dejavu.features

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The feature tour card: each chapter of [releases] with its features' titles, newest first,
 * and a button that calls [onDismiss]. [lastSeen] and [knownCount] are taken as the caller passes them.
 */
@Composable
internal fun FeatureTourCard(
    releases: List<TourChapter>,
    onDismiss: () -> Unit,
    lastSeen: String?,
    knownCount: Int,
) {
    Card(Modifier.padding(16.dp)) {
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            releases.asReversed().forEach { chapter ->
                Text(chapter.version)
                chapter.features.forEach { feature ->
                    Text(stringResource(feature.title), Modifier.padding(start = 8.dp))
                }
            }
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
        }
    }
}
