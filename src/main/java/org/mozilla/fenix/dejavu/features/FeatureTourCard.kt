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
import org.mozilla.fenix.R

/**
 * The feature tour card: each chapter of [releases] with its features' titles, newest first,
 * and a button that calls [onDismiss]. Chapters newer than [lastSeen] (or, when it is null, from index
 * [knownCount] on) are marked new.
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
            // Chapters after lastSeen are new; with none seen, those from knownCount on.
            fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
            fun newer(v: String, than: String): Boolean {
                val (a, b) = parts(v) to parts(than)
                return (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 } to b.getOrElse(it) { 0 } }.firstOrNull { (x, y) -> x != y }?.let { (x, y) -> x > y } ?: false
            }
            val newFrom = lastSeen?.let { seen -> releases.indexOfFirst { newer(it.version, seen) }.takeIf { it >= 0 } ?: releases.size } ?: knownCount
            releases.withIndex().reversed().forEach { (index, chapter) ->
                Text(if (index >= newFrom) "${chapter.version} · ${stringResource(R.string.dejavu_new)}" else chapter.version)
                chapter.features.forEach { feature ->
                    Text(stringResource(feature.title), Modifier.padding(start = 8.dp))
                }
            }
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
        }
    }
}
