package org.mozilla.fenix.nimbus.ext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mozilla.components.service.nimbus.NimbusApi
import org.mozilla.fenix.nimbus.view.NimbusExperimentItem

/**
 * The experiments on offer, those this client is enrolled in first.
 */
suspend fun NimbusApi.fetchPartitionedExperimentListsAsync(): List<NimbusExperimentItem> =
    withContext(Dispatchers.IO) {
        val (enrolled, others) = availableExperiments.partition { it.enrolled }
        (enrolled + others).map { NimbusExperimentItem(it.slug, it.userFacingName, it.enrolled) }
    }
