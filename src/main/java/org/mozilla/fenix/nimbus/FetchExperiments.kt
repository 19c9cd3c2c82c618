package org.mozilla.fenix.nimbus

import androidx.compose.runtime.MutableState
import mozilla.components.service.nimbus.NimbusApi
import org.mozilla.fenix.nimbus.ext.fetchPartitionedExperimentListsAsync
import org.mozilla.fenix.nimbus.view.NimbusExperimentItem

/**
 * Loads the partitioned experiment lists and stores them in [experiments].
 */
suspend fun fetchExperiments(
    nimbusSdk: NimbusApi,
    experiments: MutableState<List<NimbusExperimentItem>>,
) = experiments.run {
        // Assigning the whole list replaces the previous one and updates any Compose UI reading
        // this state.
        value = nimbusSdk.fetchPartitionedExperimentListsAsync()
    }
