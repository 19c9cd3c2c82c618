/*
 * Shows the experiments as clickable rows, with the name above the slug. The list starts empty and
 * redraws whenever the remembered state is replaced.
 */
package org.mozilla.fenix.nimbus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.nimbus.view.NimbusExperimentItem

/**
 * Lists the experiments that the SDK offers; a tap on one goes to [onExperimentClick].
 */
@Composable
fun NimbusExperiments(onExperimentClick: (NimbusExperimentItem) -> Unit) {
    val sdk = LocalContext.current.components.nimbus.sdk
    // remember keeps the same state holder across recompositions, so rows that are already loaded
    // are not lost.
    val experiments = remember { mutableStateOf(emptyList<NimbusExperimentItem>()) }
    // Keyed on sdk, the effect starts once and restarts only if a different SDK object appears;
    // fetchExperiments receives the state to write.
    LaunchedEffect(sdk) { fetchExperiments(sdk, experiments) }
    LazyColumn {
        items(experiments.value) { experiment ->
            ListItem(
                headlineContent = { Text(experiment.name) },
                supportingContent = { Text(experiment.slug) },
                modifier = Modifier.clickable { onExperimentClick(experiment) },
            )
        }
    }
}
